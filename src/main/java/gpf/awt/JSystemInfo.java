/*
 * A tabbed pane showing the system properties grouped under the java, user and os prefixes, each
 * group in its own JMap view. It serves as a utility whose view is the pane itself, with a fixed
 * name and icon.
 */
package gpf.awt;

import gpf.adk.Utility;
import gpf.adk.prefs.ApplicationData;
import gpf.awt.basic.JMap;
import gpf.util.SystemInfo;

import java.awt.Component;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

public class JSystemInfo
	extends JTabbedPane
	implements Utility {

	public JSystemInfo () {
		super();

		//get the system information
		SystemInfo info = new SystemInfo();
		Map javaProperties = info.getProperties("java");
		Map userProperties = info.getProperties("user");
		Map osProperties = info.getProperties("os");

		//create the containers for each map
		JMap javaContainer = new JMap(javaProperties);
		JMap osContainer = new JMap(osProperties);
		JMap userContainer = new JMap(userProperties);

		//add tabs for each container
		addTab("user", userContainer);
		addTab("java", javaContainer);
		addTab("OS", osContainer);
		}

	public void setName (String name) {
		// Renaming is refused; getName always returns the fixed title.
		throw new UnsupportedOperationException();
		}

	public void loadConfig (ApplicationData data) {}

	public Component getView () {
		return this;
		}

	public String getName () {
		return "system properties";
		}

	public Icon getIcon () {
		return Utilities.getIcon("system_info");
		}

	public void exit () {}
	}
