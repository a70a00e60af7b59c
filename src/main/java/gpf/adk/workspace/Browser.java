/*
 * Controller that ties a browser model to its view inside a workspace. It listens to the model for
 * target and history changes and to the view for desktop requests. When the target changes, the
 * workspace's object manager builds a component for it and the view shows it. History changes only
 * refresh the view's history list. Open requests from the view go to the workspace, and close
 * requests ask the workspace to close this browser.
 */
package gpf.adk.workspace;

import gpf.adk.core.ObjectManager;
import gpf.adk.event.BrowserEvent;
import gpf.adk.event.BrowserListener;
import gpf.adk.event.DesktopEvent;
import gpf.adk.event.DesktopListener;
import gpf.awt.JModal;
import gpf.mvc.SControl;
import gpf.util.Format;

import javax.swing.JComponent;

public class Browser<D> extends SControl<BrowserModel<D>, BrowserUI<D>>
	implements BrowserListener<D>, DesktopListener<D>
{
	protected Workspace<D> workspace;

	public ObjectManager<?,JComponent,D> manager()
	{
		return workspace.getManager();
	}

	public Workspace<D> getWorkspace()
	{
		return workspace;
	}

	public void setWorkspace(Workspace<D> workspace)
	{
		this.workspace = workspace;
	}

	/**
	 * Fields are set before initActions so the listeners register on the given model and view. The
	 * model's current target is then shown at once, which requires a non-null model.
	 */
	public Browser(BrowserModel<D> model, BrowserUI<D> view, Workspace<D> ws)
	{
		this.model = model;
		this.view = view;
		this.workspace = ws;

		initActions();
		targetChanged(model.getTarget());
	}

	public void initActions()
	{
		if(model != null)
		{
			model.addBrowserListener(this);
		}

		if(view != null)
		{
			view.addDesktopListener(this);
		}
	}

	public void targetChanged(D target)
	{
		if(target==null) return;

		// Needs the workspace set and its manager able to build a component for the target; a
		// missing view is reported as a NullPointerException.
		JComponent v = manager().getComponent(target, this).getView();
		if(v ==null)
		{
			throw new NullPointerException("No view could be created for browser");
		}
		view.setView(v, target);
	}


	/**
	 * Follows the same path as targetChanged(D), but takes the target from the model's event.
	 */
	public void targetChanged(BrowserEvent<D> event)
	{
		D target = event.getTarget();
		if(target==null) return;

		JComponent v = manager().getComponent(target, this).getView();
		if(v ==null)
		{
			throw new NullPointerException("No view could be created for browser");
		}
		view.setView(v, target);
	}

	public void historyChanged(BrowserEvent<D> event)
	{
		view.updateHistory();
	}

	public void desktopEventOccured(DesktopEvent<D> event)
	{
		D value = event.getValue();
		switch(event.getType())
		{
			case OPEN_REQUESTED:
				// A null value only shows a warning dialog and never reaches the workspace.
				if(value==null)
				{
					JModal.warn("OPEN_REQUESTED but null path found");
					return;
				}
				workspace.openPath(value);
				break;
			case CLOSE_REQUESTED:
				workspace.closeBrowser(this);
				break;
			default:
				break;
		}
	}

	public void print(Object... o)
	{
		StringBuffer sb = new StringBuffer();
		for (Object object : o)
		{
			sb.append(Format.toString(object));
		}
		System.out.println(getClass().getName() + ": " + sb);
	}

	public void debug(Object... o)
	{
		if(DEBUG)
		{
			StringBuffer sb = new StringBuffer();
			for (Object object : o)
			{
				sb.append(Format.toString(object));
			}
			System.out.println(getClass().getName() + ": " + sb);
		}
	}

	public void warn(Object... o)
	{
		if(WARN)
		{
			StringBuffer sb = new StringBuffer();
			for (Object object : o)
			{
				sb.append(Format.toString(object));
			}
			System.out.println("WARNING: " + getClass().getName() + ": " + sb);
		}
	}

	public static final boolean DEBUG = true;
	public static final boolean VERBOSE = DEBUG && true;
	public static final boolean WARN = true;
}
