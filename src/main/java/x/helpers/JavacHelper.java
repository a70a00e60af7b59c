/*
 * Reacts to a finished javac process; only processCompleted does work. It parses the whole output
 * and, when no error is found, removes the "bug report" tab. Otherwise it lets the import solver
 * prompt for and apply import fixes on the target, then shows the per-file error tabs in the
 * compile console. Any exception, including a cancelled prompt, ends in a warning dialog.
 */
package x.helpers;

import gpf.awt.JModal;

import gpx.xmlrt.XMLObject;
import gpx.xmlrt.core.ProcessHelper;

import java.util.List;
import java.util.Map;

import javax.swing.JTabbedPane;

import x.oo.awt.Console;

public class JavacHelper implements ProcessHelper {

	protected ImportErrorSolver importErrorSolver;

	public JavacHelper() {
		super();
		importErrorSolver = new ImportErrorSolver();
		System.out.println("init javac helper");
		this.view = new CompileTimeErrorView();
		this.parser = new CompileTimeErrorParser();
	}

	protected XMLObject target = null;

	public XMLObject getTarget() {
		return target;
	}

	public void setTarget(XMLObject target) {
		this.target = target;
	}

	protected CompileTimeErrorParser parser;
	protected CompileTimeErrorView view;

	/**
	 * Lines are not handled one by one; the full output arrives in processCompleted.
	 */
	public void lineRead(String line) {
	}

	public void processAssigned(Process p, String mainClass) {
	}

	public void processCompleted(int exitCode, StringBuilder io) {
		try {
			Map<String, List<CompileTimeError>> errors;
			JTabbedPane t;

			// The exit code is not consulted; whether errors exist is decided only from the parsed
			// output.
			errors = parser.parse(io.toString());

			if (errors.isEmpty()) {
				Console.getCompileConsole().removeTab("bug report");
				Console.getCompileConsole().ensureVisible();
				return;
			}

			System.out.println("scan report with import solver");
			importErrorSolver.setTarget(target);
			// The solver runs before display, so its prompts come first and a cancelled prompt
			// skips the display through the catch below.
			importErrorSolver.scan(errors);

			System.out.println("display errors");
			t = view.getTabs(errors);

			if (t == null) {
				Console.getCompileConsole().removeTab("bug report");

				System.out.println("BUG REPORT IS NULL. DO NOT DISPLAY");

			} else {
				Console.getCompileConsole().addTab("bug report", t);
				Console.getCompileConsole().showTab("bug report");

				System.out.println("SHOW BUG REPORT IN COMPILE CONSOLE");
			}

			Console.getCompileConsole().ensureVisible();
		} catch (Exception ex) {
			JModal.warn("Javac helper error: " + ex.getClass().getSimpleName() + " - " + ex.getMessage());
			ex.printStackTrace();
		}
	}

}
