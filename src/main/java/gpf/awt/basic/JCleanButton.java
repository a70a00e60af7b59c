/*
 * A flat button with grey 10-point plain text on white, no focus outline, and a thin black line
 * padded by 2 pixels inside.
 */
package gpf.awt.basic;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;

public class JCleanButton extends JButton {
    protected static final Font cleanFont = new Font(null, Font.PLAIN, 10);

    public JCleanButton(String caption) {
        super(caption);
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2),
                BorderFactory
                        .createCompoundBorder(BorderFactory.createLineBorder(Color.black), BorderFactory.createEmptyBorder(2, 2, 2, 2))));
        setFocusPainted(false);
        setBackground(Color.white);
        setForeground(Color.gray);
        setFont(cleanFont);
    }
}
