/*
 * Resolves "cannot find symbol" and "package ... does not exist" errors by asking the user, then
 * editing the import list in the XML model of the class being compiled. Answers are cached at
 * three levels: package fixes for a whole scan (packageToImport, cleared by prepareToScan), class
 * imports for the current file (classToImport, cleared by prepareToProcess) and class imports
 * across runs in user Preferences. An answer taken from one of the two maps comes back prefixed
 * with "#" and is applied without asking again. A dialog left with null throws
 * RuntimeException("operation cancelled"), which stops the rest of the handling.
 */
package x.helpers;

import gpf.awt.JModal;
import gpf.util.Format2;

import gpx.xml.XML;
import gpx.xmlrt.AbstractXMLObject;
import gpx.xmlrt.XMLObject;

import java.io.File;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import org.dom4j.Element;
import org.dom4j.Node;

import x.oo.Project;
import x.oo.Type;

public class ImportErrorSolver extends CompileTimeErrorHandler {
	protected static final boolean USE_JAVA_CASE_CONVENTIONS = true;

	/**
	 * The model object whose data element holds the class elements; it must be set before any
	 * source edit, which otherwise throws.
	 */
	protected XMLObject target = null;

	public XMLObject getTarget() {
		return target;
	}

	public void setTarget(XMLObject target) {
		this.target = target;
	}

	/**
	 * Path of the file whose errors are being processed; it names the class to edit and appears in
	 * the prompts.
	 */
	protected String file;
	/**
	 * Maps the message remainder, e.g. "class Foo", to the user's answer; an empty answer records
	 * a choice to import nothing.
	 */
	protected Map<String, String> classToImport;
	protected Map<String, String> packageToImport;

	protected Preferences preferences;

	public ImportErrorSolver() {

	}

	@Override
	public void prepareToScan() {
		if (packageToImport == null) {
			packageToImport = new Hashtable<String, String>();
		} else {
			packageToImport.clear();
		}
	}

	@Override
	public void prepareToProcess(String file) {
		this.file = file;

		System.out.println("processing: " + file);

		if (classToImport == null) {
			classToImport = new Hashtable<String, String>();
		} else {
			classToImport.clear();
		}
	}

	@Override
	public void process(CompileTimeError e) {
		// try to import:

		String message = e.getMessage();

		System.out.println("import err handler: " + message);

		// The two checks are independent, so a message containing both phrases runs both handlers.
		if (message.indexOf("cannot find symbol") != -1) {
			processSymbolNotFoundError(e);
		}

		if (message.indexOf("package") != -1 && message.indexOf("does not exist") != -1) {
			processPackageDoesNotExistError(e);
		}
	}

	public void processPackageDoesNotExistError(CompileTimeError e) {
		// For "package org.foo does not exist" this leaves "org.foo".
		String pkg = e.getMessage().replaceAll("package", "").replaceAll("does not exist", "").trim();

		String using;
		String defaultValue;

		using = importStatementForPackage(pkg);

		// A package already answered in this scan reuses that answer without a prompt.
		if (using != null && using.length() >= 1 && using.charAt(0) == '#') {
			replaceImportStatement(pkg, using, e);
			return;
		}

		if (using != null && using.length() == 0) {
			using = null;
		}

		// The prompt offers the missing package itself as the default.
		defaultValue = using != null ? using : pkg;

		String result;

		String fileName = new File(file).getName();
		result = JModal.input("package does not exist: " + pkg + "\n\ncorrect (clear to delete entry)? (" + fileName + ": " + e.getLine() + ")", defaultValue);

		if (result == null) {
			throw new RuntimeException("operation cancelled");
		}

		// An empty answer edits nothing but is still cached below, so the same package is not
		// asked about again in this scan.
		if (!result.equals("")) {
			replaceImportStatement(pkg, result, e);
		}

		packageToImport.put(pkg, result);
	}

	public void processSymbolNotFoundError(CompileTimeError e) {
		// For "cannot find symbol: class Foo" this leaves "class Foo"; the kind word decides the
		// handler.
		String description = e.getMessage().replaceAll("cannot find symbol:", "").trim();

		if (description.indexOf("class") != -1) {
			processClassNotFoundError(e);
		}

		if (description.indexOf("variable") != -1) {
			processVariableNotFoundError(e);
		}
	}

	public void processVariableNotFoundError(CompileTimeError e) {
		String information = e.getMessage().replaceAll("cannot find symbol:", "").trim().replaceAll("variable", "").trim();
		
		if (information.length() == 0) {
			return;
		}

		// A missing "variable" whose name starts in upper case, e.g. "variable Color", is taken as
		// a missing class used for static access.
		if (Character.isUpperCase(information.charAt(0))) {
			processClassNotFoundError(e);
		}
	}

	public void processClassNotFoundError(CompileTimeError e) {
		// The key keeps the kind word, e.g. "class Foo", and it serves as both the map key and the
		// Preferences key.
		String shortClassName = e.getMessage().replaceAll("cannot find symbol:", "").trim();

		String using;
		String summary = null;

		using = transientImportStatementForClass(shortClassName);

		if (using == null) {
			using = persistentImportStatementForClass(shortClassName);
		}

		if (using == null) {
			String[] typesInProject = typesInProjectForSymbol(shortClassName);

			// A single matching project type becomes the default answer; several are listed in the
			// prompt instead.
			if (typesInProject != null && typesInProject.length == 1) {
				using = typesInProject[0];
			} else if (typesInProject != null) {
				summary = "in project scope: " + Format2.formatArray(typesInProject, ",");
			}
		}

		// Only a per-file cached answer starts with "#", so it is applied at once; a stored
		// preference only fills the dialog default.
		if (using != null && using.length() >= 1 && using.charAt(0) == '#') {
			addImportStatement(using, e);
			return;
		}

		// A stored empty answer becomes a null default, leaving the dialog field blank.
		if (using != null && using.length() == 0) {
			using = null;
		}

		String explanation;
		String result;

		String fileName = new File(file).getName();
		explanation = "not found: " + shortClassName + "\n\nimport? (" + fileName + ": " + e.getLine() + ")";
		if (summary != null) {
			explanation += "\n\n" + summary;
		}
		result = JModal.input(explanation, using);

		if (result == null) {
			throw new RuntimeException("operation cancelled");
		}

		if (!result.equals("")) {
			addImportStatement(result, e);
		}

		classToImport.put(shortClassName, result);
		// Stored under the user Preferences node, so the answer becomes the default in later runs.
		prefs().put(shortClassName, result);
	}

	public Preferences prefs() {
		if (preferences == null) {
			preferences = Preferences.userNodeForPackage(getClass());
		}
		return preferences;
	}

	public String persistentImportStatementForClass(String shortClassName) {
		return prefs().get(shortClassName, null);
	}

	public String transientImportStatementForClass(String shortClassName) {
		if (classToImport.containsKey(shortClassName)) {
			return "#" + classToImport.get(shortClassName);
		}

		return null;
	}

	public String[] typesInProjectForSymbol(String symbol) {
		// The cast needs target to be an AbstractXMLObject; when no project is found, no
		// suggestions are made.
		Project project = Project.project((AbstractXMLObject) target);

		if (project == null) {
			return null;
		}

		// The symbol keeps the kind word, e.g. "class Foo"; the type is looked up by its last word.
		List<Type> types = project.typesForName(symbol.substring(symbol.lastIndexOf(' ') + 1));

		if (types == null) {
			return null;
		}

		String[] typeDescriptions = new String[types.size()];

		int c = 0;

		for (Type t : types) {
			typeDescriptions[c++] = t.fullyQualifiedName();
		}

		return typeDescriptions;
	}

	public String importStatementForPackage(String pkg) {
		if (packageToImport.containsKey(pkg)) {
			return "#" + packageToImport.get(pkg);
		}

		return null;
	}

	/**
	 * Every import whose text contains prev has its whole text set to using, e.g. "org.foo.Bar"
	 * with prev "org.foo" and using "org.baz" becomes "org.baz".
	 */
	public void replaceImportStatement(String prev, String using, CompileTimeError e) {
		if (target == null) {
			throw new RuntimeException("can't correct the error in source - target is null");
		}

		if (using.charAt(0) == '#') {
			using = using.substring(1);
		}

		System.out.println("replace using statement:" + using);

		Element targetNode = getClassDescriptorForPath(file);

		if (targetNode == null) {
			return;
		}

		// Imports live in a child element "l" whose attribute g is "import", with one element per
		// statement.
		Element importList = (Element) targetNode.selectSingleNode("child::l[@g='import']");
		List<Element> importStatements;

		if (importList == null) {
			JModal.error("no list of imports - cannot replace!");
			return;
		}

		importStatements = importList.elements();

		for (Element e1 : importStatements) {
			if (e1.getText().indexOf(prev) != -1) {
				e1.setText(using);
			}
		}
	}

	/**
	 * Appends one import element to the class's import list, creating the list when missing and
	 * skipping text that XML.textContains already finds there.
	 */
	public void addImportStatement(String using, CompileTimeError e) {
		if (using.equals("")) {
			return;
		}

		if (target == null) {
			throw new RuntimeException("can't correct the error in source - target is null");
		}

		if (using.charAt(0) == '#') {
			using = using.substring(1);
		}

		System.out.println("add import:" + using);

		Element targetNode = getClassDescriptorForPath(file);

		if (targetNode == null) {
			return;
		}

		Element importList = (Element) targetNode.selectSingleNode("child::l[@g='import']");

		if (importList == null) {
			System.out.println("no list of imports - create it");

			importList = targetNode.addElement("l");
			importList.addAttribute("g", "import");
		}

		if (XML.textContains(importList, using)) {
			System.out.println("statement already included");
			return;
		}

		importList.addElement("import").addText(using);

		System.out.println("statement added");
	}

	/**
	 * Derives the simple class name from the path, e.g. "src/a/Foo.java" gives "Foo", and requires
	 * exactly one class element with that name under the target's data; zero or several matches
	 * show an error and return null.
	 */
	public Element getClassDescriptorForPath(String path) {
		Element project = null;

		List<Node> classes;
		Node targetNode;
		String targetName;

		project = target.getData();

		try {
			// Separators are unified so the last-separator search works for paths written with
			// either slash.
			path = path.replace("/", "\\");
			// A path without ".java" makes substring throw, which is reported as an unresolvable
			// name.
			targetName = path.substring(path.lastIndexOf("\\") + 1, path.lastIndexOf(".java"));
		} catch (Exception e) {
			JModal.error("cannot resolve class simple name:" + path);
			return null;
		}

		classes = project.selectNodes("descendant-or-self::class[@name='" + targetName + "']");

		if (classes.isEmpty()) {
			JModal.error("target not found: '" + targetName + "'");
			return null;
		} else if (classes.size() > 1) {
			JModal.error("ambiguous target: " + classes.size() + " elements.");
			return null;
		} else {
			targetNode = classes.get(0);
		}

		return (Element) targetNode;
	}

}
