/*
 * Sets up X's icon factory, XMLRT runtime and standalone document pool once, in a temporary user
 * home. Two tests import a folder of Java sources with FileOps.importFile and check the written
 * XMLRT project and the source its classes export. The other two run the new-file action of
 * JFileActions with an XWorkspace over FileOps. The modal file chooser is answered from a second
 * event-queue task, and the tests check the file written.
 */
package x.ide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gpf.awt.basic.JFileActions;

import gpx.adk.workspace.XWorkspace;
import gpx.xml.XML;
import gpx.xmlrt.XMLRuntime;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.dom4j.Document;
import org.junit.BeforeClass;
import org.junit.Test;

import x.oo.Project;
import x.oo.java.AbstractClass;

/**
 * The file ▸ file jobs of X that go through FileOps: import a Java source folder, new xml file.
 */
public class FileOpsTest
{
	@BeforeClass
	public static void setUp() throws Exception
	{
		// Pointing user.home at a fresh temp folder before X's setup keeps anything read or
		// written under the user home out of the real one.
		System.setProperty("user.home", Files.createTempDirectory("x-home").toString());
		X.setupIconFactory();
		X.initXMLRT();
		X.setupStandaloneDocumentPool();
	}

	@Test
	public void importingAFolderWritesAJavaProjectNamedAfterIt() throws Exception
	{
		File folder = new File(Files.createTempDirectory("import").toFile(), "demo");
		folder.mkdir();
		// Hello imports java.util.List and implements Greeter, so the export below must keep both
		// the import and the implements clause.
		Files.writeString(new File(folder, "Greeter.java").toPath(), "package demo;\n\npublic interface Greeter {\n\tString greet(String name);\n}\n");
		Files.writeString(new File(folder, "Hello.java").toPath(), "package demo;\n\nimport java.util.List;\n\npublic class Hello implements Greeter {\n\tpublic String greet(String name) { return name + List.of(1); }\n}\n");

		// as Workspace.importFile calls it
		File written = new FileOps().importFile(folder);

		// The project is written beside the imported folder and named after it: folder "demo"
		// gives "demo.xml" in its parent.
		assertEquals(new File(folder.getParentFile(), "demo.xml"), written);
		Document dom = XML.load(written);
		// The document must be an XMLRT document for XMLRuntime.wrap to turn its root into a
		// Project.
		assertTrue(XMLRuntime.isXMLRTDocument(dom));
		Project project = (Project)XMLRuntime.wrap(dom.getRootElement());
		assertEquals("demo", project.getName());
		AbstractClass hello = (AbstractClass)project.typesForName("Hello").get(0);
		StringBuilder source = new StringBuilder();
		hello.export(source, 0);
		assertTrue(source.toString(), source.toString().contains("import java.util.List;"));
		assertTrue(source.toString(), source.toString().contains("class Hello implements Greeter"));
		// Greeter appears as exactly one type in the project.
		assertEquals(1, project.typesForName("Greeter").size());
	}

	@Test
	public void aCommentBeforeThePackageNamesNeitherTheClassNorItsModifiers() throws Exception
	{
		File folder = new File(Files.createTempDirectory("import").toFile(), "demo");
		folder.mkdir();
		// The source has a block comment before the package line and a doc comment before the
		// class. The export must still start the class as "\npublic class Hello{", with neither
		// comment taken as a modifier or the name.
		Files.writeString(new File(folder, "Hello.java").toPath(), "/* Part of the class library. */\npackage demo;\n\n/** Says hello. */\npublic class Hello {\n}\n");

		Project project = (Project)XMLRuntime.wrap(XML.load(new FileOps().importFile(folder)).getRootElement());

		AbstractClass hello = (AbstractClass)project.typesForName("Hello").get(0);
		StringBuilder source = new StringBuilder();
		hello.export(source, 0);
		assertTrue(source.toString(), source.toString().contains("\npublic class Hello{"));
	}

	@Test(timeout = 60000)
	public void aNewXmlFileTakesTheExtensionOfTheFileChosen() throws Exception
	{
		File page = new File(Files.createTempDirectory("new").toFile(), "page.html");
		// NEW_XML_FILE is given a .html file, and the test expects HTML markup in it, so the new
		// content follows the chosen file's extension.
		chooseNewFile(Constants.NEW_XML_FILE, page);

		assertTrue(Files.readString(page.toPath()).contains("<html"));
	}

	@Test(timeout = 60000)
	public void aNewTextFileTakesTheExtensionOfTheFileChosen() throws Exception
	{
		File style = new File(Files.createTempDirectory("new").toFile(), "style.css");
		chooseNewFile(Constants.NEW_TEXT_FILE, style);

		// For the text file only its existence is checked.
		assertTrue(style.exists());
	}

	/**
	 * Posts newFile on the event thread, then a second task that approves the given file in
	 * whatever dialog is showing. invokeAndWait keeps the test thread blocked until that approval
	 * has run.
	 */
	private static void chooseNewFile(String arg, File file) throws Exception
	{
		JFileActions actions = new JFileActions(false);
		actions.setClient(new XWorkspace(new FileOps()));
		// the chooser's modal loop runs the second event: it chooses the file as a user would
		SwingUtilities.invokeLater(() -> actions.newFile(arg, null));
		SwingUtilities.invokeAndWait(() ->
		{
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
				{
					// JFileChooser's dialog places the chooser as the first component of its
					// content pane.
					JFileChooser c = (JFileChooser)((JDialog)w).getContentPane().getComponent(0);
					c.setSelectedFile(file);
					c.approveSelection();
				}
		});
		// An empty task waits until events queued after the approval have run, before the test
		// reads the file.
		SwingUtilities.invokeAndWait(() -> {});
	}
}
