/*
 * Writes Java source text straight into a Builder. formatSourceFile writes the package and import
 * lines, then for each type stores its JTypeData in typeData and calls formatType. formatType
 * writes the header and sends each member to the field, initializer, constructor or method
 * formatter by its member type. Those formatters read the shared typeData field, so it must be set
 * before they run. Line breaks are added only after package and import lines and around code
 * bodies.
 */
package xltk.java.format;

import xltk.core.format.Builder;
import xltk.java.Modifier;

/**
 * Formats Java elements.
 * <p/>
 * Provides methods to format entities like classes, methods, fields, parameters
 * etc.
 */
public class JFormat<M> {

  protected Builder<Object> builder;
	/**
	 * Type currently being written; formatSourceFile replaces it for each type and every member
	 * formatter reads it.
	 */
	protected JTypeData<M> typeData;
	protected JSFData<M> sourceFileData;

	public Builder<Object> getBuilder() {
		return builder;
	}

	public void setBuilder(Builder<Object> builder) {
		this.builder = builder;
	}

	public JFormat(Builder<Object> builder) {
		this.builder = builder;
	}

	public void formatSourceFile(JSFData<M> information) {
		formatPackageDeclaration(information.getPackage());

		for (int i = 0; i < information.getImportCount(); i++) {
			formatImportStatement(information.getImport(i));
		}

		for (int i = 0; i < information.getTypeCount(); i++) {
			typeData = information.getTypeData(i);
			formatType();
		}
	}

	public void formatPackageDeclaration(String s) {
		// Null or blank names write nothing.
		if (!hasText(s))
			return;

		addl("package " + s + ";");
	}

	public void formatImportStatement(String s) {
		if (!hasText(s))
			return;

		addl("import " + s + ";");
	}

  /**
   * Appends the current type and its members to the builder.
   */
	public void formatType() {
		// Example: modifiers [PUBLIC], subtype CLASS, name Foo, superclass Base and interfaces A
		// and B give 'public class Foo extends Base implements A,B{'.
		formatModifiers(typeData.getModifiers());
		add(typeData.getSubtype().lname() + " " + typeData.getName());
		// A null superclass throws NullPointerException here; an empty string means no extends
		// clause.
		if (typeData.getSuperclass().length() != 0)
			adds("extends " + typeData.getSuperclass());
		if (typeData.getInterfaces().length > 0) {
			add(" implements ");
			formatInterfaces(typeData.getInterfaces());
		}

		add("{");
		for (int i = 0; i < typeData.getMemberCount(); i++) {
			M member = typeData.getMember(i);

			// TYPE members hit default and are skipped; a null member type throws
			// NullPointerException at the switch.
			switch (typeData.getMemberType(member)) {
			case FIELD:
				formatField(member);
				break;

			case INITIALIZER:
				formatInitializer(member);
				break;

			case CONSTRUCTOR:
				formatConstructor(member);
				break;

			case METHOD:
				formatMethod(member);
				break;

			default:
				break;
			}
		}
		add("}");
	}

	/**
	 * Type int, name x and value 1 give 'int x=1;'; a null or blank value gives 'int x;'.
	 */
	public void formatField(M member) {
		String type = typeData.getType(member);
		String name = typeData.getName(member);
		String value = typeData.getValue(member);

		if (hasText(value)) {
			add(type + " " + name + "=" + value + ";", member);
			return;
		}

		add(type + " " + name + ";", member);
	}

	/**
	 * Bodies that are null or only whitespace are skipped entirely; otherwise a static initializer
	 * comes out as 'static {', the body, then '}'.
	 */
	public void formatInitializer(M member) {
		String body = typeData.getBody(member);

		if (!hasText(body)) {
			return;
		}

		formatModifiers(typeData.getModifiers(member));
		formatCodeBody(body);
	}

	public void formatConstructor(M member) {
		formatModifiers(typeData.getModifiers(member));
		add(typeData.getName());
		formatParameters(typeData.getParameters(member));
		formatCodeBody(typeData.getBody(member));
	}

	public void formatMethod(M member) {
		formatModifiers(typeData.getModifiers(member));
		add(typeData.getName(member));
		formatParameters(typeData.getParameters(member));
		formatCodeBody(typeData.getBody(member));
	}

	/**
	 * The body sits between braces on their own lines without reindenting; a null body becomes the
	 * text null through string concatenation.
	 */
	public void formatCodeBody(String s) {
		add("{" + '\n' + s + '\n' + '}');
	}

	public void formatDoclet(String doclet) {
		add("/**" + doclet + "*/");
	}

  /**
   * Formats the given array of modifiers (
   * <em>public</em>
   * for example) to string.
   */
	public void formatModifiers(Modifier[] modifier) {
		for (Modifier item : modifier) {
			add(item.lname() + " ");
		}
	}

  /**
   * Formats the given array of interface strings.
   */
	public void formatInterfaces(String[] interfaces) {
		// i counts items written, so a comma follows every item except the last: A, B, C give
		// A,B,C; an empty array writes nothing.
		int i = 0, mi = interfaces.length;

		for (String s : interfaces) {
			add(s);

			if (++i < mi) {
				add(",");
			}
		}
	}

  /**
   * Formats the given array of parameters.
   */
	public void formatParameters(String[] parameters) {
		add("(");

		int i = 0, mi = parameters.length;

		for (String s : parameters) {
			add(s);

			if (++i < mi) {
				add(",");
			}
		}
		add(")");
	}

  /**
   * Formats the given sequence of type parameter strings.
   */
	public void formatTypeParameters(String[] parameter) {
		// Brackets are written even for an empty array, giving <>.
		add("<");

		int i = 0, mi = parameter.length;

		for (String s : parameter) {
			add(s);

			if (++i < mi) {
				add(",");
			}
		}
		add(">");
	}

	protected void add(String s, Object l) {
		builder.append(s, l);
	}

	protected void add(String s) {
		builder.append(s);
	}

	protected void addl(String s) {
		builder.append(s + "\n");
	}

	protected void adds(String s) {
		// The leading space separates the text from what came before; empty text writes nothing.
		if (s.length() == 0)
			return;

		builder.append(" " + s);
	}

	protected boolean hasText(String s) {
		if (s == null)
			return false;

		if (s.trim().length() == 0) {
			return false;
		}
		return true;
	}

}
