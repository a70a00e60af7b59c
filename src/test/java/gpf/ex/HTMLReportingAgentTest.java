/*
 * Tests that an HTML reporting agent writes, under a temporary folder, one numbered directory for
 * each reported error, along with menu.html, summary.html and a frameset index.html. Each test
 * builds a fresh agent on the folder's root with agent(), reports throwables, then loads the
 * written pages as XML with page() and checks their text and attributes. Reported errors are kept
 * in order, so a report that sorts before earlier ones takes the lower directory number, and the
 * later ones move up by one. errorLinks() reads the numbered links from the top-level menu to
 * check that renumbering.
 */
package gpf.ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gpx.xml.XML;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HTMLReportingAgentTest {

	/**
	 * The rule gives each test a new empty folder, so directory numbers and the summary count
	 * start from nothing in every test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected HTMLReportingAgent agent() {
		// The agent writes under the same root that page() reads from, so a path such as
		// "0/0.html" names a file this agent wrote.
		HTMLReportingAgent agent = new HTMLReportingAgent(folder.getRoot().getPath());
		agent.setVerbose(false);
		agent.setDebug(false);
		return agent;
	}

	protected Element page(String path) throws Exception {
		// The path is relative to the folder root, and the page must be well-formed XML for
		// XML.load to parse it.
		return XML.load(new File(folder.getRoot(), path)).getRootElement();
	}

	/** The links of the menu that open an error's first page, each as "href target text". */
	protected List<String> errorLinks() throws Exception {
		List<String> links = new ArrayList<String>();
		// In the top-level menu an error entry is an outer a element wrapping an inner a, and
		// outer links without an inner one are skipped, giving entries such as "0/0.html
		// 0/menu.html UnsupportedOperationException".
		for (Element a : page("menu.html").element("body").elements("a")) {
			Element inner = a.element("a");
			if (inner != null)
				links.add(a.attributeValue("href") + " " + inner.attributeValue("href") + " " + inner.getText());
		}
		return links;
	}

	@Test
	public void twoExceptionsGiveAPageEachAndMenuLinksToThem() throws Exception {
		HTMLReportingAgent agent = agent();
		agent.report(new NullPointerException(), "first");
		// sorts before the first one, so it takes directory 0 and the first moves to 1
		agent.report(new UnsupportedOperationException("not here"), "second");

		// An error page puts the throwable's full class name in its h1 and its message in its p.
		assertEquals("java.lang.UnsupportedOperationException", page("0/0.html").element("body").elementText("h1"));
		assertEquals("not here", page("0/0.html").element("body").elementText("p"));
		assertEquals("java.lang.NullPointerException", page("1/0.html").element("body").elementText("h1"));
		// Each entry pairs the error's first page with that directory's own menu, and its text is
		// the simple class name.
		assertEquals(List.of("0/0.html 0/menu.html UnsupportedOperationException", "1/0.html 1/menu.html NullPointerException"),
				errorLinks());
		assertEquals("UnsupportedOperationException", page("0/menu.html").element("body").elementText("a"));
		assertTrue(page("summary.html").element("body").element("p").getText().endsWith("2 reported errors"));

		// The outer frameset splits 20% and 80%: its nested frameset shows the menu, and its
		// direct frame shows the summary.
		Element frames = page("index.html").element("frameset");
		assertEquals("20%,80%", frames.attributeValue("cols"));
		assertEquals("menu.html", frames.element("frameset").element("frame").attributeValue("src"));
		assertEquals("summary.html", frames.element("frame").attributeValue("src"));
	}

	@Test
	public void anErrorInsertedBetweenMovesTheLaterDirectoriesAndTheirLinks() throws Exception {
		HTMLReportingAgent agent = agent();
		agent.report(new NullPointerException(), "a");
		agent.report(new UnsupportedOperationException(), "b");
		agent.report(new RuntimeException(), "c");

		// The third error takes directory 1, between the other two, so NullPointerException moves
		// from directory 1 to 2 and its menu link is renumbered with it.
		assertEquals("java.lang.RuntimeException", page("1/0.html").element("body").elementText("h1"));
		assertEquals("java.lang.NullPointerException", page("2/0.html").element("body").elementText("h1"));
		assertEquals(List.of("0/0.html 0/menu.html UnsupportedOperationException", "1/0.html 1/menu.html RuntimeException",
				"2/0.html 2/menu.html NullPointerException"), errorLinks());
	}

	@Test
	public void eachCauseGetsAPageAndALinkInTheErrorsMenu() throws Exception {
		agent().report(new IllegalArgumentException("outer", new IllegalStateException("inner")), "x");

		// The cause gets page 1.html in the same directory as its outer exception, whose page is
		// 0.html.
		assertEquals("java.lang.IllegalStateException", page("0/1.html").element("body").elementText("h1"));
		List<String> links = new ArrayList<String>();
		for (Element a : page("0/menu.html").element("body").elements("a"))
			links.add(a.attributeValue("href") + " " + a.getText());
		// In the error's own menu the cause's link text carries the prefix "1. ", while the outer
		// exception's link has none.
		assertEquals(List.of("0.html IllegalArgumentException", "1.html 1. IllegalStateException"), links);
	}

	@Test
	public void theSameErrorReportedTwiceIsWrittenOnce() throws Exception {
		HTMLReportingAgent agent = agent();
		// The same Throwable instance is reported twice, with the same text, to check how
		// duplicates are handled.
		Throwable t = new IllegalStateException("once");
		agent.report(t, "a");
		agent.report(t, "a");

		assertTrue(page("summary.html").element("body").element("p").getText().endsWith("1 reported errors"));
		// No second directory exists, so the repeated report wrote no pages at all.
		assertFalse(new File(folder.getRoot(), "1").exists());
	}
}
