/*
 * Holds five shared consoles as static fields and nests four of them into the main one. The main
 * console is built with true and the export, compile, run and info consoles with false. Each
 * getter returns the same instance, so printReport calls go to the console embedded in the main
 * view.
 */
package x.oo.awt;

import gpf.awt.JConsole;
import gpf.awt.Utilities;

public class Console {

	public static final JConsole console = new JConsole(true);

	public static JConsole getConsole(){
		return console;
	}

	public static final JConsole exportConsole = new JConsole(false);

	public static JConsole getExportConsole(){
		return exportConsole;
	}

	public static final JConsole compileConsole = new JConsole(false);

	public static JConsole getCompileConsole(){
		return compileConsole;
	}

	public static final JConsole runConsole = new JConsole(false);

	public static JConsole getRunConsole(){
		return runConsole;
	}

	public static final JConsole infoConsole = new JConsole(false);

	public static JConsole getInfoConsole(){
		return infoConsole;
	}

	static {
		// Static initializers run in textual order, so all five fields exist before these tabs are
		// added.
		console.addTab("export",	Utilities.getIcon("export"),exportConsole.tabs()		);
		console.addTab("compile",	Utilities.getIcon("compile"),compileConsole.tabs()	);
		console.addTab("run",		Utilities.getIcon("run"),runConsole.tabs()			);
		console.addTab("info",		Utilities.getIcon("info"),infoConsole.tabs()		);
	}
}
