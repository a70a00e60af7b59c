/*
 * Command-line text converter that turns each bracketed name such as "[logo]" into an HTML img
 * tag. main reads "-option value" pairs, then an input file and an optional output file. process
 * splits the text with parse into plain runs and bracketed tokens. format rebuilds the text,
 * passing tokens that isImage recognises through formatImageTag. The image path and format set by
 * the options are joined with each name to build the image source.
 */
package gpx.html.util;

import gpf.util.IO;

import gpx.html.HTML;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageInsert {
	
	/**
	 * Prepended to the name with no separator, so a folder needs its trailing slash; e.g. "img/" +
	 * "logo" + "." + "gif" gives "img/logo.gif".
	 */
	protected String imagePath = "";
	public String getImagePath() { return  imagePath;  }
	public void setImagePath(String path) {  this.imagePath = path;  }

	protected String imageFormat = "gif";
	public String getImageFormat() {  return imageFormat;  }
	public void setImageFormat(String imageFormat) {  this.imageFormat = imageFormat;  }
	
	

	public static void main(String[] args) {
		ImageInsert imageInsert;
		imageInsert = new ImageInsert();
		
		int i = 0;
		
		// Options are taken in pairs; the first argument not starting with "-" ends the options
		// and is read as the input file.
		while (i < args.length && args[i].startsWith("-")) {
			String option = args[i++];
			
			if (i >= args.length) {
				print("error: missing argument after" + option);
				printUsage();
				return;
			}
			String argument = args[i++];
			if (option.equals("-format")) {
				print("set format:" + argument);
				imageInsert.setImageFormat(argument);
				continue;
			}
				if (option.equals("-path")) {
					print("set path:" + argument);
					imageInsert.setImagePath(argument);
					continue;
				}
			// An unknown option still consumes its argument and is reported in upper case.
			warn("unrecognised option:" + option + "=" + argument);
		}
		
		String inString = null;
		String outString = null;
		
		// With no input file left after the options, only the usage line is printed.
		if (i >= args.length) {
			printUsage();
			return;
		}
		try {
			inString = IO.loadString(args[i++]);
		} catch (IOException e) {
			print("IO exception while loading:" + args[i - 1] + ", " + e.getMessage());
			return;
		}
		outString = imageInsert.process(inString); 
		
		// A second file argument is the output file; without it, or when saving fails, the result
		// goes to standard output.
		if (i < args.length) {
			try {
				IO.saveString(args[i], outString);
			} catch (IOException e) {
				print("IO exception while saving:" + outString + ", " + e.getMessage());
				print(outString);
			}
		} else {
				print(outString);
		}
	}
	
	public static void printUsage() {
		System.out.println("usage:\n[-format FORMAT] [-path IMAGE_PATH] input_file output_file");
	}
	
	/**
	 * process
	 */
	public String process(String source) {
		List<String> tokens = parse(source);
		return format(tokens);
	}
	
	
	/**
	 * format
	 */
	protected String format(List<String> tokens) {
		StringBuilder out = new StringBuilder();
		
		// Bracketed tokens are replaced with img tags; every other token, including empty ones, is
		// copied unchanged.
		for (String token : tokens) {
			if (isImage(token)) {
				out.append(formatImageTag(token));
			} else {
				out.append(token);
			}
		}
		return out.toString();
	}
	
	/**
	 * format Image Tag
	 */
	protected String formatImageTag(String tag) {
				
		// The substring strips the outer brackets, so "[logo]" gives the name "logo"; "[a[b]"
		// would give "a[b".
		String imagePath = 	this.imagePath + tag.substring(1, tag.length() -1) + "." + imageFormat;
		
		return HTML.tag("img", HTML.attribute("src", imagePath));
	}
	
	/**
	 * is image 
	 */
	protected boolean isImage(String string) {
		// Bracketed tokens start with '[' and end with ']'; an unclosed rest of text never ends with ']'.
		return string.length() > 1 && string.charAt(0) == '[' && string.endsWith("]");
	}
	
	/**
	 * parse text
	 */
	protected List<String> parse(String aString) {
		int npos, tpos, ppos;
		tpos = ppos = 0;
		List<String> list = new ArrayList<String>();
		
		// Traces "a[x]b": the '[' is at 1 and the ']' is at 3, so ppos is 4 and "a" and "[x]" are
		// added; no further '[' is found, so "b" is added and returned. An empty source gives an
		// empty list.
		while (tpos < aString.length()) {
			npos = aString.indexOf('[', tpos);
			// indexOf returns -1 when nothing is found, so ppos becomes 0 both when there is no
			// '[' and when there is no ']' after it; a real match always gives at least 1.
			ppos = npos == -1 ? 0 : aString.indexOf(']', npos) + 1;
			// Unmatched or missing brackets leave the whole remainder as one plain token.
			if (ppos == 0) {
				list.add(aString.substring(tpos, aString.length()));
				return list;
			}
			// Adds an empty string when the '[' sits at tpos; format appends it harmlessly.
			list.add(aString.substring(tpos, npos));
			list.add(aString.substring(npos, ppos));
			tpos = ppos;
		}
		return list;
	}

	private static void print(String message) {
		System.out.println(message);
	}
	
	private static void warn(String message) {
		System.out.println(message.toUpperCase());
	}
	
}
