/*
 * Exercises a Project built on the XML runtime from end to end: packages are created by path, Java
 * sources are written under the build's src directory and compiled into its out directory, and a
 * main class is run into the run console. It also checks the import solver's lookup of project
 * types. A one-time setup registers the runtime's packages and document factory before any object
 * is created.
 */
package x.oo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import gpf.awt.icon.FileIconFactory;
import gpf.awt.icon.ResourceIconFactory;

import gpx.xml.XML;
import gpx.xmlrt.XMLRuntime;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.tools.ToolProvider;

import org.dom4j.Element;
import org.dom4j.util.UserDataDocumentFactory;
import org.junit.BeforeClass;
import org.junit.Test;

import x.helpers.ImportErrorSolver;
import x.oo.awt.Console;

public class ProjectTest {

    @BeforeClass
    public static void setUpRuntime() {
        // as x.ide.X does
        FileIconFactory.setDefault(new ResourceIconFactory(ProjectTest.class));
        XML.setDocumentFactory(UserDataDocumentFactory.getInstance());
        // The runtime's package list is static and may already hold entries added by other test
        // classes in the same JVM, so each package is added only if it is not listed yet.
        for (String p : new String[] { "gpx.xmlrt.core", "x.oo", "x.oo.java", "x.tools.jdk", "x.dep" }) {
            if (!XMLRuntime.packages.contains(p))
                XMLRuntime.addPackage(p);
        }
    }

    /**
     * Builds a fresh Project named demo whose sources go under root/src and classes under
     * root/out, with the running JVM's home as its JDK.
     */
    public static Project project(File root) {
        Project project = (Project) XMLRuntime.create(Project.class, "demo");
        project.getBuild().setAttribute("src", new File(root, "src").getPath());
        project.getBuild().setAttribute("out", new File(root, "out").getPath());
        ((x.tools.jdk.Tools) project.getTools()).setAttribute("jdk", System.getProperty("java.home"));
        return project;
    }

    @Test
    public void aPackageWithAClassIsWrittenToSourceFilesAndCompiledByJavacAgainstTheClassPath() throws Exception {
        File root = Files.createTempDirectory("project").toFile();
        File greeter = new File(root, "Greeter.java");
        Files.writeString(greeter.toPath(), "package util; public class Greeter {}");
        // Compiles util.Greeter into root/lib, so Hello's extends clause resolves through the
        // class path set below.
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", root + "/lib", greeter.getPath());
        Project project = project(root);
        project.getBuild().setAttribute("class_path", root + "/lib");
        AbstractModule pkg = project.packageForPath("demo.app", true);
        ((Element) pkg.create("Hello", Constants.TYPE_CLASS)).addAttribute("extends", "util.Greeter");

        pkg.compile();

        File classFile = new File(root, "out/demo/app/Hello.class");
        // Polls up to 600 times 100 ms, 60 seconds in all, instead of assuming the class file
        // exists once compile returns.
        for (int i = 0; i < 600 && !classFile.exists(); i++)
            Thread.sleep(100);
        assertTrue(Files.readString(new File(root, "src/demo/app/Hello.java").toPath()).contains("package demo.app;"));
        assertTrue(classFile.exists());
    }

    @Test(timeout = 120000)
    public void aClassWithAMainShowsItsSourceAndRunsIntoTheRunConsole() throws Exception {
        File root = Files.createTempDirectory("project").toFile();
        AbstractModule pkg = project(root).packageForPath("demo", true);
        // Wrapping the created element gives the Class object whose view_source, compile and run
        // operations the test calls.
        x.oo.java.Class hello = (x.oo.java.Class) XMLRuntime.wrap((org.dom4j.Element) pkg.create("Hello", Constants.TYPE_CLASS));
        hello.create("public static void main(String[] a){System.out.println(\"hello from run\");}", "method");

        hello.view_source();
        assertTrue(Files.readString(new File(root, "src/demo/Hello.java").toPath()).contains("System.out.println(\"hello from run\");"));
        hello.compile();
        for (int i = 0; i < 600 && !new File(root, "out/demo/Hello.class").exists(); i++)
            Thread.sleep(100);
        assertTrue(java.util.Arrays.asList(hello.getUserOperations()).contains("run"));
        hello.run();

        JTabbedPane tabs = Console.getRunConsole().tabs();
        // Reads the text area inside the last tab's scroll pane as this run's output.
        JTextArea output = (JTextArea) ((JScrollPane) ((java.awt.Container) tabs.getComponentAt(tabs.getTabCount() - 1)).getComponent(0)).getViewport().getView();
        for (int i = 0; i < 600 && !output.getText().contains("hello from run"); i++)
            Thread.sleep(100);
        // Passing the output as the message shows what was printed if the expected line never
        // appears.
        assertTrue(output.getText(), output.getText().contains("hello from run"));
    }

    @Test
    public void packageForPathExtendsTheLongestExistingPackage() throws Exception {
        Project project = project(Files.createTempDirectory("project").toFile());
        AbstractModule a = project.packageForPath("a", true);

        // Because a already exists, a.b.c becomes one package named b.c under a rather than nested
        // b and c packages, so the lookup of a.b below finds nothing.
        AbstractModule abc = project.packageForPath("a.b.c", true);

        assertEquals("b.c", abc.getName());
        assertEquals(a.getData(), abc.getData().getParent());
        assertEquals(abc.getData(), project.packageForPath("a.b.c", false).getData());
        // The source directory still nests one folder per name part: src/a/b/c.
        assertTrue(abc.sourceFilePath().endsWith("src" + File.separator + "a" + File.separator + "b" + File.separator + "c"));
        assertNull(project.packageForPath("a.b", false));
        assertSame(project, project.packageForPath(null, false));
    }

    @Test
    public void theImportSolverOffersTheProjectTypesOfAMissingSymbol() throws Exception {
        Project project = project(Files.createTempDirectory("project").toFile());
        project.packageForPath("a", true).create("Foo", Constants.TYPE_CLASS);
        project.packageForPath("b", true).create("Foo", Constants.TYPE_INTERFACE);
        ImportErrorSolver solver = new ImportErrorSolver();
        solver.setTarget(project);

        // Both Foo types are offered as qualified names, a before b; a symbol with no matching
        // project type gives null, not an empty array.
        assertArrayEquals(new String[] { "a.Foo", "b.Foo" }, solver.typesInProjectForSymbol("class Foo"));
        assertNull(solver.typesInProjectForSymbol("class Bar"));
    }
}
