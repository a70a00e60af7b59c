/*
 * A horizontal bar with a caption label on the left, a text field in the centre and an icon button
 * on the right, placed by a BorderLayout. The constructor builds the parts, lays them out and then
 * calls updateUI, which sets the caption from the easy-mode flag of HexaUIManager. A listener
 * added through addActionListener is registered on both the button and the field, so a click on
 * the button and Enter in the field reach the same listener, which can then read the typed text
 * with getText.
 */
package x.ide.addressbar;

import gpf.awt.HexaComponent;
import gpf.awt.HexaUIManager;
import gpf.awt.Neo;
import gpf.awt.Utilities;
import gpf.awt.basic.RoundedButton;
import gpf.awt.basic.RoundedLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * AddressBar GUI component.
 */
public class JAddressBar extends JPanel implements HexaComponent
{

	private static final long serialVersionUID = 0L;

	protected JButton go;

	protected JTextField input;

	protected JLabel label;

	/**
	 * Constructor
	 */
	public JAddressBar()
	{
		initComponents();
		initActions();
		initLayout();
		updateUI();
	}

	/**
	 * Add listener to input button or field.
	 * 
	 * @param listener
	 */
	public void addActionListener(ActionListener listener)
	{
		go.addActionListener(listener);
		input.addActionListener(listener);
	}

	/**
	 * remove listener from input button or field
	 * 
	 * @param listener
	 */
	public void removeActionListener(ActionListener listener)
	{
		go.removeActionListener(listener);
		input.removeActionListener(listener);
	}

	/**
	 * get text from text field
	 * 
	 * @return the text of the input field
	 */
	public String getText()
	{
		return input.getText();
	}

	protected void initActions()
	{

	}

	protected void initComponents()
	{
		go = new RoundedButton("", false, true);
		go.setIcon(Utilities.getIcon("go"));
		go.setBackground(new Color(0.6f, 0.8f, 0.6f));

		input = Neo.createTextField(new Color(0.85f, 0.95f, 0.85f));

		label = new RoundedLabel("address", true, false);
		label.setBackground(new Color(0.6f, 0.8f, 0.6f));
		input.setToolTipText("open a browser for a file, folder, URL,  XPath or element");
	}

	protected void initLayout()
	{
		setLayout(new BorderLayout());
		add(label, BorderLayout.WEST);
		add(input);
		add(go, BorderLayout.EAST);

	}

	public void updateUI()
	{
		super.updateUI();
		// The JPanel constructor already calls updateUI before initComponents has run, while go
		// and label are still null; this guard skips the caption step on that first call.
		if (go == null) return;
		if (HexaUIManager.getEasy())
		{
			label.setText("address");
		}
		else
		{
			// Outside easy mode the caption becomes a single space rather than the word.
			label.setText(" ");
		}
	}
}
