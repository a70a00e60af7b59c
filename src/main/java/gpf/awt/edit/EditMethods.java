package gpf.awt.edit;

import gpf.adk.event.DragEvent;
import gpf.adk.event.DragListener;
import gpf.awt.JModal;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * This class provides methods of manipulating data using copy/cut and paste,
 * drag and drop and delete key.
 * 
 */
public class EditMethods<L> implements KeyListener, DragListener<L>
{
	// -----------------------------------------------------------------------
	// key codes
	// -----------------------------------------------------------------------

	public static final int	CUT			= KeyEvent.VK_X;
	/**
	 * Compared with getKeyCode in keyPressed. Copy, cut and paste fire only while Ctrl is held.
	 */
	public static final int	COPY		= KeyEvent.VK_C;
	public static final int	DELETE		= KeyEvent.VK_DELETE;
	public static final int	PASTE		= KeyEvent.VK_V;
	public static final int	UNDO		= KeyEvent.VK_Z;

	// used for cut and paste method
	protected L			path;

	// used for cut and paste method
	protected static Object		buffer;

	// ui for editing
	protected EditMethodsUI<L>	ui;

	// model to change
	protected EditMethodsModel<L>	model;

	public void setModel(EditMethodsModel<L> model)
	{
		this.model = model;
	}

	// delete operation dont allowed ?
	protected boolean							protect_delete	= false;

	// -----------------------------------------------------------------------
	// cut/paste/delete methods
	// -----------------------------------------------------------------------

	public static enum Mode
	{
		// copy pasted data
		COPY,
		
		// copy type pasted data
		COPY_AFTER_MOVE,
		
		// move pasted data
		MOVE
	}

	/**
	 * mode and buffer are static, so a cut or copy in one instance can be pasted through any
	 * other. Both stay null until the first cut or copy.
	 */
	protected static Mode	mode;

	// instance whose selection is marked removed by the last cut, null if the cut removed directly
	private static EditMethods<?>	cutSource;
	
	// -----------------------------------------------------------------------
	// constructor
	// -----------------------------------------------------------------------

	public EditMethods(EditMethodsUI<L> ui, EditMethodsModel<L> model)
	{
		this.ui = ui;
		this.model = model;

		// A UI without key or drag support throws UnsupportedOperationException. The instance then
		// works only through direct calls.
		try
		{
			ui.addKeyListener(this);
		}
		catch (UnsupportedOperationException e)
		{
			// ui does not support key events
		}

		try
		{
			ui.addDragListener(this);
		}
		catch (UnsupportedOperationException e)
		{
			// ui does not support drag operations
		}
	}

	// -----------------------------------------------------------------------
	// methods
	// -----------------------------------------------------------------------

	public void cut()
	{
		debug("cut");

		path = ui.getSelection();
		mode = Mode.MOVE;

		// If the model can remove directly, the removed objects go to the buffer and all marks are
		// cleared. Otherwise the objects are only read and the selection is marked removed until
		// paste.
		try
		{
			buffer = model.remove(path);
			cutSource = null;
			debug("cut by remove");

			ui.markRemoved(null);
			ui.markCopy(null);
		}
		catch (UnsupportedOperationException e)
		{
			debug("cut by mark-removed");

			buffer = model.get(path);
			cutSource = this;
			ui.markRemoved(path);
		}

		ui.revalidate();
		ui.repaint();
	}

	public void copy()
	{
		debug("copy");

		path = ui.getSelection();
		// Stores the path, not the objects, so paste copies whatever lies at that path at paste
		// time.
		buffer = path;

		mode = Mode.COPY;

		ui.markCopy(path);
		ui.revalidate();
		ui.repaint();
	}

	public void paste()
	{
		debug("paste");

		// get copy/cut path
		if (mode == null)
		{
			// Nothing has been cut or copied yet in any instance.
			warn("cannot paste: no copy/cut operation selected");
			return;
		}

		// get paste path
		L add = ui.getPasteLocation();

		// degrade copy method to normal method at paste
		switch (mode)
		{
			case COPY:
				debug("copy-paste");

				model.copy((L) buffer, add);
				break;
			case COPY_AFTER_MOVE:
				debug("copy-after move operation");

				model.copyData((Object[]) buffer, add);
				break;
			case MOVE:
				debug("move-paste " + buffer);

				if (cutSource == this)
				{
					move(path, add);
					ui.markRemoved(null);
				}
				else
				{
					model.add((Object[]) buffer, add);
					if (cutSource != null)
						removeMarked(cutSource);
				}
				cutSource = null;
				// A second paste then copies the buffered objects instead of adding the same
				// instances again.
				mode = Mode.COPY_AFTER_MOVE;
				break;
		}

		ui.revalidate();
		ui.repaint();
	}

	public void delete()
	{
		debug("delete");

		L path = ui.getSelection();

		// The model deletes only after the UI confirms.
		if (ui.confirmDelete(path))
			model.delete(path);
	}

	// -----------------------------------------------------------------------
	// move / copy
	// -----------------------------------------------------------------------
	
	public void move(L from, L to)
	{
		debug("move " + from + " to " + to);

		try
		{
			// Model rejections arrive as EditException and are shown as a modal warning. The UI is
			// refreshed either way.
			model.move(from, to);
		}
		catch (EditException e)
		{
			JModal.warn("move:", e.getMessage());
		}

		ui.revalidate();
		ui.repaint();
	}

	public void copy(L from, L to)
	{
		debug("copy " + from + " to " + to);

		try
		{
			model.copy(from, to);
		}
		catch (EditException e)
		{
			JModal.warn("copy:", e.getMessage());
		}

		ui.revalidate();
		ui.repaint();
	}

	// -----------------------------------------------------------------------
	// KeyListener
	// -----------------------------------------------------------------------
	
	public void keyPressed(KeyEvent e)
	{
		// With Ctrl held, Delete deletes even when protect_delete is set. Without Ctrl,
		// protect_delete blocks it.
		if (e.isControlDown())
			switch (e.getKeyCode())
			{
				case COPY:
					copy();
					break;
	
				case CUT:
					cut();
					break;
	
				case PASTE:
					paste();
					break;
	
				case DELETE:
					delete();
					break;
			}
		else
			switch (e.getKeyCode())
			{
				case DELETE:
					if (!protect_delete)
						delete();
					break;
			}
	}

	public void keyReleased(KeyEvent arg0)
	{
		// unused
	}

	public void keyTyped(KeyEvent arg0)
	{
		// unused
	}

	// -----------------------------------------------------------------------
	// DragListener
	// -----------------------------------------------------------------------
	
	public void dragPerformed(DragEvent<L> e)
	{
		// A copy drag duplicates; any other drag moves.
		if(e.isCopyDrag())
			copy(e.getOrigin(), e.getDestination());
		else
			move(e.getOrigin(), e.getDestination());
		}
	
	
	// -----------------------------------------------------------------------
	// logging
	// -----------------------------------------------------------------------
	
	private static void print(String p)
	{
	}

	// removes the marked cut selection from its source model and clears the mark
	private static <T> void removeMarked(EditMethods<T> src)
	{
		src.model.delete(src.path);
		src.ui.markRemoved(null);
		src.ui.revalidate();
		src.ui.repaint();
	}

	private static void debug(String p)
	{
		_ag_out(p);
	}

	private static void warn(String p)
	{
		_ag_out(p);
	}
	
	// prints the message indented by the current call stack depth
	private static void _ag_out(String p)
	{
		// Indent grows with call depth: a stack of 12 frames gives 11 leading spaces.
		int depth = Thread.currentThread().getStackTrace().length - 1;

		StringBuilder s = new StringBuilder();
	
		for (int i = 0; i < depth; i++)
			s.append(' ');
	
		s.append(p);
	
		System.out.println(s);
	}
}
