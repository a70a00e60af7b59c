/*
 * Shows the items of a SelectorModel in an editable combo box, with optional load, snapshot, back,
 * forward and open-target controls laid out in one horizontal row. The combo and buttons report to
 * actionPerformed, which drops events while disableEvents is set or too soon after the last
 * handled one, then dispatches to an *Activated method. Text entered in the combo is interpreted
 * by selectorActivated: an empty entry requests deletion, a listed name selects it, and an
 * unlisted one renames or creates an item. The field value holds the last accepted name and is the
 * subject of delete and rename, while disableEvents wraps programmatic combo changes so they are
 * not taken as user input.
 */
package gpf.awt.data;

import gpf.awt.HexaComponent;
import gpf.awt.JEnumerator;
import gpf.awt.Neo;
import gpf.awt.Utilities;
import gpf.awt.icon.FileIconFactory;

import gpi.data.SelectorModel;
import gpi.io.Factory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.Border;

/** Implements a model based data selector.
 * Models should be implemented using {@link SelectorModel}.
 * */
public class JSelector extends JPanel implements ActionListener, HexaComponent {
    
    protected SelectorModel model;
    /**
     * Last name accepted by selectorActivated or selectionChanged, null until one is; delete and
     * rename act on it rather than on the combo's current text.
     */
    protected String value = null;
    
    public enum OpenMode
    {SAME_WINDOW,
     NEW_WINDOW
    };
    
	private static final long serialVersionUID = 0L;

	protected static final Border comboBorder = BorderFactory
    .createEmptyBorder(0,3,0,3);
    protected static final Font comboFont = 
        new Font("dialog",Font.PLAIN,11);
    protected static final Color comboForeground =
        new Color(.5f,.5f, .6f);
    
/**
 * The empty string, which selectorActivated treats as a deletion request for value.
 */
protected static final String EMPTY = "";
    
    protected JComboBox selector;
    /**
     * Created lazily by selectPath and then reused.
     */
    protected JFileChooser finder;
    protected JButton load;
    protected JButton snapshot;
    protected JButton back;
    protected JButton forward;
    protected JEnumerator openTarget;
    
    public boolean getEnableDelete() {
		return enableDelete;
	}

	public void setEnableDelete(boolean value) {
		this.enableDelete = value;
	}

	protected boolean enableDelete = false;
    
    public boolean getEnableRename() {
		return enableRename;
	}

	public void setEnableRename(boolean enableRename) {
		this.enableRename = enableRename;
	}

	protected boolean enableRename = false;
    
    
    protected boolean enableLoad = false;
    protected boolean enableSnapshot = false;
    protected boolean enableBack = false;
    protected boolean enableForward = false;
    protected boolean enableOpenTargetSelect = false;
    
    /**
     * Event time, from ActionEvent.getWhen, of the last event actionPerformed handled; the initial
     * 0 lets the first event through.
     */
    protected long lastEventDate = 0l;
    /**
     * True while this class changes the combo itself, so that actionPerformed ignores the action
     * events those changes fire.
     */
    protected boolean disableEvents = false;

	/**
	 * Builds a bare selector with no buttons; model must be non-null because initialise fills the
	 * combo from it.
	 */
	public JSelector(SelectorModel model) {
		this.model = model;
		initialise();
	}

	/**
	 * The flags are stored before initialise because all three init steps read them to decide
	 * which buttons exist, get listeners and are added.
	 */
	public JSelector(boolean enableLoad, boolean enableSnapshot,SelectorModel model) {
    	this.enableLoad = enableLoad;
    	this.enableSnapshot = enableSnapshot;
    	this.model = model;
    	initialise();
    }

	
	/**
	 * Adds back and forward buttons and the open-target enumerator as requested; as above, the
	 * flags must be set before initialise runs.
	 */
	public JSelector(boolean enableBack, boolean enableForward, boolean enableOpenTarget,SelectorModel model) {
    	this.enableBack = enableBack;
    	this.enableForward = enableForward;
    	this.enableOpenTargetSelect = enableOpenTarget;
    	this.model = model;
    	initialise();
    }
    
    /**
     * Order matters: components must exist before listeners are attached to them and before the
     * layout adds them.
     */
    protected void initialise() {
    	initComponents();
        initActions();
        initLayout();
    }
    
    protected void initComponents() {
    	if(enableLoad) {
    		load = Utilities.createBorderlessButton("load");
    	}
    	if(enableSnapshot) {
			snapshot = Utilities.createBorderlessButton("snapshot");
		}
    	
    	if(enableBack) {
    		back = Utilities.createBorderlessButton("back");
    	}
    	if(enableForward) {
			forward = Utilities.createBorderlessButton("forward");
		}
    	
    	// The enumerator's values and icons come from two helpers that walk OpenMode in the same
    	// order, so entry i pairs a value with its icon.
    	if(enableOpenTargetSelect) {
    		openTarget = 
    			new JEnumerator(getOpenTargetModeValues(),
    							getOpenTargetModeIcons());
		}
    	
    	// The combo takes the panel colours; modelChanged fills it here, before initActions
    	// registers this panel as its listener.
    	selector = Neo.createCombo((Color) null, comboForeground, comboFont);
    	selector.setEditable(true);
    	selector.setBackground(getBackground());
    	selector.setForeground(getForeground());
    	modelChanged();
    }

    
    protected void initActions() {
    	if(enableLoad) {
    		load.addActionListener(this);
    	}
    	if(enableSnapshot) {
    		snapshot.addActionListener(this);
		}
    	if(enableBack) {
    		back.addActionListener(this);
    	}
    	if(enableForward) {
    		forward.addActionListener(this);
		}
    	if(enableOpenTargetSelect) {
    		openTarget.addActionListener(this);
		}
    	selector.addActionListener(this);
    }
    
    
    protected void initLayout() {
    	// Left to right: load, back, forward, the combo, snapshot, open target; components whose
    	// flag is off were never created and are skipped.
    	setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
    	if(enableLoad) {
    		add(load);
    	}
    	if(enableBack) {
    		add(back);
    	}
    	if(enableForward) {
    		add(forward);
    	}
    	add(selector);
    	if(enableSnapshot) {
    		add(snapshot);
		}
    	if(enableOpenTargetSelect) {
    		add(openTarget);
		}
    }
    
    protected void initLayout2() {
    	setLayout(new BorderLayout());
    	int countW = countWestButtons();
    	if(countW == 1) {
    		if(enableLoad) add(load,BorderLayout.WEST);
    		else if(enableBack) add(back,BorderLayout.WEST);
    		else if(enableForward) add(forward,BorderLayout.WEST);
    	}
    	else if(countW > 1) {
    		JPanel panel = new JPanel(new GridLayout(0,countW));
    		if(enableLoad) panel.add(load);
    		if(enableBack) panel.add(back);
    		if(enableForward) panel.add(forward);
    		add(panel,BorderLayout.WEST);
    	}
    	int countE = countEastButtons();
    	if(countE == 1) {
    		if(enableSnapshot) add(snapshot,BorderLayout.EAST);
    		else if(enableOpenTargetSelect) add(openTarget,BorderLayout.EAST);
    	}
    	else if(countE > 1) {
    		JPanel panel = new JPanel(new GridLayout(0,countE));
    		if(enableSnapshot) panel.add(snapshot,BorderLayout.EAST);
    		if(enableOpenTargetSelect) panel.add(openTarget,BorderLayout.EAST);
    		add(panel,BorderLayout.EAST);
    	}
    	add(selector,BorderLayout.CENTER);
    	
    }
    
    /**
     * Shows a file-open dialog with no parent and returns the chosen file's path, or null on
     * cancel or error; reusing one chooser keeps its current directory between calls.
     */
    public String selectPath() {
    	if(finder == null) finder = new JFileChooser();
    	switch(finder.showOpenDialog(null)) {
    	case JFileChooser.ERROR_OPTION:
    		return null;
    	case JFileChooser.APPROVE_OPTION:
    		return finder.getSelectedFile().toString();
    	case JFileChooser.CANCEL_OPTION:
    		return null;
    	default:
    		throw new RuntimeException("illegal return value for finder.showOpenDialog()");
    	}
    }
        
	public void setSelection(String name) {
    	selector.setSelectedItem(name);
    }
    
    public String getSelection() {
    	return (String) selector.getSelectedItem();
    }
    
    /**
     * Valid only when the open-target enumerator was enabled, since openTarget stays null
     * otherwise; the enumerator's value must be an OpenMode constant name such as NEW_WINDOW.
     */
    public OpenMode getOpenTargetMode() {
    	return OpenMode.valueOf(openTarget.getValue());
    }
        
    protected int countWestButtons() {
    	int count = 0;
    	if(enableLoad) count++;
    	if(enableBack) count++;
    	if(enableForward) count++;
    	return count;
    }
    
    protected int countEastButtons() {
    	int count = 0;
    	if(enableSnapshot) count++;
    	if(enableOpenTargetSelect) count++;
    	return count;
    }
    
    /**
     * Asks the default file icon factory for an icon named after each mode; the cast requires the
     * factory to return Icon objects.
     */
    protected Icon[] getOpenTargetModeIcons() {
    	OpenMode[] modes = OpenMode.values();
    	Icon[] result = new Icon[modes.length];
    	Factory factory = FileIconFactory.getDefault();
    	for(int i = 0; i < modes.length; i++) {
    		result[i] = (Icon) factory.instanciate(modes[i].toString());
    	}
    	return result;
    }
    
    protected String[] getOpenTargetModeValues() {
    	OpenMode[] modes = OpenMode.values();
    	String[] result = new String[modes.length];
    	for(int i = 0; i < result.length; i++) {
    		result[i] = modes[i].toString();
    	}
    	return result;
    }
    
    /**
     * The null check is needed because Swing can call this during the JPanel constructor, before
     * initComponents creates selector.
     */
    public void setBackground(Color color) {
    	super.setBackground(color);
    	if(selector != null) selector.setBackground(color);
    }
    
    public void setForeground(Color color) {
    	super.setForeground(color);
    	if(selector != null) selector.setForeground(color);
    }

    
    /**
     * Sets the font on both the panel and the combo; unlike the colour setters it has no null
     * check, so it is only usable after construction.
     */
    public void setSelectorFont(Font font) {
    	super.setFont(font);
    	selector.setFont(font);
    }

    
    /**
     * Refills the combo from the model in model order without touching value or disableEvents;
     * choicesChanged is the variant that keeps the current selection.
     */
    public void modelChanged() {
    	selector.removeAllItems();
    	final int count = model.getItemCount();
    	for(int i = 0; i < count; i++) {
    		selector.addItem(model.getItem(i));
    	}
    }
    
    
    /**
     * Suppresses events while the combo is cleared and refilled, then reselects the previous text
     * through selectionChanged; because the combo is editable, that text stays shown even if the
     * model no longer lists it.
     */
    public void choicesChanged() {
    	disableEvents = true;
        final String oldValue = getSelection();
        selector.removeAllItems();
        final int count = model.getItemCount();
        for(int i = 0; i < count; i++) {
        	selector.addItem(model.getItem(i));
        }
        selectionChanged(oldValue);
        disableEvents = false;
    }

    /**
     * Applies a selection decided elsewhere: updates the combo and value without consulting the
     * model and without triggering selectorActivated.
     */
    public void selectionChanged(String selection) {
    	disableEvents = true;
    	selector.setSelectedItem(selection);
    	value = selection; //no need for validation
    	disableEvents = false;
    }
    
    public void actionPerformed(ActionEvent event) {
    	
    	if(disableEvents) return;
    	
    	// Debounce by event time. With the last handled event at 1000, an event at 1400 is dropped
    	// and one at 1501 is handled. Open-target events are not dispatched here.
    	final long now = event.getWhen();
        if(now <= lastEventDate + 500l) return;
        lastEventDate = now;
        
    	final Object source = event.getSource();
    	if(source == selector) {
    		selectorActivated();
    	}
    	else if(source == load) {
    		loadActivated();
    	}
    	else if(source == snapshot) {
    		snapshotActivated();
    	}
    	else if(source == back) {
    		// backActivated only moves the combo; this call then hands the new item to the model.
    		backActivated();
    		selectorActivated();
    	}
    	else if(source == forward) {
    		forwardActivated();
    		selectorActivated();
    	}
    }
    
    /**
     * Decision order, e.g. with value "a": null text does nothing, "" goes to validateDelete, "a"
     * does nothing, a listed "b" is selected in the model, an unlisted "c" goes to renameOrNew; in
     * the last two cases value becomes the new name.
     */
    public void selectorActivated() {
    	String selection = (String) selector.getSelectedItem();
    	if(selection == null) return;
    	if(selection.equals(EMPTY)) { //an emptied entry asks for deletion
    		System.out.println("validate delete value:" + value);
    		validateDelete();
    		return;
    	}
    	if(selection.equals(value)) return;
    	if(model.containsItem(selection)) { //select existing project
    		model.selectItem(selection);
    	}
    	else {
    		renameOrNew(selection);
    	}
    	value = selection;
    }

    /**
     * Commits the combo's current text, which may have been typed but not yet accepted.
     */
    public void snapshotActivated() {
    	model.commitItem(getSelection());
    }

    /**
     * Moves one model index back and stops at the first item. The combo's action event from
     * setSelectedItem falls in the debounce window, so actionPerformed calls selectorActivated.
     */
    public void backActivated() {
    	final int currentIndex = 
    		model.indexOfItem(getSelection());
    	if(currentIndex <= 0) return;
    	final String target = model.getItem(currentIndex - 1);
    	selector.setSelectedItem(target);
    }
    
    public void loadActivated() {
    	final String selection = selectPath();
    	if(selection != null) {
    		model.loadItem(selection);
    	}
    }
    

    /**
     * Stops at the last item: with three items, index 2 returns and index 1 moves the combo to
     * item 2.
     */
    public void forwardActivated() {
    	final int currentIndex = 
    		model.indexOfItem(getSelection());
    	if(currentIndex >= (model.getItemCount() - 1)) return;
    	final String target = model.getItem(currentIndex + 1);
    	selector.setSelectedItem(target);
    }
    

    
    /**
     * Runs only with deletion enabled, an accepted value and at least two items, so one remains.
     * After confirmation, e.g. items a, b, c with value b, b leaves model and combo, and a becomes
     * value, the combo selection (set with events off) and the model's selection.
     */
    protected void validateDelete() {
    	if(! enableDelete) return;
    	if(value == null) return;
    	if(selector.getItemCount() <= 1) return;
    	if(Utilities.ask("delete '" + value + "'?")) {
    		model.deleteItem(value);
    		selector.removeItem(value);
    		value = (String) selector.getItemAt(0);
    		disableEvents = true;
    		selector.setSelectedItem(value);
    		disableEvents = false;
    		model.selectItem(value);
    	}
    }
    
    /**
     * With renaming enabled and confirmed, value is renamed in the model and its combo entry is
     * removed and re-added, moving it to the end of the list; otherwise, including when renaming
     * is off, a new item is created, appended and selected in the model.
     */
    protected void renameOrNew(String newItem) {
    	boolean yes;
    	if(enableRename) {
    		yes = Utilities.ask("Rename '" +
    				   value +
    				   "' to '" + 
    				   newItem + 
    				   "' (cancel to create a new project)?");
    	}
    	else yes = false;
    	if(yes) {
    		disableEvents = true;
    		model.renameItem(value,newItem);
    		selector.removeItem(value);
    		selector.addItem(newItem);
    		disableEvents = false;
    	}
    	else {
    		model.createItem(newItem);
    		selector.addItem(newItem);
    		model.selectItem(newItem);
    	}
    }
    
    protected void validateRevert() {
    	if(Utilities.ask("revert '" + value + "'?")) {
    		model.revertTo(value);
    	}
    }
    
}
