/*
 * Static helpers describing the local host: its address and its name through
 * InetAddress.getLocalHost, each returning null on any failure, plus a name comparison and a
 * console print.
 */
package gpf.xio;

import java.net.InetAddress;

public class SXIO {

	//
	// current host local IP
	//

	public static String hostIP() {
		try {
			InetAddress address = InetAddress.getLocalHost();
			return address.getHostAddress();
		} catch (Throwable t) {
			return null;
		}
	}

	//
	// current host name
	//

	public static String hostName() {
		try {
			InetAddress address = InetAddress.getLocalHost();
			return address.getHostName();
		} catch (Throwable t) {
			return null;
		}
	}

	//
	// Is this host named name ?
	//

	public static boolean localHostIs(String name) {
		// A failed lookup yields false instead of comparing the given name against null.
		String currentHostName = hostName();
		if (currentHostName == null)
			return false;
		return currentHostName.equals(name);
	}

	//
	// utils
	//

	public static void printHost() {
		// The brackets show the raw value, so a failed lookup prints as [null].
		String HOST_NAME = "[" + hostName() + "]";
		String IP = "[" + hostIP() + "]";
		System.out.println("HOST NAME: " + HOST_NAME);
		System.out.println("IP: " + IP);
	}
}
