/*
 * Finds JDK installations by combining a direct scan of a fixed install folder with a search over
 * every filesystem root, shown in a frame. searchForJDK stores the caller's client and opens the
 * search frame. It then feeds the frame the folders accepted from the fixed folder and starts the
 * root search. found closes the frame and hands the chosen result to the client as a plain
 * java.io.File.
 */
package gpx.java.awt;

import gpf.awt.basic.JSearch;
import gpf.search.And;
import gpf.search.Selection;
import gpf.search.StringCriterion;
import gpf.util.FolderFileFilter;
import gpf.util.SubpathFileFilter;

import gpi.search.Criterion;
import gpi.search.SearchClient;

import gpx.file.File;
import gpx.file.FileFilterCriterion;
import gpx.file.FileSelection;

import javax.swing.JFrame;

/*
 * selects available JRE/JDKs on this machine (located in folders in the given 
 * standard installation folder). all roots are checked for valid folders.<p/>note
 * that a folder path containing the <code>jdk</code> fragment is required.
 */
public class JDKSearch implements SearchClient<File>{
  protected static final String DEFAULT_JDK_FOLDER="C:/Program Files/Java";
  protected SearchClient<java.io.File> client;
  protected JFrame frame;
  /**
   * Built lazily by getJDKCriterion and shared by all instances.
   */
  protected static Criterion<File> jdkCriterion;
  protected java.util.List<File> checkStandardInstallFolder(){
	java.util.List<File> out=new java.util.ArrayList<File>();
	// see if the java install folder exists
	java.io.File javaFolder=new java.io.File(DEFAULT_JDK_FOLDER);
	// A missing folder yields an empty list, so only the root search can find anything.
	if(!javaFolder.exists()) return out;// no way to get the java installs
	java.io.File[] f=javaFolder.listFiles();
	java.util.List<String> instals=new java.util.ArrayList<String>();
	// filter installs and add to candidates
	for(java.io.File i:f){System.out.print(i);if(
		i.toString().indexOf("jdk")!=-1){System.out.println(" added");
		instals.add(i.toString());}else System.out.println(" x");}// for
	// check installs for valid JDK
	File instance;
	for(String i:instals){instance=File.getInstance(i);
	  if(getJDKCriterion().accept(instance)){
		System.out.println("add to output:"+instance);out.add(instance);}else
		System.out.println("invalid instal: "+instance);}
	return out;}
  protected Selection[] createSelections(){java.io.File[] roots=java.io.File
		.listRoots();
	// One selection per root, each requiring a folder whose path holds jdk and that contains
	// bin/java.exe and bin/javac.exe.
	Selection[] out=new Selection[roots.length];
	for(int i=0;i<roots.length;i++){
	  FileSelection selection=new FileSelection(roots[i].toString());
	  selection.setName(roots[i].toString());
	  FileFilterCriterion fold=new FileFilterCriterion(new FolderFileFilter());
	  StringCriterion jdk=new StringCriterion("jdk",StringCriterion.Relation.FRAGMENT);
	  FileFilterCriterion java=new FileFilterCriterion(new SubpathFileFilter("bin/java.exe"));
	  FileFilterCriterion javac=new FileFilterCriterion(
		  new SubpathFileFilter("bin/javac.exe"));
	  selection.addCriterion(fold);
	  selection.addCriterion(jdk);
	  // .../bin/java.exe and .../bin/javac.exe must exist
	  selection.addCriterion(java);
	  selection.addCriterion(javac);
	  out[i]=selection;}// for
	return out;}
  public void found(File instance){
	// Only valid after searchForJDK, which sets frame and client; a null result is passed on as
	// null.
	frame.dispose();if(instance!=null) client.found(instance
		.getWrapped());else client.found(null);
  }
  /**
   * Both executables must exist under the candidate, which is checked through an And of two
   * subpath filters.
   */
  protected Criterion<File> getJDKCriterion(){if(jdkCriterion==null){
	FileFilterCriterion java=new FileFilterCriterion(new SubpathFileFilter("bin/java.exe"));
	FileFilterCriterion javac=new FileFilterCriterion(
		new SubpathFileFilter("bin/javac.exe"));
	jdkCriterion=new And<File>(java,javac);}
	return jdkCriterion;
	}public void searchForJDK(SearchClient<java.io.File> client){
	this.client=client;
	JSearch<File> search=new JSearch<File>("searching for installed JDKs...",this,
		createSelections());
	frame=gpf.awt.Utilities.frame(search,320,320,0,false,false);
	// Results from the fixed folder are added before the root search starts.
	for(File i:checkStandardInstallFolder()) search.elementAdded(i);
	search.start();
  }
  public static void main(String[] a){new JDKSearch().searchForJDK(jdk->System.out.println("JDK: "+jdk));}}
