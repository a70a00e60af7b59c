package gpx.html.awt;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A simple HTML viewer: a read-only editor pane in a scroll pane that follows the links clicked.
 */
public class Browser extends JScrollPane implements HyperlinkListener {

	private static final long serialVersionUID = 0L;

	protected JEditorPane pane;

	public Browser() {
		pane = new JEditorPane();
		pane.setEditable(false);
		pane.addHyperlinkListener(this);
		setViewportView(pane);
	}

	/**
	 * Shows the page at the given URL.
	 */
	public void setPage(URL page) throws IOException {
		pane.setPage(page);
	}

	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED)
			return;
		try {
			setPage(e.getURL());
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

}
