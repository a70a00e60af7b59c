/*
 * Lets the user create a new child element. A text field takes a name and/or parameters, and an
 * optional enumerator picks the element type. Enter in the field, the add button or the "add: "
 * label passes both to the model's create method. loadModel fills the enumerator from the model's
 * component types and shows it only when there is at least one; clearModel takes it away again.
 * updateUI shows or hides the label and add button according to easy mode, and it checks each
 * component for null because it can run before they are created. print, debug and warn write to
 * standard output, prefixed with the class name.
 */
package gpf.awt.data;

import gpf.awt.CSSColours;
import gpf.awt.HexaComponent;
import gpf.awt.HexaUIManager;
import gpf.awt.JEnumerator;
import gpf.awt.Utilities;
import gpf.awt.basic.RoundedButton;
import gpf.awt.icon.CrossIcon2;
import gpf.awt.mvc.JCloseableView;
import gpf.awt.neo.TextField;
import gpf.util.Format;

import gpi.data.ConstructorModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JConstructor extends JCloseableView<ConstructorModel<Action>> implements ActionListener, HexaComponent {

	/**
	 * SPEC colours the buttons; SPEC3 and SPEC2 are the top and bottom of the text field's
	 * gradient.
	 */
	protected final static Color SPEC = new Color(0.6f, 0.7f, 0.8f);
	protected final static Color SPEC2 = new Color(0.87f, 0.87f, 0.92f);
	protected final static Color SPEC3 = new Color(0.92f, 0.92f, 0.95f);

	protected RoundedButton label;

	protected JTextField param;

	protected JEnumerator type;

	protected RoundedButton add;

	protected JPanel trailer;

	protected boolean keepParamater;

	private static final long serialVersionUID = 0;

	@Override
	public void effectModel() {
	}

	public void initComponents() {
		super.initComponents();
		param = new TextField(8) {
			private static final long serialVersionUID = 0;

			public void paint(Graphics g) {
				Graphics2D g2 = (Graphics2D) g;
				// The gradient spans the first 16 pixels and keeps SPEC2 below that. It is filled
				// before the normal painting because the field is non-opaque.
				g2.setPaint(new GradientPaint(0, 0, SPEC3, 0, 16, SPEC2));
				g.fillRect(0, 0, getWidth(), getHeight());
				super.paint(g);
			}
		};
		param.setOpaque(false);
		param.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		param.setToolTipText("new elem. name and/or parameters");
		type = Utilities.createSmallEnumerator();
		type.setBorder(null);
		type.setToolTipText("select element type");
		CrossIcon2 icon = new CrossIcon2(12);
		icon.setFillColor(CSSColours.darkBlue);
		icon.setStrokeColor(CSSColours.darkBlue);
		// In easy mode this button sits at the east end of the trailer panel.
		add = new RoundedButton(icon, false, true);
		add.setButtonFor(param);
		add.setBackground(SPEC);
		trailer = new JPanel(new BorderLayout());

	}

	public void initActions() {
		super.initActions();
		param.addActionListener(this);
		add.addActionListener(this);
	}

	public void initLayout() {
		super.initLayout();
		add(param);
		add(trailer, BorderLayout.EAST);
		// In other modes the trailer stays empty until loadModel adds the type enumerator.
		if (HexaUIManager.getEasy()) trailer.add(add, BorderLayout.EAST);
		updateUI();
	}

	public void clearModel() {
		// Removes the enumerator so that the next loadModel adds it back only if that model has
		// types.
		trailer.remove(type);
	}

	public void loadModel() {
		String[] componentTypes = model.getComponentTypes();
		debug("component types: ", componentTypes, "(", model, ")");
		if (componentTypes.length >= 1) {
			debug("show enum button");
			// One Action per type name, in the same order, handed to the enumerator together with
			// the names.
			Action[] actions = new Action[componentTypes.length];
			System.out.println("build actions table");
			for (int i = 0; i < componentTypes.length; i++) {
				actions[i] = model.getComponentTypeModel(componentTypes[i]);
				System.out.println(actions[i]);
			}
			System.out.println("\\build actions table");
			type.setEnumeration(componentTypes, actions);
			trailer.add(type);
		} else {
			debug("don't show enum button", componentTypes.length);
		}
		// Clears any text left over from the previous model.
		param.setText("");
	}

	/**
	 * Shared handler for Enter in the field, the add button and the label. The text, which may be
	 * empty, goes to the model together with the current type choice. The field is then cleared
	 * for the next entry.
	 */
	public void actionPerformed(ActionEvent e) {
		String value = param.getText();
		String comptype = type.getValue();
		model.create(value, comptype);
		param.setText("");
	}

	public void updateUI() {
		if (HexaUIManager.getEasy()) {
			// The label is created once, the first time easy mode is active once the text field
			// exists, so its listener is registered only once.
			if (label == null && param != null) {
				label = new RoundedButton("add: ", true, false);
				label.setBackground(SPEC);
				label.setButtonFor(param);
				label.addActionListener(this);
			}
			if (label != null) add(label, BorderLayout.WEST);
			if (trailer != null) trailer.add(add, BorderLayout.EAST);
		} else {
			// Leaving easy mode drops the label and the add button, so only the text field and the
			// enumerator remain.
			if (label != null) remove(label);
			if (type != null) type.setBorder(null);
			if (trailer != null) trailer.remove(add);
		}
	}

	public void print(Object... params) {
		// Joins Format.toString of each argument with no separator.
		StringBuffer b = new StringBuffer();
		for (Object param : params)
			b.append(Format.toString(param));
		System.out.println(getClass().getName() + ": " + b);
	}

	public void debug(Object... params) {
		// DEBUG is a constant set to true, so these messages always print.
		if (DEBUG) {
			StringBuffer b = new StringBuffer();
			for (Object param : params)
				b.append(Format.toString(param));
			System.out.println(getClass().getName() + ": " + b);
		}
	}

	public static final boolean DEBUG = true;
	public static final boolean VERBOSE = true;
	public static final boolean WARN = true;

	public void warn(Object... params) {
		if (WARN) {
			StringBuffer b = new StringBuffer();
			for (Object param : params)
				b.append(Format.toString(param));
			System.out.println("WARNING: " + getClass().getName() + ": " + b);
		}
	}

}
