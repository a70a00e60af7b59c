/*
 * A member that declares a type: type parameters, superclass and superinterface name lists, child
 * members, and factories returning new fields, initializers, constructors, methods or nested
 * types.
 */
package xltk.java;

import java.util.List;

public interface Type extends Member, Parametric {
	
	/**
	 * Redeclares Parametric's accessors with identical signatures.
	 */
	List<String> typeParameters();

	void setTypeParameters(List<String> typeParameters);

	List<Member> members();

	void setMembers(List<Member> list);

	List<String> superclasses();

	void setSuperclasses(List<String> list);

	List<String> superinterfaces();

	void setSuperinterfaces(List<String> asList);

	Field addField(String type, String name);

	Field addField(List<Modifier> modifiers, String type, String name, String value);

	Initializer addInitializer(boolean isStatic);

	Constructor addConstructor();

	Method addMethod(String name);

	Class addClass(String name);

	Enumeration addEnum(String name);

	Annotation addAnnotation(String name);

	Interface addInterface(String name);
}
