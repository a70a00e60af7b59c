package x.helpers;

import java.util.List;
import java.util.Map;

/**
 * Visits the parsed compiler errors file by file; subclasses act on each error.
 */
public abstract class CompileTimeErrorHandler {

	/**
	 * Calls prepareToScan once, then prepareToProcess for each file followed by process for each of
	 * its errors.
	 */
	public void scan(Map<String, List<CompileTimeError>> errors) {
		prepareToScan();
		for (Map.Entry<String, List<CompileTimeError>> entry : errors.entrySet()) {
			prepareToProcess(entry.getKey());
			for (CompileTimeError e : entry.getValue()) {
				process(e);
			}
		}
	}

	public abstract void prepareToScan();

	public abstract void prepareToProcess(String file);

	public abstract void process(CompileTimeError e);

}
