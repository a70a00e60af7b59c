package gpf.awt.event;

import java.awt.event.ActionListener;

import javax.swing.event.DocumentListener;

/**
 * General interface for observing widget modifications or actions. Must be implemented by clasess desiring to be
 * informed of these components actions - e.g. {@linkplain AbstractUIPanel}.
 * 
 * 
 */
@Deprecated
public interface WidgetListener extends ActionListener, DocumentListener
{
}
