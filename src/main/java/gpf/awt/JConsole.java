/*
 * Manages a tabbed pane of text reports and process output, shown either in a frame of its own or
 * nested inside another console's tabbed pane. Each report call adds a tab through addTab, which
 * can replace an existing tab of the same title and caps the count at maxTabs, and then
 * ensureVisible raises whatever holds the tabs. The frame is built lazily by initialise, and only
 * when allowFrame is set. A static list of constructed consoles lets ensureVisible and
 * overrideAlwaysOnTop reach the other consoles.
 */
package gpf.awt;

import gpf.awt.basic.JProcessOutput;
import gpf.awt.basic.LText;
import gpf.awt.basic.TFrame;

import gpx.process.ProcessHandler;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class JConsole {
	
	/**
	 * When false, initComponents builds no frame, so the tabs show only if some other container
	 * embeds them.
	 */
	protected boolean allowFrame;
	
	protected Set<AttentionRequestListener> attentionRequestListeners;
	
	/**
	 * Registers itself in the static instances list so that ensureVisible and overrideAlwaysOnTop
	 * can reach it.
	 */
	public JConsole(boolean allowFrame) {
		instances.add(this);
		this.allowFrame = allowFrame;
	}

	/**
	 * dlafd is handed to JFrame.setDefaultLookAndFeelDecorated when the frame is built.
	 */
	public JConsole(boolean dlafd, boolean allowFrame) {
		this.dlafd = dlafd;
		this.allowFrame = allowFrame;
		instances.add(this);
	}
	
	/**
	 * Unlike addTab, this bypasses the title map and the maxTabs cap.
	 */
	public void add(String title, JComponent component) {
		JConsole.this.tabs().addTab(title, component);
		ensureVisible();
	}
	
	/**
	 * Raises an existing frame, restores it if iconified and applies onTop, recording that choice
	 * in shouldBeOnTop for overrideAlwaysOnTop.
	 */
	public void ensureVisible() {
		if(frame!=null) {
			if(!frame.isVisible()) frame.setVisible(true);
			frame.toFront();
			if(frame.getExtendedState() == Frame.ICONIFIED) frame.setExtendedState(Frame.NORMAL);
			frame.setAlwaysOnTop(onTop);
			shouldBeOnTop = onTop;
		}
		else{
			//the tabs are not embedded anywhere: show them in an own frame
			if(tabs().getParent() == null) {
				
				// Builds the frame on first use; with allowFrame false the frame stays null and
				// the method gives up without showing anything.
				if(frame==null) initialise();
				if(frame==null) return;
				if(!frame.isVisible()) frame.setVisible(true);
				frame.toFront();
				if(frame.getExtendedState() == Frame.ICONIFIED) frame.setExtendedState(Frame.NORMAL);
				frame.setAlwaysOnTop(onTop);
				shouldBeOnTop = onTop;
			}
			else{
				//if the tabs belong to a jtabbed pane, select them there and raise the owning consoles:
				try{
					// A parent that is not a JTabbedPane throws ClassCastException here, which is
					// swallowed, so nothing is raised.
					JTabbedPane tabbedPane = (JTabbedPane) tabs.getParent();
					tabbedPane.setSelectedComponent(tabs);
						
					// Raises the console whose pane encloses these tabs, which may in turn climb
					// further up, and also every console that has its own frame.
					for(JConsole console: instances) {
						if(console.tabs == tabbedPane) {
							console.ensureVisible();
							System.out.println("parent tabs owner found. ensure visible");
						}
						if(console.frame!=null) {
							console.ensureVisible();
							System.out.println("framed console found. ensure visible");
						}
					}
				}
				catch(ClassCastException e) {}
			}
		}//else
	}//ensureVisible
	
	public void printReport(String title, String text) {
		JTextArea jTextArea = new JTextArea(text);
		jTextArea.setTabSize(2);
		
		JScrollPane jScrollPane = new JScrollPane(jTextArea);
		
		// addTab may replace or evict tabs before this one is selected.
		addTab(title, jScrollPane);
		
		ensureVisible();
		tabs().setSelectedComponent(jScrollPane);

	}//printReport
	
	public void printReport(String title, String text, boolean styled) {
		JTextArea jTextArea;
		
		if(styled){
			// The styled variant uses an LText in black on white instead of a plain text area with
			// tab size 2.
			jTextArea = new LText(text, LText.Style.BLACK_ON_WHITE);
		}
		else {
			jTextArea = new JTextArea(text);
			jTextArea.setTabSize(2);
		}
		
		JScrollPane jScrollPane = new JScrollPane(jTextArea);
		
		addTab(title, jScrollPane);
		
		ensureVisible();
		tabs().setSelectedComponent(jScrollPane);

	}//printReport
	
	public void printReport(String title, ProcessHandler ph) {
		JProcessOutput jProcessOutput = new JProcessOutput(ph);
		addTab(title, jProcessOutput);
				
		ensureVisible();
		tabs().setSelectedComponent(jProcessOutput);
		
	}//printReport
	
	
	/**
	 * With useMap, a tab already registered under the same title is removed first, so titles act
	 * as keys. Once the count passes maxTabs, the oldest tab at index 0 is dropped along with its
	 * map entry: adding a ninth tab under the default of 8 removes the first.
	 */
	public void addTab(String title, Component tab) {
		if(useMap) {
			if(map.containsKey(title)) tabs().remove( map.get(title) );
			map.put(title,  tab);
		}
		tabs().addTab(title, tab);
		if(tabs().getTabCount()>maxTabs) {
			map.values().remove(tabs().getComponentAt(0));
			tabs().remove(0);
		}
	}
	
	public void addTab(String title, Icon icon, Component tab) {
		// Here the new tab is added before the old one of the same title is removed; the map still
		// points at the old component at that moment, so only the old one goes.
		tabs().addTab(title, icon, tab);
		
		if(useMap) {
			if(map.containsKey(title)) tabs().remove( map.get(title) );
			map.put(title,  tab);
		}
		
		if(tabs().getTabCount()>maxTabs) {
			map.values().remove(tabs().getComponentAt(0));
			tabs().remove(0);
		}
	}
	
	/**
	 * A title not in the map is ignored.
	 */
	public void removeTab(String title) {
		if(useMap) {
			if( map.containsKey(title) ) tabs().remove( map.get(title) );
			map.remove( title );
		}
		else throw new UnsupportedOperationException("can't remove tab by name without useMap enabled");
		
		if(tabs().getTabCount()>maxTabs) {
			tabs().remove(0);
		}
	}
	
	/**
	 * An unknown title leaves the selection unchanged.
	 */
	public void showTab(String title) {
		if(useMap) {
			if( map.containsKey(title) ) tabs().setSelectedComponent( map.get(title) );
		}
		else throw new UnsupportedOperationException("can't remove tab by name without useMap enabled");
	}
	

	protected JFrame frame = null;
	protected JTabbedPane tabs = null;
	
	/**
	 * Created lazily; initLayout and the nested branch of ensureVisible read the field directly
	 * and rely on an earlier call here.
	 */
	public JTabbedPane tabs() {
		if(tabs==null) tabs = new JTabbedPane();
		return tabs;
	}
	
	public void addAttentionRequestListener(AttentionRequestListener listener) {
		if(attentionRequestListeners==null) {
			attentionRequestListeners = new HashSet<AttentionRequestListener>();
		}
		attentionRequestListeners.add(listener);
	}
	
	public void removeAttentionRequestListener(AttentionRequestListener listener) {
		if(attentionRequestListeners==null) return;
		attentionRequestListeners.remove(listener);
	}
	
	/**
	 * The event is built once, for the first listener, and shared by all of them; with no
	 * listeners nothing is built.
	 */
	public void fireAttentionRequested(AttentionRequestEvent.Type type) {
		if(attentionRequestListeners==null) return;
		AttentionRequestEvent event = null;
		for(AttentionRequestListener listener: attentionRequestListeners) {
			if(event==null) {
				event = new AttentionRequestEvent(type, this);
			}
			listener.attentionRequested(event);
		}
	}
	
	protected boolean dlafd = false;
	
	protected static Preferences prefs = Preferences.userNodeForPackage(JConsole.class);
	protected String title = "console";
	
	/**
	 * Makes initComponents build a TFrame instead of a plain JFrame.
	 */
	protected boolean useAlpha = false;
	
	protected boolean onTop = true;
	
	/**
	 * The on-top state the frame last received from ensureVisible, restored by
	 * overrideAlwaysOnTop(false).
	 */
	protected boolean shouldBeOnTop;

	/**
	 * Maps a title to its tab component; consulted only while useMap is true.
	 */
	protected Map<String, Component> map = new Hashtable<String, Component>();
	
	/**
	 * Above this many tabs, addTab drops the oldest one.
	 */
	protected int maxTabs = 8;
	
	protected boolean useMap = true;
	
	protected static List<JConsole> instances = new ArrayList<JConsole>(1);
	
	/**
	 * The order matters: initLayout uses the frame that initComponents builds.
	 */
	protected void initialise() {
		initComponents();
		initActions();
		initLayout();
	}
	
	protected void initComponents() {
		
		if(allowFrame) {
		
			// Set before the frame is constructed, because the flag applies to frames created
			// afterwards.
			JFrame.setDefaultLookAndFeelDecorated(this.dlafd);
		
			if(useAlpha) {
				this.frame = new TFrame(title);
			}
			else{
				this.frame = new JFrame(title);
			}
			
			// A missing console icon, or one that is not an ImageIcon, only prints a stack trace;
			// the frame keeps its default icon.
			try {
				ImageIcon imageIcon = (ImageIcon)Utilities.getIcon("console");
				frame.setIconImage(imageIcon.getImage());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					// Stores the frame configuration under the JConsole class on close, so that
					// loadFrameConfiguration can restore it later.
					Utilities.saveFrameConfiguration(frame, JConsole.class);
				}
			});
			
		}//if allow frame
		
	}//init components
	
	
	protected void initActions() {
	}
	
	protected void initLayout() {
		
		if(allowFrame) {
			
			// Restores what the closing listener saved, before the frame is shown.
			Utilities.loadFrameConfiguration(frame, JConsole.class);
			
			// Uses the tabs field directly; ensureVisible creates it through tabs() before it
			// calls initialise.
			frame.add(tabs);
			
			frame.setVisible(true);
		}
		
	}//initLayout
	
	/**
	 * Passing true drops every framed console from always-on-top; passing false restores each
	 * console's shouldBeOnTop. Consoles without a frame are skipped, and any exception is only
	 * printed.
	 */
	public static void overrideAlwaysOnTop(boolean enable) {
		try {
			for(JConsole console: instances) {
				if(console.frame==null) continue;
				if(enable) console.frame.setAlwaysOnTop(false);
				else{
					console.frame.setAlwaysOnTop(console.shouldBeOnTop);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}//overrideAlwaysOnTop

}//class
