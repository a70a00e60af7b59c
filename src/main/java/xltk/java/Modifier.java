package xltk.java;

/**
 * Defines Java modifier items.
 */
public enum Modifier {
  
	ABSTRACT, FINAL, INTERFACE, NATIVE, PRIVATE, PROTECTED, PUBLIC, STATIC, STRICT, SYNCHRONIZED, TRANSIENT, VOLATILE;
	
	/**
	 * Lowercase constant name, e.g. SYNCHRONIZED yields "synchronized"; STRICT yields the keyword "strictfp".
	 */
	public String lname() {
	  return this == STRICT ? "strictfp" : this.name().toLowerCase();
  }
}
