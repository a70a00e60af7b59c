/*
 * A transparent text area that paints translucent orange bands behind chosen row numbers and shows
 * a tooltip for the row under the mouse. lines and tips are parallel arrays, and tips[i] belongs
 * to row lines[i]. A mouse motion listener feeds each pointer position to selectTip.
 */
package gpf.awt.basic;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

public class HLinesText extends JTextArea {
    public int lines[] = null;
    public static Color highlight = new Color(1F, 0.5F, 0F, 0.2F);
    public String tips[] = null;
    public TipsTool tipstool = new TipsTool();

    public HLinesText() {
        super();
        setTabSize(2);
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 2));
        addMouseMotionListener(tipstool);
    }

    public void setHighlightedLines(int lines[]) {
        this.lines = lines;
    }

    /**
     * Bands are filled first and the text painted over them, and because the area is non-opaque
     * its own paint leaves them visible. Row r starts at top inset plus r times row height, so row
     * 3 with a 2-pixel inset and 16-pixel rows starts at y 50.
     */
    public void paint(Graphics g) {
        if (lines == null) {
            super.paint(g);
            return;
        }
        g.setColor(highlight);
        Insets i = getInsets();
        for (int l = 0; l < lines.length; l++)
            g.fillRect(0, i.top + lines[l] * getRowHeight(), getWidth() - i.right, getRowHeight());
        super.paint(g);
    }

    public void setTips(String[] tips) {
        this.tips = tips;
    }

    public void selectTip(int x, int y) {
        if (tips == null) return;
        // Integer division turns y into a zero-based row. A row without a band clears the tooltip,
        // and tips needs an entry for each index of lines.
        int row = (y - getInsets().top) / getRowHeight();
        for (int i = 0; i < lines.length; i++)
            if (lines[i] == row) {
                setToolTipText(tips[i]);
                return;
            }
        setToolTipText(null);
    }

    public class TipsTool implements MouseMotionListener {

        public void mouseDragged(MouseEvent e) {}

        public void mouseMoved(MouseEvent e) {
            selectTip(e.getX(), e.getY());
        }
    }
}
