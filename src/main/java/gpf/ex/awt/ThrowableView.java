/*
 * Shows one throwable in one of two ways, a simple end-user view or a MultiThrowableView, held as
 * cards in a CardLayout. update reads the saved mode from user Preferences when none is set,
 * creates the matching view lazily, and passes it the model and last message. The Details button
 * on each view reaches actionPerformed, which switches to the other mode through setMode. setMode
 * flips the card and saves the choice under the key "mode".
 */
package gpf.ex.awt;

import gpf.adk.awt.ToolBarAndViewUI;
import gpf.awt.Fonts;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ThrowableView extends ToolBarAndViewUI<Throwable> implements ActionListener {
    /**
     * Set by setModel(Throwable, String) before the throwable is passed on, so the views get both
     * together.
     */
    protected String lastMessage = null;
    protected EndUserThrowableView endUserView;
    protected MultiThrowableView expertView;
    protected Mode mode;

    public static enum Mode {END_USER, EXPERT}

    public ThrowableView(Throwable e) {
        super(e);
    }


    public ThrowableView() {
    }

    public void setMode(Mode mode) {
        // Returning early keeps CardLayout.next from flipping away from the mode that is already
        // showing.
        if (this.mode == mode) {
            return;
        }

        switch (mode) {
            case END_USER:
                if (endUserView == null) {
                    setupEndUserView();
                }
                endUserView.setModel(model, lastMessage);
                ((CardLayout) this.getLayout()).next(this);
                break;

            case EXPERT:
                if (expertView == null) {
                    setupExpertView();
                }
                expertView.setModel(model, lastMessage);
                ((CardLayout) this.getLayout()).next(this);
                break;

            default:
                break;
        }

        this.mode = mode;

        // Failing to save the preference is only printed, so the switch still takes effect.
        try {
            Preferences.userNodeForPackage(this.getClass()).put("mode", this.mode.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setModel(Throwable e, String lastMessage) {
        this.lastMessage = lastMessage;
        this.setModel(e);
    }

    @Override
    public void update() {
        if (mode == null) {
            try {
                // Defaults to END_USER. A stored string that is not a constant makes valueOf
                // throw, and the catch falls back to END_USER.
                mode = Mode.valueOf(Preferences.userNodeForPackage(this.getClass()).get("mode", "END_USER"));
            } catch (Throwable e) {
                mode = Mode.END_USER;
                e.printStackTrace();
            }
        }

        switch (mode) {
            case END_USER:
                if (endUserView == null) {
                    setupEndUserView();
                }
                endUserView.setModel(model, lastMessage);
                break;

            case EXPERT:
                if (expertView == null) {
                    setupExpertView();
                }
                expertView.setModel(model, lastMessage);
                break;

            default:
                break;
        }
    }

    @Override
    protected void initActions() {
        super.initActions();
    }

    /**
     * Intentionally empty, because both views are built on first use in setupEndUserView or
     * setupExpertView.
     */
    @Override
    protected void initComponents() {

    }

    @Override
    protected void initLayout() {
        this.setLayout(new CardLayout());
    }

    protected void setupEndUserView() {
        endUserView = new EndUserThrowableView(model);
        endUserView.getDetailsButton().addActionListener(this);
        this.add(endUserView, "basic");
    }

    protected void setupExpertView() {
        expertView = new MultiThrowableView(model);
        // The expert view's Details button belongs to its inner ExpertThrowableView.
        expertView.getView().getDetailsButton().addActionListener(this);
        this.add(expertView, "expert");
    }

    public void actionPerformed(ActionEvent event) {
        // The end-user button leads to EXPERT and the expert button leads back to END_USER.
        Object source = event.getSource();

        if (endUserView != null) {
            if (source == endUserView.getDetailsButton()) {
                setMode(Mode.EXPERT);
            }
        }

        if (expertView != null) {
            if (source == expertView.getView().getDetailsButton()) {
                setMode(Mode.END_USER);
            }
        }
    }

    static JPanel createDetailsPanel(JButton detailsButton) {
        JPanel panel = new JPanel(new BorderLayout());
        // A 4-pixel margin, with the button pinned to the right edge.
        panel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

        panel.add(detailsButton, BorderLayout.EAST);

        return panel;
    }

    static JButton createDetailsButton(String name) {
        JButton detailsButton = new JButton(name);
        detailsButton.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black), BorderFactory.createEmptyBorder(2, 2, 2, 2)));
        detailsButton.setBackground(new Color(0.93f, 0.95f, 0.96f));
        detailsButton.setFont(Fonts.miniDialog);

        return detailsButton;
    }
}
