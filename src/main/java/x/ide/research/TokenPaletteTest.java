/*
 * Shows a text area beside a list of the distinct tokens in its text, and refreshes the list as
 * the user edits. Document events add their lengths to a running count. Once that count reaches 8,
 * the list model tokenizes the whole text again into a sorted set. The back quote key moves focus
 * between the area and the list, and space in the list inserts the selected token at the caret.
 */
package x.ide.research;

import gpf.awt.Utilities;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TokenPaletteTest extends JPanel implements DocumentListener, KeyListener {

	private static final long serialVersionUID = 0L;
	/**
	 * Characters inserted, removed or changed since the last refresh; reset to 0 whenever it
	 * reaches 8.
	 */
	protected int changeCount;
	protected JTextArea area;
	protected JScrollPane scroll;
	protected JList tokens;
	protected TokenListModel listModel;
	
	public TokenPaletteTest(){
		initComponents();
		initActions();
		initLayout();
	}
	
	protected void initActions(){
		tokens.addKeyListener(new ListDriver());
		area.getDocument().addDocumentListener(this);
	}
	
	protected void initComponents(){
		area = new JTextArea(){

			private static final long serialVersionUID = 0L;

			// The back quote key is never passed on, so it is never typed,
			// but a press still reaches keyPressed to move focus.
			@Override
			public void processKeyEvent(KeyEvent e) {
				switch (e.getID()){
				case KeyEvent.KEY_PRESSED:
					if (e.getKeyCode() == KeyEvent.VK_BACK_QUOTE){
						// the back quote key only moves the focus, it is not typed
					}else{
						super.processKeyEvent(e);
					}
					keyPressed(e);
					break;
				// Typed and released back quote events are dropped. A typed event carries no key
				// code, so the char test is the one that catches it.
				default:
					if (e.getKeyChar() == '`'){
						return;
					}
					if (e.getKeyCode() == KeyEvent.VK_BACK_QUOTE){
						return;
					}
					super.processKeyEvent(e);
				}
			}
			
		};
		// The text area is placed inside scroll by initLayout, not here.
		area.setTabSize(2);
		scroll = new JScrollPane();
		listModel = new TokenListModel();
		tokens = new JList(listModel);
	}
	
	protected void initLayout(){
		setLayout(new BorderLayout());
		scroll.setViewportView(area);
		add(scroll);
		add(new JScrollPane(tokens), BorderLayout.EAST);
	}
	@Override
	public void changedUpdate(DocumentEvent e) {
		checkChanges(e.getLength());
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		checkChanges(e.getLength());
	}

	public void keyPressed(KeyEvent e) {
		System.out.println(e.getKeyCode());
		switch (e.getKeyCode()){
		case KeyEvent.VK_BACK_QUOTE: System.out.println("to list");tokens.requestFocus();break;
		default:
		}
	}

	public void keyReleased(KeyEvent e) {		
	}

	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		checkChanges(e.getLength());
	}

	protected void checkChanges(int len){		
		// Removals count as well as inserts. For example, typing five characters and deleting
		// three adds 5 and 3, which reaches 8 and rebuilds the list.
		changeCount += len;
		if (changeCount >= 8){
			System.out.println("update tokens");
			changeCount = 0;
			updateTokens();
			
		}
	}
	
	public static void main(String[] args) {
		Utilities.frame(new TokenPaletteTest(), TokenPaletteTest.class);
	}
	
	public void updateTokens(){
		listModel.update(area.getText());
	}
	
	public class ListDriver implements KeyListener{
		public void keyTyped(KeyEvent e) {}

		public void keyReleased(KeyEvent e) {}			
		
		public void keyPressed(KeyEvent e){
			switch (e.getKeyCode()){
			case KeyEvent.VK_SPACE:
				Object selected = tokens.getSelectedValue();
				// The insert fires insertUpdate, so inserted tokens also count toward the next
				// refresh.
				if (selected != null) area.insert(selected.toString(), area.getCaretPosition());
				break;
			case KeyEvent.VK_BACK_QUOTE: System.out.println("back to text");area.requestFocus();break;
			}
		}
	}
	public class TokenListModel extends AbstractListModel{
		private static final long serialVersionUID = 0L;
		/**
		 * The TreeSet removes duplicates and sorts the tokens; tokens copies them into an
		 * indexable list for the JList.
		 */
		protected SortedSet<String> tokenSet = new TreeSet<String>();
		protected List<String> tokens = new ArrayList<String>();
		@Override
		public Object getElementAt(int index) {
			return tokens.get(index);
		}

		@Override
		public int getSize() {
			return tokens.size();
		}
		
		public void update(String text){
			// Whitespace, brackets, quotes and the + - / * | operators are delimiters, while
			// commas, dots and semicolons stay in tokens. For example, "a(b, c)" yields "a", "b,"
			// and "c".
			StringTokenizer tok = new StringTokenizer(text, " \t\n\r\f(){}[]<>|+-/*\"'");
			tokenSet.clear();
			while (tok.hasMoreElements()){
				tokenSet.add(tok.nextToken());
			}
			// Listeners learn that the whole old range is gone and the whole new range is added.
			// The emptiness checks avoid sending an interval that ends at -1.
			if (!tokens.isEmpty()){
				fireIntervalRemoved(this, 0, tokens.size() - 1);
			}
			tokens.clear();
			tokens.addAll(tokenSet);
			if (!tokens.isEmpty()){
				fireIntervalAdded(this, 0, tokens.size() - 1);
			}
		}
	}
}
