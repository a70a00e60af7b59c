package x.ide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import gpx.xml.XML;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import pm2.Project;

import x.oo.awt.Console;

/**
 * Starts the IDE as X.main does, in a fresh user home, and checks the frame, its menu bar, the
 * utilities and console windows, and the settings written on close. Needs a display (Xvfb).
 */
public class XTest
{
	@Test(timeout = 120000)
	public void startsOnAFreshMachineAndSavesOnClose() throws Exception
	{
		File home = Files.createTempDirectory("x-home").toFile();
		final X x = startIn(home);

		assertEquals("antegram " + X.VERSION, x.getFrame().getTitle());
		JMenuBar bar = x.getFrame().getJMenuBar();
		assertEquals("file", bar.getMenu(0).getText());
		assertEquals("view", bar.getMenu(1).getText());
		List<String> items = new ArrayList<String>();
		collect(bar.getMenu(0), items);
		for (String item : new String[]{"new java project", "new xml file", "new text file", "open", "import", "save_all", "save", "quit"})
			assertTrue(item + " in " + items, items.contains(item));

		// no organiser.xml yet: the organiser starts empty (its info dialog is closed above)
		SwingUtilities.invokeAndWait(() -> x.bugButton.doClick());
		JTabbedPane pane = (JTabbedPane)x.bug.getContent();
		assertEquals(6, pane.getTabCount());							//notes + 5 utilities
		assertNotNull(x.bug.getOrganiser().getModel());
		assertTrue(pane.indexOfComponent(x.bug.getOrganiser().getView()) > 0);

		SwingUtilities.invokeAndWait(() -> x.consoleButton.doClick());
		JTabbedPane consoleTabs = Console.getConsole().tabs();
		for (String tab : new String[]{"export", "compile", "run", "info"})
			assertTrue(tab, consoleTabs.indexOfTab(tab) >= 0);

		x.getProjectList().add(new Project("second"));
		SwingUtilities.invokeAndWait(() -> x.appWillClose());
		File folder = new File(new File(home, X.PRODUCT_VENDOR), x.getName());
		assertTrue(new File(folder, "organiser.xml").exists());
		org.dom4j.Document user = XML.load(new File(folder, "user.xml"));
		assertEquals(2, user.getRootElement().element("workspace").elements("project").size());

		// a restart reads user.xml back
		final X[] restarted = new X[1];
		SwingUtilities.invokeAndWait(() -> restarted[0] = new X());
		assertEquals(2, restarted[0].getProjectList().size());
		assertEquals("second", restarted[0].getProjectList().get(1).getName());

		for (Window w : Window.getWindows())
			w.dispose();
	}

	@Test(timeout = 120000)
	public void aViewMenuChangeIsStoredOnCloseAndReadAtTheNextStart() throws Exception
	{
		X x = startIn(Files.createTempDirectory("x-home").toFile());
		JCheckBoxMenuItem detailed = (JCheckBoxMenuItem)x.getFrame().getJMenuBar().getMenu(1).getItem(9);
		assertEquals("detailed element info in tree", detailed.getText());
		boolean was = detailed.isSelected();
		SwingUtilities.invokeAndWait(detailed::doClick);
		SwingUtilities.invokeAndWait(() -> x.appWillClose());
		// the setting goes back in memory only, as a new run starts without it
		SwingUtilities.invokeAndWait(detailed::doClick);

		final X[] restarted = new X[1];
		SwingUtilities.invokeAndWait(() -> restarted[0] = new X());
		JCheckBoxMenuItem after = (JCheckBoxMenuItem)restarted[0].getFrame().getJMenuBar().getMenu(1).getItem(9);
		assertEquals(!was, after.isSelected());

		// leave the stored settings as they were
		SwingUtilities.invokeAndWait(after::doClick);
		restarted[0].viewSetup.getModel().store();
		for (Window w : Window.getWindows())
			w.dispose();
	}

	/** Starts the IDE as X.main does, in the given user home. */
	private static X startIn(File home) throws Exception
	{
		System.setProperty("user.home", home.toString());
		closeDialogs();
		X.setupIconFactory();
		X.initXMLRT();
		X x = new X();
		SwingUtilities.invokeAndWait(() -> {});
		return x;
	}

	private static void collect(JMenuItem item, List<String> texts)
	{
		texts.add(item.getText());
		if (item instanceof JMenu)
			for (Component c : ((JMenu)item).getMenuComponents())
				if (c instanceof JMenuItem)
					collect((JMenuItem)c, texts);
	}

	/** Closes any modal dialog so the test never blocks on one. */
	private static void closeDialogs()
	{
		Thread t = new Thread(() ->
		{
			while (true)
			{
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing())
						SwingUtilities.invokeLater(w::dispose);
				try
				{ Thread.sleep(200); }
				catch (InterruptedException e)
				{ return; }
			}
		});
		t.setDaemon(true);
		t.start();
	}
}
