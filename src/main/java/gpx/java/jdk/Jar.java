/*
 * Builds a command line for the JDK jar tool from settable fields and starts it as a process, and
 * separately writes small manifest files. command() emits the tool path, one flag cluster taken
 * from op and the options, then operands in the order of the m and f letters, then -C, input files
 * and -J options. exec() passes that string to Utilities.createProcess. op must be set before
 * either is called.
 */
package gpx.java.jdk;

import gpf.util.IO;

import gpx.process.Utilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * jar wrapper
 */
public class Jar {

  protected boolean compressed = true;
  public boolean getCompressed() { return compressed; }
  public void setCompressed(boolean compressed) {
    this.compressed = compressed;
  }

  protected boolean disableManifest = false;
  /**
   * Emitted as -C before the input files, so those files are taken relative to this directory.
   */
  protected String sourceDir;

  public boolean getDisableManifest() { return disableManifest; }
  public void setDisableManifest(boolean disableManifest) {
    this.disableManifest = disableManifest;
  }
  public String getSourceDir() { return sourceDir; }
  public void setSourceDir(String sourceDir) {
    this.sourceDir = sourceDir;
  }

  protected boolean verbose = true;
  protected String toolpath;
  protected String inputFiles;
  protected String jarFile;
  protected List<String> jreOptions;
  protected String manifest;
  protected Operation op;

  public boolean getVerbose() { return verbose; }
  public void setVerbose(boolean verbose) {
    this.verbose = verbose;
  }
  public String getToolpath() { return toolpath; }
  public void setToolpath(String toolpath) {
    this.toolpath = toolpath;
  }
  public String getInputFiles() { return inputFiles; }
  public void setInputFiles(String inputFiles) {
    this.inputFiles = inputFiles;
  }
  public String getJarFile() { return jarFile; }
  public void setJarFile(String jarFile) {
    this.jarFile = jarFile;
  }
  public List<String> getJreOptions() { return jreOptions; }
  public void setJreOptions(List<String> jreOptions) {
    this.jreOptions = jreOptions;
  }
  public String getManifest() { return manifest; }
  public void setManifest(String manifest) {
    this.manifest = manifest;
  }
  public Operation getOp() { return op; }
  public void setOp(Operation op) {
    this.op = op;
  }

  public enum Operation {
    ADD_INDEX, EXTRACT, LIST, UPDATE, CREATE
  }

  /** Writes a manifest with the given main class and class path to this file. */
  public static void writeManifest(File file, String mainClass, 
	String... classPath) 
	throws FileNotFoundException, IOException {
    // With mainClass null and no class path, only a newline is written; class path entries are
    // joined by single spaces with the trailing one trimmed, so {a.jar, b.jar} gives "Class-Path:
    // a.jar b.jar\n".
    StringBuilder sb = new StringBuilder();
    if( mainClass != null ) {
	sb.append("Main-Class: ");
	sb.append(mainClass+"\n");
    }
    if( classPath != null && classPath.length != 0) {
      sb.append("Class-Path: ");
      for(String clazz: classPath)  sb.append(clazz+" ");
      sb.setLength(sb.length()-1);
    }
    sb.append("\n");
    System.out.println("manifest: --------------------------");
    System.out.println(sb);
    System.out.println("\\manifest: --------------------------");
    IO.saveString(file,sb.toString());
  }

  public Process exec() throws IOException {
    return Utilities.createProcess(command());
  }

  /**
   * With toolpath jar, op CREATE, verbose, manifest m.mf, jarFile a.jar, sourceDir out and
   * inputFiles ".", this yields "jar cvmf m.mf a.jar -C out .".
   */
  public StringBuilder command() {
    StringBuilder sb = new StringBuilder(toolpath+" ");
    // True only for CREATE and UPDATE; it gates the M, 0 and m flags and the manifest operand.
    boolean create = false;
    // A null op throws NullPointerException here.
    switch(op) {
	case CREATE: sb.append('c'); create = true; break;
	case UPDATE:
	   sb.append('u');
	   create = true;
	   break;
	case EXTRACT: sb.append('x'); break;
	case LIST: sb.append('t'); break;
	case ADD_INDEX: sb.append('i'); break;
    }
    if( verbose ) {
	sb.append('v');
    }
    if( disableManifest && create ) {
	sb.append('M');
    }
    if( !compressed && create ) {
	sb.append('0');
    }
    if( manifest != null && create ) {
      sb.append('m');
    }
    if( jarFile != null ) {
      sb.append('f');
    }
    // Appended before the jar file so the operands follow the m-then-f order of the flag letters,
    // as the jar tool expects.
    if( manifest != null && create ) {
	sb.append(" "+manifest);
    }
    if( jarFile != null) {
	sb.append(" "+jarFile);
    }
    if( sourceDir != null ) {
	sb.append(" -C "+sourceDir);
    }
    if( inputFiles != null ) {
	sb.append(" "+inputFiles);
    }
    if( jreOptions != null ) {
	sb.append(" "+formatJREOptions());
    }
    return sb;
  }

  /**
   * Prefixes each option with -J and joins them with spaces, so [-Xmx64m] gives "-J-Xmx64m"; an
   * empty list gives an empty string.
   */
  protected String formatJREOptions() {
    StringBuilder sb = new StringBuilder();
    for(String s: jreOptions) {
	if( sb.length() > 0 ) {
	  sb.append(' ');
	}
	sb.append("-J"+s);
    }
    return sb.toString();
  }

}
