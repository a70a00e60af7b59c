/*
 * Static factory that builds the gpf.awt.neo subclasses of Swing buttons, check boxes, combo boxes
 * and text components, as well as plain JLabels. Where a path is given, the icon is loaded through
 * Utilities.getIcon. Labels all get Fonts.dialog and dark gray text so they look alike. Each call
 * builds a new component.
 */
package gpf.awt;

import gpf.awt.neo.Button;
import gpf.awt.neo.CheckBox;
import gpf.awt.neo.ComboBox;
import gpf.awt.neo.TextArea;
import gpf.awt.neo.TextField;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Factory for swing components.
 */
public class Neo {

    public static JButton createButton(String aHint, String aPath) {
        return new Button(aHint,
                Utilities.getIcon(aPath));
    }

    public static JButton createButton(String aHint) {
        return new Button(aHint);
    }

    public static JButton createButton(Icon icon) {
        return new Button(icon);
    }

    public static JCheckBox createCheckBox(String aText) {
        // The one-argument form starts unselected.
        return new CheckBox(aText, false);
    }

    public static JCheckBox createCheckBox(String aText, boolean aSelected) {
        return new CheckBox(aText, aSelected);
    }

    public static JComboBox createCombo(ComboBoxModel aModel, Color aBgColor, Color aFgColor, Font aFont) {
        // Colors and font are applied as given, unlike the overload below, which skips null
        // arguments.
        JComboBox combo = new ComboBox(aModel);
        combo.setBackground(aBgColor);
        combo.setForeground(aFgColor);
        combo.setFont(aFont);
        return combo;
    }

    public static JComboBox createCombo(Color aBgColor, Color aFgColor, Font aFont) {
        JComboBox combo = new ComboBox();
        // A null argument leaves the look and feel's default for that property.
        if (aBgColor != null) {
            combo.setBackground(aBgColor);
        }
        if (aFgColor != null) {
            combo.setForeground(aFgColor);
        }
        if (aFont != null) {
            combo.setFont(aFont);
        }
        return combo;
    }

    public static JTextField createTextField(int columns) {
        return new TextField(columns);
    }

    public static JTextArea createTextArea() {
        return new TextArea();
    }

    public static JTextField createTextField(Color aBgColor) {
        JTextField tf = new TextField();
        tf.setBackground(aBgColor);
        return tf;
    }

    public static JTextField createTextField() {
        return new TextField();
    }
    
    public static JLabel createLabel(String aText) {
        JLabel label = new JLabel(aText);
        label.setFont(Fonts.dialog);
        label.setForeground(Color.darkGray);
        return label;
    }

    public static JLabel createLabel(String aText, String aPath) {
        JLabel label = new JLabel(aText);
        label.setFont(Fonts.dialog);
        // Same styling as the text-only label, with an icon loaded from the path.
        label.setIcon(Utilities.getIcon(aPath));
        label.setForeground(Color.darkGray);
        return label;
    }
    
    public static JLabel createLabel() {
        JLabel label = new JLabel();
        label.setFont(Fonts.dialog);
        label.setForeground(Color.darkGray);
        return label;
    }
    
}
