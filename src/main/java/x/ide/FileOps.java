/*
 * Builds an XML project model from a tree of Java sources, and creates new project, text and XML
 * files. importFile walks a directory recursively, and each .java file is parsed by plain text
 * search in parseJavaSourceFile, helped by extractType and maskComments. initJavaClassObject turns
 * the result into a class node, and that node is filed under its package in one shared Project,
 * which is saved with an xmlrt-java doctype. The package travels from the parser to
 * importJavaSourceFile as a temporary attribute on the class node. newFile dispatches on the
 * Constants keys.
 */
package x.ide;

import gpf.adk.core.FileManager2;
import gpf.util.ExtensionFileFilter;
import gpf.util.FolderFileFilter;
import gpf.util.IO;

import gpx.xml.XML;
import gpx.xmlrt.XMLRuntime;
import gpx.xmlrt.core.I;
import gpx.xmlrt.core.L;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;

import x.oo.Project;
import x.oo.java.AbstractClass;
import x.oo.java.Annotation;
import x.oo.java.Interface;
import x.oo.java.Rawblock;

public class FileOps implements FileManager2
{
	/**
	 * Attribute name under which initJavaClassObject stores the package until importJavaSourceFile
	 * removes it.
	 */
	private static final String PACKAGING="packaging";
//debug
	public void debug(String x)
	 {
	 }

//project grower
	protected int count=0;
	public void addJavaClass(AbstractClass jc,Project p,String pkg)
	 {	//class files = package = dir
	 	//project -> folder -> file -> class ?
		//project -> package -> folder -> class

		p.packageForPath(pkg,true).addChild(jc);
		System.out.println("parsed:"+count++);
	 }

//file/task grower
	public File importFile(File file)
		throws IOException
	 {
		Project project=(Project)XMLRuntime.create(Project.class,file.getName());
		File java[]=file.listFiles(javaFileFilter);

		File folders[]=file.listFiles(folderFileFilter);

		//populate with all java source files
		for(File f:java)
		 importJavaSourceFile(f,project);

		//populate with all java source files in folders
		for(File f:folders)
		 importFile(f,project);

		// The model is saved beside the directory, e.g. a directory src gives src.xml.
		String path=file.toString()+".xml";
		Document dom=DocumentHelper.createDocument(project.getData());
		dom.addDocType("xmlrt-java",null,null);

		XML.save(dom,path);

		return new File(path);
	 }

	public void importFile(File file,Project p)
		throws IOException
	 {
		File java[]=file.listFiles(javaFileFilter);
		File folders[]=file.listFiles(folderFileFilter);

		//populate with all java source files
		for(File f:java)
		 importJavaSourceFile(f,p);

		//populate with all java source files in folders
		for(File f:folders)
		 importFile(f,p);
	 }

	public AbstractClass initJavaClassObject(Class type,String name,String tag,String ext,String imp,String doc,String cb,List<String>imps,String pkg)
	 {
	  //java source members
		debug("NAME---------------\n["+name+"]");
		debug("TAGS---------------\n["+tag+"]");
		debug("EXTENDS---------------\n["+ext+"]");
		debug("IMPLEMENTS---------------\n["+imp+"]");
		debug("DOC---------------\n["+doc+"]");
		debug("BODY---------------\n["+cb+"]");
		debug("IMPORT---------------\n");
		for(String x:imps)
			debug("["+x+"]");
		debug("PKG---------------\n["+pkg+"]");

	  //create more instances
		Rawblock cbb=(Rawblock)XMLRuntime.create(Rawblock.class,"raw");
		cbb.setText(cb);

		I dd=null;
		if (doc!=null)
		 {dd=(I)XMLRuntime.create(I.class,doc);
		 }

		L im=null;
		// With no imports no imports node is made, so the class then holds only the optional doc
		// node and the raw body.
		if (!imps.isEmpty())
		 {im=(L)XMLRuntime.create(L.class,"imports");
			im.setTypeParameters("import");
			for(String x:imps)
				// created as a child is, named in lower case, or applicableImports misses it
				im.create(x,"import");
		 }

	  //eval object
		AbstractClass jc=(AbstractClass)XMLRuntime.create(type,name);
		if (ext!=null)jc.setSuperclass(ext);
		if (imp!=null)jc.setInterfaces(imp);

		jc.setTags(tag);
		if (dd!=null)jc.addChild(dd);
		jc.addChild(cbb);
		if (im!=null)jc.addChild(im);

		jc.getData().addAttribute(PACKAGING,pkg);

		return jc;
	 }

	public void importJavaSourceFile(File jf,Project p)
		throws IOException
	 {
	  //parse text for java class
		AbstractClass jc=parseJavaSourceFile(jf);

		//annotation for class
		String pkg=jc.getData().attributeValue(PACKAGING,null);
		// dom4j removes an attribute given a null value, so the saved model does not carry the
		// package marker.
		jc.getData().addAttribute(PACKAGING,null);

	  //insert into project model
		addJavaClass(jc,p,pkg);
	 }

//task grower
	public File newFile(File file,String arg,String type)
	 {
		System.out.println("create new file:");
		System.out.println("name:"+file);
		System.out.println("arg:"+arg);
		System.out.println("type:"+type);

		// arg picks the kind and type is the extension; an unknown arg creates nothing and returns
		// null.
		if (arg.equals(Constants.NEW_JAVA_PROJECT))return newJavaProject(file);
		if (arg.equals(Constants.NEW_TEXT_FILE))return newTextFile(file,type);
		if (arg.equals(Constants.NEW_XML_FILE))return newXMLFile(file,type);

		return null;
	 }

	//activites
	public File newJavaProject(File file)
	 {
		Project p=(Project)XMLRuntime.create(Project.class,"MyProject");

		Document dom=DocumentHelper.createDocument(p.getData());
		dom.addDocType("xmlrt-java",null,null);

		File f=IO.matchExtension(file,"xml");
		XML.save(dom,f);
		return f;
	 }

	public File newTextFile(File f,String e)
	 {
		try
		 {	f=IO.matchExtension(f,e==null||e.length()==0?"txt":e);
			IO.saveString(f,"");
		  return f;
		 }
		catch(Exception x)
		 {	throw new RuntimeException(x);
		 }
	 }

	public File newXMLFile(File f,String e)
	 {
		Document dom=DocumentHelper.createDocument();
		if (e.equals("htm"))
			{dom.addElement("html");
			 f=IO.matchExtension(f,"htm");
			}
		else if (e.equals("html"))
			{dom.addElement("html");
			 f=IO.matchExtension(f,"html");
			}
		else
			{dom.addElement("root");
			 f=IO.matchExtension(f,"xml");
			}

		//serialize
		XML.save(dom,f);
		return f;
	 }

//parsing
	//analyse
	//blank out comments, keeping positions
	private static String maskComments(String t)
	 {
		char[] c=t.toCharArray();
		for(int i=0;i<c.length-1;i++)
		 {	if (c[i]=='/' && c[i+1]=='*')
			 {	int e=t.indexOf("*/",i+2);
				e=e==-1?c.length:e+2;
				for(;i<e;i++)c[i]=' ';
				// Steps back so the loop's i++ lands on the first character after the comment.
				i--;
			 }
			else if (c[i]=='/' && c[i+1]=='/')
			 {	while(i<c.length && c[i]!='\n')c[i++]=' ';
				i--;
			 }
		 }
		return new String(c);
	 }

	public Object[] extractType(String text)
	 {
	  //check occurrence of type keyword
		text=maskComments(text);
		// Keywords are matched with a space on both sides, so one at the start of the text or next
		// to a tab or newline is not found.
		int ci=text.indexOf(" class ");
		int ii=text.indexOf(" interface ");
		int ei=text.indexOf(" enum ");
		int ai=text.indexOf(" @interface ");					//annotation

	  //identify type by order of occurrence
		int min=text.length();
		// The earliest hit wins; if none is found, min stays at text.length, which matches no
		// index, and the method returns null.
		for(int n:new int[]{ci,ii,ei,ai})
		 if (n!=-1)min=Math.min(min,n);

		//answer matching java type
		if (min==ci)return new Object[]{x.oo.java.Class.class,min,7};
		if (min==ii)return new Object[]{Interface.class,min,11};
		if (min==ei)return new Object[]{x.oo.java.Enum.class,min,6};
		if (min==ai)return new Object[]{Annotation.class,min,12};

		//error: none applied
		debug("no type keyword found");
		return null;
	 }

	public AbstractClass parseJavaSourceFile(File jf)
		throws IOException
	 {
		Class type=null;
		String tags=null,pack=null,name=null,exts=null,imts=null,dcmt=null;
		List<String>imports=new ArrayList<String>();
		int eoi,open,pre,pstart;
		eoi=open=pre=pstart=0;

		String text=IO.loadString(jf);
		Object[]r=extractType(text);

		if (r==null)throw new NullPointerException("not a recognised java source file");

		type=(Class)r[0];
		int begin=((Integer)r[1]).intValue();
		int end=begin+((Integer)r[2]).intValue();				//to simplify adding length

		System.out.println("#"+text.substring(begin,end));

	  //define limits and positions in file
		open=text.indexOf('{');
		pre=text.indexOf("package");
		if (pre<begin && pre!=-1)
		 {	eoi=text.indexOf(';',pre);
			// pre+8 skips "package ", so "package a.b;" yields a.b.
			pack=text.substring(pre+8,eoi);
		 }

		boolean valid=true;
		// Collects imports until the next "import" is absent or lies at or after the type keyword;
		// eoi ends at the last one's semicolon.
		while(valid)
		 {boolean bingo=false;
			pre=text.indexOf("import",pstart);

			if (pre!=-1 && pre<begin)
			 {	bingo=true;
				pstart=pre+1;
				eoi=text.indexOf(';',pre);
				imports.add(text.substring(pre+7,eoi).trim());
			 }

			valid&=bingo;
		 }

		pre=text.lastIndexOf("/*",begin);
		if (pre<begin && pre!=-1 && pre>=eoi)
		 {	eoi=text.indexOf("*/",pre);
			dcmt=text.substring(pre,eoi);
		 }

		pre=eoi+2;
		if (pre<begin)
		 tags=text.substring(pre,begin).trim();		//modifiers before the type keyword

		pre=end;
		// The name runs from just after the keyword to the next space, e.g. "class Foo {" gives
		// Foo.
		name=text.substring(pre,text.indexOf(" ",pre));			//class name
		System.out.println(name);

		pre=text.indexOf("extends");
		pstart=text.indexOf("implements");
		if (pre<open && pre!=-1)													//is parent exist & check
		 {debug("parse 'extends' entry: "+pre+"<"+open);
			// Ends at implements when it follows extends, otherwise at the brace; nothing is
			// trimmed, so "extends B implements C {" gives "B ".
			exts=text.substring(pre+8,pstart>pre?Math.min(pstart,open):open);
		 }
		if (pstart<open && pstart!=-1)
		 {debug("parse 'implements' entry: "+pstart+"<"+open);
			// pstart now holds the implements position, and pstart+11 skips "implements ", giving
			// the same untrimmed kind of result, e.g. "C ".
			imts=text.substring(pstart+11,pre>pstart?Math.min(pre,open):open);
		 }

		// The body is everything between the first { and the last } in the file.
		return initJavaClassObject(type,name,tags,exts,imts,dcmt,text.substring(open+1,text.lastIndexOf("}")),imports,pack);
	 }

	protected static final FileFilter javaFileFilter
		=new ExtensionFileFilter("java");
	protected static final FileFilter folderFileFilter
		=FolderFileFilter.getInstance();
}
