/*
 * Shows modal messages, questions and file or text prompts through JOptionPane and JFileChooser.
 * The message methods (error, warn, info, plain and both ex variants) first call headless() and
 * print to standard output instead when no display is available. The ask, select, input and
 * selectFile methods always open a dialog. Every dialog except the file chooser is wrapped in
 * JConsole.overrideAlwaysOnTop(true) before it opens and (false) after it returns.
 */
package gpf.awt;

import gpf.ex.ThrowableUtilities;

import java.awt.GraphicsEnvironment;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public
class

	JModal
{

	/**
	 * One chooser serves every selectFile call, so its current directory carries over from one
	 * call to the next.
	 */
	private static final JFileChooser finder = new JFileChooser();

	public static void error(Object ... args)
	{
		if (headless())
		{
			toStdOut("ERROR", args);
		}
		else
		{
			JConsole.overrideAlwaysOnTop(true);
			// The varargs array is passed as the message, so each element appears on its own row
			// under an empty title.
			JOptionPane.showMessageDialog(null, args, "", JOptionPane.ERROR_MESSAGE);
			JConsole.overrideAlwaysOnTop(false);
		}
	}

	/**
	 * Shows an error message with a concise error report of the specified
	 * exception and a user-defined message in front of it.
	 */
	public static void ex(Throwable e, String msg)
	{
		if (headless())
		{
			System.out.println("JModal reports an exception: " + msg);
			e.printStackTrace();
		}
		else
		{
			// The user message and the concise report become two separate message rows in the
			// error dialog.
			String report = ThrowableUtilities.conciseErrorReport(e);

			error(msg, report);
		}
	}

	/**
	 * Shows an error message with a concise error report of the specified
	 * exception.
	 */
	public static void ex(Throwable e)
	{
		// msg stays null, so the headless branch prints "JModal reports an exception: null" before
		// the stack trace.
		String
			msg = null;

		if (headless())
		{
			System.out.println("JModal reports an exception: " + msg);
			e.printStackTrace();
		}
		else
		{
			String report = ThrowableUtilities.conciseErrorReport(e);

			error(msg, report);
		}
	}

	@Deprecated
	public static void warning(Object ... args)
	{
		// The array is passed straight through as warn's varargs array, not wrapped in a new one.
		warn(args);
	}

	public static void warn(Object ... args)
	{
		if (headless())
		{
			toStdOut("WARNING: ", args);
		}
		else
		{
			JConsole.overrideAlwaysOnTop(true);
			JOptionPane.showMessageDialog(null, args, "", JOptionPane.WARNING_MESSAGE);
			JConsole.overrideAlwaysOnTop(false);
		}
	}

	public static void info(Object ... args)
	{
		if (headless())
		{
			toStdOut("INFO: ", args);
		}
		else
		{
			JConsole.overrideAlwaysOnTop(true);
			JOptionPane.showMessageDialog(null, args, "", JOptionPane.INFORMATION_MESSAGE);
			JConsole.overrideAlwaysOnTop(false);
		}
	}

	public static void plain(Object ... args)
	{
		if (headless())
		{
			toStdOut("MESSAGE: ", args);
		}
		else
		{
			JConsole.overrideAlwaysOnTop(true);
			JOptionPane.showMessageDialog(null, args, "", JOptionPane.PLAIN_MESSAGE);
			JConsole.overrideAlwaysOnTop(false);
		}
	}

	public static File selectFile()
	{
		// Only APPROVE_OPTION yields a file; cancel, error and any other result return null.
		switch (finder.showOpenDialog(null))
		{
			case JFileChooser.CANCEL_OPTION:
			case JFileChooser.ERROR_OPTION:
			default:

				return
					null;

			case JFileChooser.APPROVE_OPTION:

				return
					finder.getSelectedFile();
		}
	}

	public static boolean ask(Object ... args)
	{
		boolean
			result = false;

		JConsole.overrideAlwaysOnTop(true);

		// An OK press returns OK_OPTION, which equals YES_OPTION and gives true; cancelling or
		// closing the dialog falls to false.
		switch (JOptionPane.showConfirmDialog(null, args, "save file?", JOptionPane.OK_CANCEL_OPTION))
		{
			default:
			case JOptionPane.CANCEL_OPTION:

				result = false;
				break;

			case JOptionPane.YES_OPTION:

				result = true;
				break;

			case JOptionPane.NO_OPTION:

				result = false;
				break;
		}

		JConsole.overrideAlwaysOnTop(false);

		return
			result;
	}

	public static int select(String question, String opt1, String opt2)
	{
		Object
			option3 = null;

		JConsole.overrideAlwaysOnTop(true);

		int
			result;

		if (option3 != null)
		{
			result =
				JOptionPane.showOptionDialog(null, question, "?", JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, new Object[] { opt1, opt2, option3 }, opt1);
		}
		else
		{
			result =
				JOptionPane.showOptionDialog(null, question, "?", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, new Object[] { opt1, opt2 }, opt1);
		}

		JConsole.overrideAlwaysOnTop(false);

		// Maps the dialog result to 0 for the first option and 1 for the second; anything else,
		// including a closed dialog (CLOSED_OPTION), gives 2.
		switch (result)
		{
			case JOptionPane.YES_OPTION:

				return
					0;

			case JOptionPane.NO_OPTION:

				return
					1;

			case JOptionPane.CANCEL_OPTION:
			default:

				return
					2;
		}
	}

	public static int select(String question, String opt1, String opt2, String opt3)
	{
		JConsole.overrideAlwaysOnTop(true);

		int
			result;

		// A null opt3 gives a two-button dialog, which can still return 2 when the user closes it.
		if (opt3 != null)
		{
			result =
				JOptionPane.showOptionDialog(null, question, "?", JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, new Object[] { opt1, opt2, opt3 }, opt1);
		}
		else
		{
			result =
				JOptionPane.showOptionDialog(null, question, "?", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, new Object[] { opt1, opt2 }, opt1);
		}

		JConsole.overrideAlwaysOnTop(false);

		switch (result)
		{
			case JOptionPane.YES_OPTION:

				return
					0;

			case JOptionPane.NO_OPTION:

				return
					1;

			case JOptionPane.CANCEL_OPTION:
			default:

				return
					2;
		}
	}

	public static String input(String question, String def)
	{
		JConsole.overrideAlwaysOnTop(true);

		// Returns null when the user cancels; def is the text the field starts with.
		String
			result = JOptionPane.showInputDialog(question, def);

		JConsole.overrideAlwaysOnTop(false);

		return
			result;
	}

	/**
	 * Concatenates the args with no separator and prints desc on its own line above them. A null
	 * element prints as "null", and a toString that throws is replaced by a marker naming the
	 * object's class.
	 */
	protected static void toStdOut(String desc, Object ... args)
	{
		StringBuilder
			os = new StringBuilder();

		for (Object object : args)
		{
			if (object == null)
			{
				os.append("null");
			}
			else
			{
				try
				{
					os.append(object.toString());
				}
				catch (Throwable e)
				{
					os.append("{ toString() failed:" + object.getClass().getName() + " }");
				}
			}
		}

		System.out.println(desc);
		System.out.println(os.toString());
	}

	protected static boolean headless()
	{
		return
			GraphicsEnvironment.isHeadless();
	}

}
