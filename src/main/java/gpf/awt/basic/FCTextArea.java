/*
 * A text area whose caret, when moved by one character on its own, jumps to the end or start of
 * the run of ASCII letters it entered. A caret listener compares each new caret position with the
 * one it last recorded. A change in text length counts as an edit, and only the new position is
 * kept. Holding Shift turns the jump off through a flag that key handling sets.
 */
package gpf.awt.basic;

import gpf.awt.CSSColours;

import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class FCTextArea extends JTextArea {
    /**
     * Its recorded index and length start at 0, so with non-empty text the first caret event
     * counts as an edit.
     */
    protected CaretOverdrive overdrive = new CaretOverdrive();

    public FCTextArea() {
        addCaretListener(overdrive);

    }

    public FCTextArea(String text) {
        super(text);
        addCaretListener(overdrive);
        setBackground(CSSColours.whiteSmoke);
    }

    public void processKeyEvent(KeyEvent e) {
        super.processKeyEvent(e);
        // The flag is set after the superclass has processed the key, and Shift disables the jump.
        overdrive.setEnable(!e.isShiftDown());
    }

    public class CaretOverdrive implements CaretListener {
        protected boolean enable = true;
        protected int index, len;

        public boolean getEnable() {
            return enable;
        }

        public void setEnable(boolean setting) {
            enable = setting;
        }

        public void caretUpdate(CaretEvent e) {
            if (!enable) return;
            // The flag is cleared while working because setCaretPosition below fires this listener
            // again, and the early return stops that nested call from moving the caret.
            enable = false;

            String text = FCTextArea.this.getText();
            int dot = e.getDot();

            int delta = dot - index;

            int len1 = text.length();
            // A change in text length means an edit, not a caret move, so only the new length and
            // caret position are recorded.
            if (len != len1) {
                len = len1;
                index = dot;
                enable = true;
                return;
            }
            len = len1;

            // Moving right by one, in "foo bar" from 4 to 5 (just past 'b'), the scan runs forward
            // from 'a' and stops at the text end, 7. If the character just stepped over is a
            // break, the caret stays.
            if (delta == 1 && dot < len - 1) {
                if (isCaretBreak(text.charAt(dot - 1))) {
                    index = dot;
                    enable = true;
                    return;
                }
                while (!isCaretBreak(text.charAt(dot))) {
                    dot++;
                    if (dot == len) break;
                }
                FCTextArea.this.setCaretPosition(dot);
            }

            // Moving left by one, in "foo bar" from 6 to 5, the scan runs back past 'b' and stops
            // at 4, just after the space. Positions 2 and below never jump.
            if (delta == -1 && dot > 2 && dot < len) {
                if (isCaretBreak(text.charAt(dot))) {
                    index = dot;
                    enable = true;
                    return;
                }
                // The loop also stops at 0 when the letters reach the start of the text.
                while (!isCaretBreak(text.charAt(dot - 1)) && --dot >= 1) {}
                FCTextArea.this.setCaretPosition(dot);
            }

            index = dot;
            enable = true;
        }

        /**
         * Only ASCII letters count as word characters, so digits, punctuation, whitespace and
         * accented letters all break a run.
         */
        public boolean isCaretBreak(char xC) {
            if (xC >= 'a' && xC <= 'z') return false;
            if (xC >= 'A' && xC <= 'Z') return false;
            return true;
        }
    }
}
