package gpf.awt;

import java.awt.event.ActionListener;

import javax.swing.event.DocumentListener;

/**
 * Deprecated type combining action and document listener callbacks in one.
 */
@Deprecated
public interface WidgetListener extends ActionListener, DocumentListener{
}
