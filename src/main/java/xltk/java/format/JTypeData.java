package xltk.java.format;

import xltk.java.Modifier;

/**
 * Strategy interface to be implemented for formatting Java elements.
 * <p/>
 * A class implementing this interface can be passed to the format methods of
 * {@link JFormat}.
 */
public interface JTypeData<M> {
  
	/**
	 * Member kinds returned by getMemberType; JFormat writes only fields, initializers,
	 * constructors and methods.
	 */
	public enum Member {
		TYPE, CONSTRUCTOR, FIELD, INITIALIZER, METHOD;
	}
  
  /**
   * Defines Java type items (class, enum) 
   */
	public enum Type {
		/**
     * Annotation 
     */
    ANNOTATION("@interface"), 
    /**
     * Class 
     */
    CLASS("class"), 
    /**
     * Enum 
     */
    ENUM("enum"), 
    /**
     * Interface 
     */
    INTERFACE("interface");

		/**
		 * Keyword written before the type name; for ANNOTATION it differs from the lowercased
		 * constant name.
		 */
		private final String name;

		Type(String s) {
			name = s;
		}

		/**
		 * Returns the stored keyword, unlike Modifier.lname which lowercases the constant name.
		 */
		public String lname() {
			return name;
		}
	}

  /**
   * Returns an array of {@link Modifier} objects.
   * @return An array of {@link Modifier} objects.
   */
	Modifier[] getModifiers();

  /**
   * Gets the name of this type.
   * @return The name of this type.
   */
	String getName();

  /**
   * Gets the subtype of this {@link JTypeData}.
   * @return The subtype of this {@link JTypeData}.
   */
	Type getSubtype();

  /**
   * Returns an array of strings.
   * @return An array of strings.
   */
	String[] getTypeParameters();

  /**
   * Gets the superclass type.
   * @return The superclass type
   */
	String getSuperclass();

  /**
   * Returns an array of strings.
   * @return An array of strings.
   */
	String[] getInterfaces();

  /**
   * Gets the member with the given index.
   * @return The member with the given index.
   */
	M getMember(int i);

  /**
   * Gets the member type.
   * @return The member type.
   */
	Member getMemberType(M member);

  /**
   * Gets the number of members.
   * @return The number of members.
   */
	int getMemberCount();

  /**
   * Gets the modifiers of the given member.
   */
	Modifier[] getModifiers(M member);

  /**
   * Gets the type.
   * @return The type.
   */
	String getType(M member);

  /**
   * Gets the member's name.
   * @return The member's name.
   */
	String getName(M member);

  /**
   * Gets an array of strings.
   * @return An array of strings.
   */
	String[] getParameters(M member);

  /**
   * Gets the type parameters of the given member.
   * @return The type parameters of the given member.
   */
	String[] getTypeParameters(M member);

  /**
   * Gets the value.
   * @return The value.
   */
	String getValue(M member);

  /**
   * Gets the body.
   * @return The body.
   */
	String getBody(M member);

  /**
   * Gets The type data.
   * @return The type data.
   */
	JTypeData<M> getTypeData(M member);

}
