package gpf.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

/**
 * An AbstractAction whose actionPerformed forwards to a replaceable ActionListener and does
 * nothing while none is set. The delegate can be set through the constructor, the setter or the
 * public field.
 */
public class DelegatedAction extends AbstractAction {
	private static final long serialVersionUID = 0L;
	
	public ActionListener delegate;
	
	public DelegatedAction() {
		super();
	}
	
	public DelegatedAction(ActionListener delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if(delegate != null) delegate.actionPerformed(e);		
	}

	public void setDelegate(ActionListener delegate) {
		this.delegate = delegate;
	}

	public ActionListener getDelegate() {
		return delegate;
	}	
}
