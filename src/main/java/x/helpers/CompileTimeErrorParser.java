/*
 * Turns a javac text report into errors grouped by source path. Each occurrence of ".java" anchors
 * a candidate error line: the path runs from the start of that line to ".java", the line number
 * sits between the next two colons, and the message runs to the end of the line. For "cannot find
 * symbol" errors, the kind and name from the following "symbol" line are appended to the message.
 * The whole report and each accepted error are echoed to standard output.
 */
package x.helpers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class CompileTimeErrorParser {

	public CompileTimeErrorParser() {
		super();
	}

	public Map<String, List<CompileTimeError>> parse(String report) {
		System.out.println("--------------compiler report:----------------");
		System.out.println(report);
		System.out.println("----------------------------------------------------");

		int javaIndex = report.indexOf(".java");

		Map<String, List<CompileTimeError>> errors = new Hashtable<String, List<CompileTimeError>>();

		while (javaIndex != -1) {
			System.out.println("log an error");

			// scan error line:
			int fileBegin = report.lastIndexOf("\n", javaIndex) + 1;

			// Colons are searched from ".java" onward, so in "src\a\Foo.java:12: error: x" the
			// number is the text between the two colons after the path.
			int lineBegin = report.indexOf(":", javaIndex) + 1;

			int lineEnd = report.indexOf(":", lineBegin);

			int descriptionBegin = lineEnd + 1;

			int descriptionEnd = report.indexOf("\n", descriptionBegin);

			if (fileBegin != -1 && lineBegin != -1 && lineEnd != -1 && descriptionBegin != -1 && descriptionEnd != -1) {
				try {
					String file = report.substring(fileBegin, javaIndex) + ".java";
					// Lines are made zero-based: "Foo.java:12:" gives 11. Where ".java" appears in
					// text not followed by a number, parseInt throws and the catch below skips
					// that candidate.
					int line = Integer.parseInt(report.substring(lineBegin, lineEnd)) - 1;
					String description = report.substring(descriptionBegin, descriptionEnd).trim();
					// javac 7 and later put "error: " before the message.
					if (description.startsWith("error: "))
						description = description.substring("error: ".length());

					System.out.println("error:" + file + "-" + line + "-" + description);

					if (description.indexOf("cannot find symbol") != -1) {
						int symbolBegin = report.indexOf("symbol", descriptionEnd);
						int symbolEnd = report.indexOf("\n", symbolBegin);
						// For a next line "symbol: class Foo", this yields "cannot find symbol:
						// class Foo", which is the form the import solver strips apart.
						description += report.substring(symbolBegin, symbolEnd).replace("symbol", "").trim();
					}

					// A list is created only when its first error is added, so every list in the
					// result holds at least one error.
					if (!errors.containsKey(file)) {
						errors.put(file, new ArrayList<CompileTimeError>());
					}

					errors.get(file).add(new CompileTimeError(file, line, description));
				} catch (NumberFormatException e) {
				}
			}

			// The search resumes just past the last hit, so a second ".java" on the same line
			// becomes another candidate.
			javaIndex = report.indexOf(".java", javaIndex + 1);
		}

		return errors;
	}

}
