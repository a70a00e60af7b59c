package x.oo.java;

import gpf.awt.JModal;
import gpf.awt.tree.TreeCellRendererSource;
import gpf.data.Tags;
import gpf.ex.ExceptionMonitor;
import gpf.util.Format2;
import gpf.util.IO;

import gpi.core.Disposable;
import gpi.pattern.BranchLayout;

import gpx.process.ProcessHandler;
import gpx.xmlrt.XMLObject;
import gpx.xmlrt.core.I;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreeCellRenderer;

import org.dom4j.Element;

import x.oo.Component;
import x.oo.DebugLevel;
import x.oo.Type;
import x.oo.awt.Console;
import x.oo.java.awt.ClassTCR;
import x.pipeline.CompilerClient;
import x.pipeline.LauncherClient;
import x.pm.Task;

/**
 * implementation of the java lang construct Class<p>
 * xml to source implementation:
 * <pre>
 *<i>
 *<br /><lb/>doclet</i>
 *<annotations[ordinal]: see <link>Annotation.java</link> note: think of this as xml formatting of annodoc tags />
 *<br />class/enum/interface[name] implements[type] extends[extendedclass]
 *<br />        [type declarations - order irrelevant]
 *<br />        <constructor />
 *<br />        <initialiser /> 
 *<br />        <field /><br />
 *<br />        <method />
 *<br />        <rawblock />
 *<br />        <class/enum/interface />
 *<br />      [/type declarations]
 *<br />
 *</pre>
 *
 **/
public abstract class AbstractClass 
					extends Construct
					implements 	x.oo.Class, 
								Type, 
								CompilerClient, 
								LauncherClient,
								BranchLayout<String[]>, 
								TreeCellRendererSource, 
								Disposable
{

	/**
	 * Returned by getBranchLayout. Entries are element names used in this class, with "i" holding
	 * the doclet and "sep" a separator.
	 */
	protected static final String[] BRANCH_LAYOUT = 
						new String[]{
							"i", 
							"l[import]",
							"tag",
							"field",
							"sep",
							"initialiser",
							"constructor",
							"method",
							"class",
							"enum"
						};

	protected static final boolean DEBUG = false;
	
	protected static final String JAVA_SOURCE_FILE_EXTENSION = ".java";

	protected static final String JAVA_CLASS_FILE_EXTENSION = ".class";

	protected static final String[] OPERATIONS = {
					"compile",
					"view_source"
			};

	/**
	 * Top-level classes expose compile options ("cop"). The 2 variants add "reason" and "devnote"
	 * and are chosen when isSchedulable() is true.
	 */
	protected static final String[] ATTRIBUTES = {
					"extends",
					"implements",
					"cop"
			};

	protected static final String[] ATTRIBUTES2 = {
					"extends",
					"implements",
					"cop",
					"reason",
					"devnote"
			};

	/**
	 * Nested-class counterparts of the arrays above, without "cop".
	 */
	protected static final String[] REDUCED_ATTRIBUTES = {
					"extends",
					"implements"
			};

	protected static final String[] REDUCED_ATTRIBUTES2 = {
					"extends",
					"implements",
					"reason",
					"devnote"
			};

	/**
	 * Nested classes are offered only view_source, see getUserOperations.
	 */
	protected static final String[] REDUCED_OPERATIONS = {
					"view_source"
			};

	/**
	 * One renderer instance shared by every class.
	 */
	protected static final TreeCellRenderer tcr = new ClassTCR();

	/**
	 * Wraps existing data and, unlike the name constructor, does not call enableTags.
	 */
	public AbstractClass(Element data){
		super(data);
	}

	public AbstractClass(String name){
		super(name);
		enableTags();
	}

	/**
	 * Uses the ProcessLauncher implementation specified by LanguageTools to
	 * invoke a system-defined launch procedure.
	 *
	 **/
	public void run() throws IOException, FileNotFoundException {
		// The launcher receives the fully-qualified logical name, not a file path; the run console
		// reports on the returned handler.
		ProcessHandler handler = tools().getLauncher().invoke(logicalPath(), build(),this);
		Console.getRunConsole().printReport(getName(), handler);
	}

	public void compile() throws IOException, FileNotFoundException {
		// export() also runs enforceImplied first, so the compiler sees freshly written source.
		export();	// always export on compile
		ProcessHandler handler = tools().getCompiler().invoke(sourceFilePath(), build(), this);
		Console.getCompileConsole().printReport(getName(), handler);
	}

	public void view_source() throws IOException, FileNotFoundException {
		// Same steps as export(): implied parts are enforced before the source is written and
		// echoed.
		enforceImplied();
		export(true);
	}

	public void doc(){
		throw new UnsupportedOperationException();
	}

	/**
	 * release backing-store file resources (compiled class, source class)
	 * held in the path corresponding to the fully-qualified logical location of
	 * this class under the specified build.
	 *
	 * note: 2 files need to be released:
	 *<ui>
	 * <li>source file	(X.java)	corresponding to the specified class</li>
	 * <li>compiled file	(X.class)	corresponding to the specified class</li>
	 *</ui>
	 * plus any X$... class files next to the compiled file.
	 **/
	public void delete(){

		// Failures are reported to ExceptionMonitor, not thrown; a file that cannot be deleted
		// only raises a warning.
		try {
			String sourcePathName = sourceFilePath();
			String outputPathName = outputFilePath();

			File sourceFile = new File(sourcePathName);
			File outputFile = new File(outputPathName);
			boolean b = false;
			if(sourceFile.exists()) if(!(b = sourceFile.delete())) JModal.warn("could not delete:  " + sourceFile);
			if(outputFile.exists()) if(!(b = outputFile.delete())) JModal.warn("could not delete:  " + outputFile);
			File folder = outputFile.getParentFile();
			File innerClassItem[];
			innerClassItem = folder.listFiles();	//should also include inner, local, anonymous class files
			String classname = this.getClassName();
			for(File f: innerClassItem){
				// The '$' limits this to Foo$Inner.class, Foo$1.class and the like for class Foo,
				// leaving FooBar.class alone.
				if(f.getName().startsWith(classname + '$') && !f.delete()) JModal.warn("could not delete:  " + f);
			}

		} catch(Exception e) {
			ExceptionMonitor.reportException(e, "error while releasing file resources for class: " + this);
		}
	}

	public void deprecate(){
		I i = (I) wrap(this.data.element("i"));
		String idoclet = i.getText();
		int index = idoclet.indexOf("@deprecated");
		if(index == -1){
			// With no tag yet, the user's text is appended to the doclet on a new line, creating
			// the "i" element if absent.
			String tx = JModal.input("deprecate: " + this.logicalPath(), "@deprecated ");
			Element data_i = this.data.element("i");
			if(data_i == null) data_i = this.data.addElement("i");
			data_i.addText("\n" + tx);
		} else {
			int index2 = idoclet.indexOf("@", index + 1);	//assume 1st occurring @deprecated tag is the only one
			// The tag runs to the next '@' or the doclet end, e.g. "x @deprecated old @see Y"
			// yields "@deprecated old ".
			if(index2 == -1) index2 = idoclet.length();
			String tx = idoclet.substring(index, index2);
			tx.replaceAll("@deprecate ", "@deprecated ");
			String tx2 = JModal.input("deprecate: " + this.logicalPath(), tx);
			// The doclet becomes the text before the tag followed by the edited input.
			i.setText(idoclet.substring(0,index) + tx2);
		}
	}

	/*
	 * do nothing here; subclasses may override
	 *
	 **/
	protected void enforceImplied(){}

	@Override
	public String getValueTip(){
		return "type parameters";
	}

	public AbstractClass enclosingClass(){
		// Null for a top-level type; annotation ancestors do not count as enclosing.
		Element parent = (Element) data.selectSingleNode("ancestor::class|ancestor::enum|ancestor::interface");
		if(parent == null) return null;
		return (AbstractClass) wrap(parent);
	}

	public abstract String getSubtype();

	public boolean isAbstract(){
		// Interfaces, and so annotations, always count as abstract.
		return this.isInterface() || this.isTaggedAbstract();
	}

	public boolean isTaggedAbstract(){
		return Tags.isSet(this,"abstract");
	}

	public String getClassName(){
		return getName();
	}

	public String fullyQualifiedName(){
		return logicalPath();
	}

	/**
	 * @return pathname of class source file(extension .java) under
	 * the system-desginated source path or if necessary absolutely:<dd>
	 * sourcePath + /package/name +".java"
	 **/
	public String sourceFilePath(){	
		x.oo.Package pkgObj = pkg();
		// Without a package the file sits directly in the build's source folder.
		if(pkgObj == null) return 
			IO.pathToString(
				build().getSourceFolder(),
				getSourceFileName()
			);
		return 
			IO.pathToString(
				pkgObj.sourceFilePath(),
				getSourceFileName()
			);
	}

	/**
	 * @return pathname of class output file(extension .class) under
	 * the system-desginated output path or if necessary absolutely:<dd>
	 * outputPath + /package/name +".class"<br>
	 *
	 **/
	public String outputFilePath(){	
		x.oo.Package pkgObj = pkg();
		// Without a package the file sits directly in the build's output folder.
		if(pkgObj == null) return 
			IO.pathToString(
				build().getOutputFolder(),
				getClassFileName()
			);
		return 
			IO.pathToString(
				pkgObj.outputFilePath(),
				getClassFileName()
			);
	}
	public String logicalPath(){
		x.oo.Package pkgObj = pkg();
		if(pkgObj == null) return getName();
		// E.g. package a.b and name Foo give "a.b.Foo".
		return 
			pkgObj.logicalPath()
			+'.'
			+ getName();
	}

	public String getSourceFileName(){	
		return getName() + JAVA_SOURCE_FILE_EXTENSION;
	}
	
	public String getClassFileName(){	
		return getName() + JAVA_CLASS_FILE_EXTENSION;
	}

	public Field declaredFieldForName(String name){
		for(Field f: declaredFields()){
			// First field with this name, or null if none.
			if(f.getName().equals(name)) return f;
		}
		return null;
	}

	public Method declaredMethodForName(String name){
		for(Method m: declaredMethods()){
			// Returns the first method with this name, so only one of a set of overloads; null if
			// none.
			if(m.getName().equals(name)) return m;
		}
		return null;
	}

	public AbstractClass declaredClassForName(String name){
		for(AbstractClass c: declaredClasses()){
			if(c.getName().equals(name)) return c;
		}
		return null;
	}
	
	public int approxConstructorCount(){
		return approxDescentCount(true,"constructor");
	}

	public int approxFieldCount(){
		return approxDescentCount(true,"field");
	}

	public int approxMethodCount(){
		return approxDescentCount(true,"method");
	}

	/**
	 *@param boolean[3] use debug code: true-->line printed if debug-level is at-or-above corresponding debug level
	 **/
	protected String debuggingSupportMembers(boolean use[]){
		String warn = "_ag_out(arg);", 
		no = "";
		// use must hold at least three flags, for print, debug and warn in that order. A disabled
		// helper still exists with an empty body; _ag_out indents each line by one space per stack
		// frame.
		return 
		"private static void print(String arg){"+(use[0]?warn:no)+"}\n"+
		"private static void debug(String arg){"+(use[1]?warn:no)+"}\n"+
		"private static void warn(String arg)\t{"+(use[2]?warn:no)+"}\n"+
		"private static void _ag_out(String arg){\n\n"+
			"\tint d=Thread.currentThread().getStackTrace().length-1;\n"+
			"\tStringBuilder buf=new StringBuilder();\n"+
			"\tfor(int i=0;i<d;i++)buf.append(' ');\n"+
			"\tbuf.append(arg);\n"+
			"\tSystem.out.println(buf);\n\n"+
		"}\n";
	}

	protected boolean[] getDebuggingMask(){
		boolean mask[] = new boolean[3];
		switch(getApplicableDebugLevel()){
			// TRACE and VERBOSE enable all three helpers; any level not listed, including NONE,
			// disables all.
			case TRACE:
				return new boolean[]{true,true,true};
			case VERBOSE:
				return new boolean[]{true,true,true};
			case DEBUG:
				return new boolean[]{false,true,true};
			case WARN:
				return new boolean[]{false,false,true};
			default:
		}
		return new boolean[]{false,false,false};
	}

	public boolean isInner(){
		return hasEnclosingClass();
	}

	public boolean isInterface(){
		// Annotations count as interfaces too.
		return getType().equals("interface") || getType().equals("annotation");
	}

	public boolean isAnnotation(){
		return getType().equals("annotation");
	}

	/**
	 * when true, code is generated into the source file enabling the object to
	 * be deeply exercised for debugging purposes.  waring: this feature is really for
	 * the developers own use, we expect that application users will not wish to use it
	 * since it generates a lot of switch blocks across the source and some general debugging
	 * methods that are called from various methods within the class
	 **/
	protected boolean useDebuggingCode(){
		// Nested types never get the helpers; only a top-level non-interface type at a level other
		// than NONE does.
		if(isAnnotation()) return false;	//currently not supported
		if(isInterface()) 	return false;
		if(isInner())		return false;	//instantiate separately; same thread as enclosing class
		return getApplicableDebugLevel() != DebugLevel.NONE;
	}

	public List<AbstractClass> declaredClasses(){
		// Nodes that do not wrap to AbstractClass are silently dropped.
		List objectList = descent(true,"class","enum","interface","annotation");
		List<AbstractClass> result = new ArrayList<AbstractClass>(objectList.size());
		for(Object object: objectList){
			try {
				result.add((AbstractClass) object);
			} catch(ClassCastException ex){
			}
		}
		return result;
	}


	public List<Constructor> declaredConstructors(){
		// Unlike the other lists, a failed cast here is printed together with the offending XML.
		List objectList = transparentDescent("constructor");
		List<Constructor> result = new ArrayList(objectList.size());
		for(Object object: objectList){
			try {
				result.add((Constructor) object);
			} catch(ClassCastException e){
				System.out.println("cast constructor failed:\n" 
						+ ((XMLObject)object).getData().asXML()
					);
			}
		}
		return result;
	}

	public List<Field> declaredFields(){
		List objectList = transparentDescent("field");
		List<Field> result = new ArrayList(objectList.size());
		for(Object object: objectList){
			try {
				result.add((Field) object);
			} catch(ClassCastException ex){
			}
		}
		return result;
	}

	public List<Method> declaredMethods(){
		List objectList = transparentDescent("method");
		List<Method> result = new ArrayList(objectList.size());
		for(Object object: objectList){
			try {
				result.add((Method) object);
			} catch(ClassCastException ex){
			}
		}
		return result;
	}

	public List<String> declaredFieldNames(){
		List _fields = declaredFields();
		List<String> nameList = new ArrayList();
		for(Object object: _fields) nameList.add(((Field) object).getName());
		return nameList;
	}

	public List<Initialiser> declaredInitialisers(){
		List objectList = descent(true,"initialiser");
		List<Initialiser> result = new ArrayList(objectList.size());
		for(Object object: objectList){
			try {
				result.add((Initialiser) object);
			} catch(ClassCastException ex){
			}
		}
		return result;
	}

	public List<Rawblock> declaredRawBlocks(){
		// Only direct children are collected, unlike the descents used for other members.
		List objectList = selectChildren("rawblock");
		List<Rawblock> result = new ArrayList(objectList.size());
		for(Object object: objectList){
			try {
				result.add((Rawblock) object);
			} catch(ClassCastException ex){
			}
		}
		return result;
	}

	public String getCompileOptions(){
		return attributeValue("cop");
	}

	public String getCommandLine(){
		return attributeValue("cmd");
	}

	public String getRunOptions(){
		return attributeValue("lop");
	}
	
	//////////////////////////////////////////////////////////
	/////////////////// BUILD-MANAGEMENT   ///////////////////
	//////////////////////////////////////////////////////////
	public List<? extends Component> allExportationUnits(boolean hidden){
		// Always empty; the hidden flag is ignored.
		return new ArrayList();
	}

	public List<? extends Component> allDocumentationUnits(boolean hidden){
		return new ArrayList();
	}

	public List<Import> applicableImports(){
		// Collected by ascent, so imports declared on enclosing elements apply here too.
		List objectList = this.transparentAscent("import");
		List<Import> result = new ArrayList(objectList.size());
		for(Object object: objectList){
			try {
				result.add((Import) object);
			} catch(ClassCastException ex){
			}
		}
		return result;
	}

	///////////////////////////////////////
	//////// Export(convert to .java) /////
	///////////////////////////////////////
	public void export() throws IOException, FileNotFoundException {
		// Implied parts must be enforced before the text is generated.
		enforceImplied();
		export(true);
	}	

	public void export(boolean viewInConsole) throws IOException, FileNotFoundException {
		StringBuilder buf = new StringBuilder();
		// The whole text is built before the file is touched. The parent folder is created and the
		// file written even when the console echo is off.
		export(buf, 0);
		if(viewInConsole) Console.getExportConsole().printReport(getName(), buf.toString(), true);
		String sourcePathName = sourceFilePath();
		debug(sourcePathName);
		IO.ensureParentExists(sourcePathName);
		IO.saveString(sourcePathName, buf.toString());
	}	

	public void export(StringBuilder buf, int tabs){
		// Only a top-level class writes package and imports; nested classes are emitted inline
		// within the enclosing body.
		if(!hasEnclosingClass()) exportPackagingAndImport(buf, tabs);//global imports
		exportDocTag(buf, tabs);
		exportAnnotationTags(buf, tabs);
		Format2.appendln(headerToString()+'{',buf,tabs);
		exportBody(buf, tabs);
		Format2.appendln('}', buf, tabs);
	}	

	public void exportBody(StringBuilder buf, int tabs){
		boolean isInterface = this.isInterface();
		boolean isAnnotation = this.isAnnotation();
		// Emission order: fields, initialisers, constructors (skipped for interfaces), methods,
		// raw blocks, nested types, then debugging helpers.
		for(Field f: declaredFields()) f.export(buf, tabs + 1,isInterface);
		for(Initialiser p: declaredInitialisers()) p.export(buf, tabs + 1);
		if(!isInterface && !isAnnotation) for(Constructor p: declaredConstructors()) p.export(buf, tabs + 1);
		for(Method m: declaredMethods()) m.export(buf, tabs + 1,!isInterface,isAnnotation);
		for(Rawblock m: declaredRawBlocks()) m.export(buf, tabs + 1);
		for(AbstractClass p: declaredClasses()) p.export(buf, tabs + 1);
		if(useDebuggingCode()){
			Format2.appendln(debuggingSupportMembers(getDebuggingMask()),buf, tabs);
		}
	}	

	public void exportDoclet(){
		throw new UnsupportedOperationException("exportDoclet() not supported: class doclets are inlined");
	}

	public void exportPackagingAndImport(StringBuilder buf, int tabs){
		x.oo.Package pkgObj = pkg();
		if(pkgObj != null) Format2.appendln("package " + pkgObj.logicalPath() + ";", buf, tabs);
		for(Import inObj: applicableImports()) inObj.export(buf, tabs);
		Format2.appendln("",buf, tabs);
	}

	public String headerToString(){
		// Type parameters come from attribute "v".
		return getExportTags() + ' ' + getSubtype() + ' ' + getName()
			+ Format2.and(Character.toString('<'), getValue(), Character.toString('>'))
			+ Format2.and(" extends ", superclasses())
			+ Format2.and(" implements ", interfaces());
	}

	//////////////////////////////////////////////////////////

	public String[] getBranchLayout(){return BRANCH_LAYOUT;}

	public TreeCellRenderer getTreeCellRenderer(){ return tcr; } 

	/**
	 *@return string-form of all tag keys and selected tag values for this
	 *        class, interface or enum
	 **/
	public abstract String getExportTags();

	@Override
	public String getTags(){
		// Tags live in attribute "tg"; when it is absent the result is the empty string.
		return attributeValue("tg", "");
	}

	/**
	 *@return operations appropriate to this class; reduced for nested classes
	 **/
	@Override
	public String[] getUserOperations(){
		if(isInner()){
			return REDUCED_OPERATIONS;
		}
		return OPERATIONS;
	}

	/**
	 *@return attributes appropriate to this class; reduced for nested classes
	 **/
	@Override
	public String[] getUserAttributes(){
		if(isInner()){
			return getUserAttributesForInner();
		}
		return getUserAttributesForOuter();
	}

	public String[] getUserAttributesForInner(){
		if(isSchedulable()) {
			return REDUCED_ATTRIBUTES2;
		}
		return REDUCED_ATTRIBUTES;
	}

	public String[] getUserAttributesForOuter(){
		if(isSchedulable()) {
			return ATTRIBUTES2;
		}
		return ATTRIBUTES;
	}

	@Override
	public String getValue(){
		return attributeValue("v", "");
	}

	public boolean hasEnclosingClass(){
		// Evaluates an XPath query on every call.
		return enclosingClass() != null;
	}

	public String interfaces(){
		return attributeValue("implements");
	}
	
	public x.oo.Package pkg(){
		return (x.oo.Package) parent("package");
	}

	public void setInterfaces(String interfaceList){
		data.addAttribute("implements", interfaceList);
	}

	public void setSuperclass(String clazz){
		data.addAttribute("extends", clazz);
	}

	public String superclasses(){
		return attributeValue("extends");
	}

	@Override
	public String toString(){
		return
			getName() 
			+ Format2.and(Character.toString('<'), getValue(), Character.toString('>'))
			+ ' ' + Task.costSummary(this);
	}
}
