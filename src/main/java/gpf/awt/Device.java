/*
 * Holds the default AWT Toolkit in a shared, reassignable static field.
 */
package gpf.awt;

import java.awt.Toolkit;

public class Device {
	public static Toolkit toolkit = Toolkit.getDefaultToolkit();
}
