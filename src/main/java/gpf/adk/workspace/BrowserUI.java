/*
 * Swing panel that shows one browser: an optional header on top, holding a history selector and a
 * close button, and an exchangeable view in the center. Strings and path descriptors of type D are
 * converted through the string mapper of the parent WorkspaceUI. The SelectorModel methods expose
 * the BrowserModel history to the header's selector. Opening either sets the model target or fires
 * an OPEN_REQUESTED desktop event, and the close button fires CLOSE_REQUESTED, both through the
 * shared event manager. Borders and close-button style are recomputed on each updateUI for the
 * standard or the alternative look.
 */
package gpf.adk.workspace;

import gpf.adk.event.DefaultDesktopEventManager;
import gpf.adk.event.DesktopEvent;
import gpf.adk.event.DesktopEventManager;
import gpf.adk.event.DesktopEventSource;
import gpf.adk.event.DesktopListener;
import gpf.adk.event.ManagedDesktopEventSource;
import gpf.awt.Colors;
import gpf.awt.HexaComponent;
import gpf.awt.HexaUIManager;
import gpf.awt.Neo;
import gpf.awt.data.JSelector;
import gpf.awt.neo.Button;

import gpi.data.SelectorModel;
import gpi.io.BidiMapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * UI controller for browser window.
 * 
 * @see javax.swing.BorderFactory
 * 
 */
public class BrowserUI<D> extends JPanel implements DesktopEventSource<D>,
		SelectorModel, HexaComponent {
	/** border of the view in standard look, applied on update ui */
	protected static final Border STD_BORDER = BorderFactory
			.createLoweredBevelBorder();

	/** no effect */
	private static final boolean DISABLE_NAVIGATION_BUTTONS = true;

	/** uid */
	private static final long serialVersionUID = 0L;
	/**
	 * Owner of the string mapper used by path and pathAsString; transient, so serialization skips
	 * it.
	 */
	protected transient WorkspaceUI<D> parent;
	protected BrowserModel<D> model;

	public BidiMapper<String, D> stringToPathDescriptor() {
		return parent.getStringToPathDescriptor();
	}

	public BrowserModel<D> getModel() {
		return model;
	}

	protected JComponent view = null;
	protected boolean closeable = false;
	protected HashSet<DesktopListener<D>> desktopListeners;
	/**
	 * Manager kept by the constructor without a manager argument; the other constructor overwrites
	 * it before initComponents hands it to the header.
	 */
	protected DesktopEventManager<D> eventManager = new DefaultDesktopEventManager();
	protected JBrowserHeader header;

	/**
	 * The steps run in a fixed order: the manager must be assigned before initComponents passes it
	 * to the header, and the header must exist before initLayout adds it. initActions does nothing
	 * here because no view is set yet; setView calls it again.
	 */
	public BrowserUI(BrowserModel<D> model, DesktopEventManager<D> manager,
			WorkspaceUI<D> parent, boolean closeable) {
		super(new BorderLayout());
		this.model = model;
		this.closeable = closeable;
		this.eventManager = manager;
		this.parent = parent;
		initComponents();
		initActions();
		initLayout();
		setup();
	}

	public BrowserUI(BrowserModel<D> model, WorkspaceUI<D> parent,
			boolean closeable) {
		super(new BorderLayout());
		this.model = model;
		this.closeable = closeable;
		this.parent = parent;
		initComponents();
		initActions();
		initLayout();
		setup();
	}

	/**
	 * override to add additional features
	 */
	protected void setup() {

	}

	protected void initComponents() {
		// Only closeable browsers get a header, so code that touches the header either checks it
		// for null or relies on closeable being true.
		if (useHeader())
			header = new JBrowserHeader(eventManager);
	}

	protected void initActions() {
		if (view == null)
			return;
		// A view that does not implement ManagedDesktopEventSource is still kept, but its events
		// are not routed to this browser's manager.
		try {
			((ManagedDesktopEventSource) view)
					.setDesktopEventManager(eventManager);
			debug("assigned manager to desktop event source:", view);
		} catch (ClassCastException cce) {
			warn("could not assign eventManager to desktop event source:", view);
			warn(cce.getClass().getSimpleName() + " : " + cce.getMessage());
		}
	}

	protected void initLayout() {
		if (useHeader()) {
			debug("add header to browser UI");
			add(header, BorderLayout.NORTH);
		}
		// updateUI runs tuneUI so the borders match the current look, and the header's own
		// updateUI restyles its close button.
		updateUI();
		if (header != null)
			header.updateUI();
	}

	public void openClient(String descr) {
		// The elapsed milliseconds of setting the target are written to standard output.
		long start = System.currentTimeMillis();

		model.setTarget(path(descr));
		
		long end = System.currentTimeMillis();
		System.out.println("BrowserUI OPEN CLIENT:"+(end-start));
	}

	public void openRequested(String descr) {
		// Reads the open mode from the header selector, so this relies on a header, which only
		// closeable browsers have; any other mode does nothing.
		switch (header.browser.getOpenTargetMode()) {
		case NEW_WINDOW:
			debug("open in new window");
			// The path is not opened here: listeners of the event manager decide where it is
			// shown.
			eventManager.fireDesktopEvent(path(descr),
					DesktopEvent.Type.OPEN_REQUESTED, this);
			break;
		case SAME_WINDOW:
			debug("open in same window");
			openClient(descr);
			break;
		}
	}

	/**
	 * the browser shows a header when it is closeable
	 */
	public boolean useHeader() {
		return closeable;
	}

	public String getSelection() {
		return pathAsString(model.getTarget());
	}

	/**
	 * Only one view sits in the center, so the previous one is removed first. initActions wires
	 * the new view to the manager, and revalidate and repaint are needed because the component
	 * tree has changed.
	 */
	public void setView(JComponent view) {
		if (this.view != null)
			remove(this.view);
		this.view = view;
		add(view, BorderLayout.CENTER);
		debug("add view to JDeskView: ", view);
		initActions();
		tuneUI();
		revalidate();
		repaint();
	}

	/**
	 * set new view for editor and change editor location
	 */
	public void setView(JComponent view, D target) {
		if (this.view != null) {
			debug("remove:", this.view);
			remove(this.view);
		}
		this.view = view;
		add(view, BorderLayout.CENTER);
		debug("add view: ", view);
		initActions();
		if (header != null) {
			// The header's selection and colour follow the new target; a null target updates the
			// selection but keeps the old background.
			header.browser.selectionChanged(pathAsString(target));
			if (target != null)
				header.setBackground(Colors.getPseudoRandomPastel(target));
		}
		tuneUI();
		revalidate();
		repaint();
	}

	/**
	 * Updates only the header display, not the model target; without a header nothing happens.
	 */
	public void setTarget(D target) {
		debug("set target: " + target);
		if (header == null)
			return;
		header.browser.setSelection(pathAsString(target));
		if (target != null)
			header.setBackground(Colors.getPseudoRandomPastel(target));
	}

	public void updateHistory() {
		if (header != null)
			header.browser.choicesChanged();
		revalidate();
		repaint();
	}

	public void tuneUI() {
		// This guard also covers the call that the JPanel constructor makes through updateUI,
		// before any field of this class is assigned.
		if (view == null)
			return;
		if (view != null)
			view.setBorder(HexaUIManager.getStandard() ? STD_BORDER : null);
		// Standard look: a lowered bevel around the view, a 3 pixel margin around the panel and a
		// 5 pixel gap under the header. Otherwise all three borders are removed.
		if (HexaUIManager.getStandard()) {
			setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
			if (header != null)
				header.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		} else {
			setBorder(null);
			if (header != null)
				header.setBorder(null);
		}

	}

	@Override
	public void updateUI() {
		super.updateUI();
		tuneUI();
	}

	public void addDesktopListener(DesktopListener<D> listener) {
		debug("add dk listener: ", listener);
		eventManager.addDesktopListener(listener);
	}

	public void removeDesktopListener(DesktopListener<D> listener) {
		debug("remove dk listener: ", listener);
		eventManager.removeDesktopListener(listener);
	}

	// --------------------------------------------------------------------
	// SelectorModel
	// --------------------------------------------------------------------

	public void commitItem(String item) {

	}

	/**
	 * Both conversions go through the parent's mapper, so they need a parent whose mapper is set.
	 * Every SelectorModel method below uses them to reach the model history.
	 */
	public D path(String item) {
		return stringToPathDescriptor().mapForward(item);
	}

	public String pathAsString(D descriptor) {
		return stringToPathDescriptor().mapBackward(descriptor);
	}

	public boolean containsItem(String item) {
		return model.historyContains(path(item));
	}

	public void createItem(String item) {
		model.addToHistory(path(item));
	}

	public void deleteItem(String item) {
		model.removeFromHistory(path(item));
	}

	public String getItem(int indx) {
		return pathAsString(model.getHistoryElement(indx));
	}

	public int getItemCount() {
		// The item count equals the history size, and getItem maps each index to the history
		// element at the same position.
		return model.getHistory().size();
	}

	public int indexOfItem(String item) {
		return model.indexOfHistoryElement(path(item));
	}

	public void loadItem(String item) {

	}

	public void renameItem(String oldItem, String item) {
		model.replaceInHistory(path(oldItem), path(item));
	}

	public void revertTo(String item) {

	}

	/**
	 * Always opens in the same window, whatever the header's open mode is.
	 */
	public void selectItem(String item) {
		debug("open in same window");
		openClient(item);
	}

	/**
	 * Header row: the selector takes the remaining width and the close button sits at the east
	 * edge. The selector uses the enclosing BrowserUI as its SelectorModel.
	 */
	public class JBrowserHeader extends JPanel implements ActionListener,
			HexaComponent {

		protected JButton closeButton;
		protected DesktopEventManager desktopEventManager;
		protected JSelector browser;
		protected Color protectedBG;

		/** uid */
		private static final long serialVersionUID = 0L;

		public JBrowserHeader(DesktopEventManager desktopEventManager) {
			super(new BorderLayout());
			this.desktopEventManager = desktopEventManager;
			initComponents();
			initActions();
			initLayout();
		}

		protected void initActions() {
			closeButton.addActionListener(this);
		}

		protected void initComponents() {
			closeButton = Neo.createButton(".");
			browser = new JSelector(false, false, false, BrowserUI.this);
		}

		protected void initLayout() {
			add(browser);
			add(closeButton, BorderLayout.EAST);
		}

		public void actionPerformed(ActionEvent e) {
			// Fires through the enclosing browser's eventManager and carries the model's current
			// target.
			if (e.getSource() == closeButton)
				eventManager.fireDesktopEvent(
						BrowserUI.this.model.getTarget(),
						DesktopEvent.Type.CLOSE_REQUESTED, BrowserUI.this);

		}

		@Override
		public void setBackground(Color color) {
			// The colour is stored so that updateUI can reapply it in the non-standard look. The
			// null checks cover calls made while the JPanel constructor installs defaults, before
			// the children exist. The cast requires Neo.createButton to return a Button.
			this.protectedBG = color;
			if (browser != null)
				browser.setBackground(color);
			if (closeButton != null)
				((Button) closeButton).setNSBackground(color);
		}

		/** updated on update ui */
		@Override
		public void updateUI() {
			super.updateUI();
			// This is the constructor-time call from JPanel, made before initComponents has
			// created the button.
			if (closeButton == null)
				return;

			// Standard look shows an x at 24 by 24 with a painted border and no filled content.
			// The other look shows a dash at 20 by 20, fills the content and reapplies the stored
			// background.
			if (HexaUIManager.getStandard()) {
				closeButton.setText("x");
				closeButton.setPreferredSize(new Dimension(24, 24));
			} else {
				closeButton.setText("-");
				closeButton.setBackground(protectedBG);
				closeButton.setPreferredSize(new Dimension(20, 20));
				browser.setBackground(protectedBG);
			}
			closeButton.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(4, 4, 2, 4), BorderFactory
							.createEtchedBorder()));
			closeButton.setContentAreaFilled(!HexaUIManager.getStandard());
			closeButton.setBorderPainted(HexaUIManager.getStandard());
			closeButton.setFocusPainted(false);
			closeButton.setHorizontalAlignment(JButton.CENTER);
			if (getBackground() != null)
				closeButton.setForeground(Color.gray);
			closeButton.setMinimumSize(new Dimension(16, 16));
		}
	}

	

	// ------------------------------
	//
	// Output routines
	//
	// ------------------------------

	/** debug */
	public static final boolean DEBUG = false;

	public static final boolean VERBOSE = false;

	public static final boolean WARN = false;

	/**
	 * The three output routines have empty bodies, so debug and warn calls in this class produce
	 * no output.
	 */
	public void print(Object... object) {
	}

	public void debug(Object... object) {

	}

	public void warn(Object... object) {

	}
}
