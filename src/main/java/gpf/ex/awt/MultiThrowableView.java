/*
 * Collects throwables in a list on the left and shows the selected one in an ExpertThrowableView
 * in the centre, with a message label across the top. Each setModel call appends the throwable,
 * drops the oldest entry once the cap is passed, and selects the newest. Selecting an entry fires
 * valueChanged, which hands that throwable to the detail view. Both constructors run
 * initComponents, initActions and initLayout in that order, because the listener and the layout
 * need the list and view to exist first.
 */
package gpf.ex.awt;

import gpf.awt.Fonts;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;


public class MultiThrowableView extends JPanel implements ListSelectionListener {
    /**
     * Cap on list entries, shared by every instance. Each append removes at most one entry, so
     * with 256 the 257th throwable pushes out index 0. If the cap is lowered below the current
     * size, the list does not shrink but stays at that size.
     */
    protected static int MAX_THROWABLE_COUNT = 256;

    public static int getMAX_THROWABLE_COUNT() {
        return MAX_THROWABLE_COUNT;
    }

    public static void setMAX_THROWABLE_COUNT(int count) {
        MAX_THROWABLE_COUNT = count;
    }
    protected JList list;
    protected List<Throwable> model;

    public ExpertThrowableView getView() {
        return view;
    }

    protected JLabel customMessage;
    protected ExpertThrowableView view;

    public MultiThrowableView() {
        initComponents();
        initActions();
        initLayout();
    }

    public MultiThrowableView(Throwable e) {
        initComponents();
        initActions();
        initLayout();
        this.setModel(e);
    }

    public void initActions() {
        list.addListSelectionListener(this);
    }

    public void initComponents() {
        list = new JList();
        view = new ExpertThrowableView();

        customMessage = new JLabel();

        // setModel casts the list model to DefaultListModel, so this model type must be kept.
        list.setModel(new DefaultListModel());
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new CellRenderer());

        customMessage.setBorder(BorderFactory.createRaisedBevelBorder());
        view.setBorder(BorderFactory.createRaisedBevelBorder());
        list.setBackground(getBackground());
    }

    public void initLayout() {
        this.setLayout(new BorderLayout());
        JScrollPane pane = new JScrollPane(list);
        pane.setBorder(BorderFactory.createRaisedBevelBorder());

        // The list goes west and the detail view takes BorderLayout's default centre slot.
        this.add(pane, BorderLayout.WEST);
        this.add(view);

        this.add(customMessage, BorderLayout.NORTH);
    }

    public void setModel(Throwable e) {
        // Never reassigned, so this overload always clears the message label.
        String lastMessage = null;
        DefaultListModel model = ((DefaultListModel) list.getModel());

        model.addElement(e);

        if (model.getSize() > MAX_THROWABLE_COUNT) {
            model.remove(0);
        }

        // Selecting the last index normally fires valueChanged, which shows the new throwable in
        // the detail view.
        list.setSelectedIndex(model.getSize() - 1);

        if (lastMessage == null) {
            customMessage.setText("");
        } else {
            customMessage.setText("last message: " + lastMessage);
        }

    }

    public void setModel(Throwable e, String lastMessage) {
        DefaultListModel model = ((DefaultListModel) list.getModel());

        model.addElement(e);

        if (model.getSize() > MAX_THROWABLE_COUNT) {
            model.remove(0);
        }

        list.setSelectedIndex(model.getSize() - 1);

        if (lastMessage == null) {
            customMessage.setText("");
        } else {
            customMessage.setText("last message: " + lastMessage);
        }

    }

    public void valueChanged(ListSelectionEvent event) {
        // getSelectedValue returns null when nothing is selected, and that null is passed on to
        // the view.
        Throwable selectedValue = (Throwable) list.getSelectedValue();
        view.setModel(selectedValue);
    }

    public class CellRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            this.setFont(Fonts.smallCode);

            // Pads the one-based index to three characters: index 0 gives "  1" and index 9 gives
            // " 10". After the first pad the length is 3, so the second branch is skipped. Numbers
            // of four or more digits are left unpadded.
            String text = Integer.toString(index + 1);
            if (text.length() == 1) {
                text = "  " + text;
            }
            if (text.length() == 2) {
                text = " " + text;
            }
            // Shows, for example, "  1 IOException  " (the throwable's simple class name, not its
            // message).
            this.setText(text + " " + value.getClass().getSimpleName() + "  ");

            return this;
        }
    }
}
