/*
 * Callback taking a target and a file, both as untyped Objects, to open.
 */
package gpf.adk.event;

public interface OpenHandler {
	
	public void open(Object target, Object file);

}
