/*
 * Static helpers for file paths, directory trees, whole-file loading and saving, and object
 * transfer over sockets. Tree copy and delete first build a list of paths relative to the top
 * directory with listContent, in which each directory comes before its contents and the top
 * directory comes first as an empty string. copyDirectory walks that list forward so each
 * directory is created before its files, and clearDirectory walks it backward so files go before
 * their directories. Both report remaining time through fopFeedback, into a JProgressBar when
 * FOP.FRAME is chosen and to the console otherwise. The drive-swap lookup shares the cached roots
 * and the floppy-skip flag held in static fields.
 */
package gpf.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

public class IO {

	protected static final String SLASH = "/";
	protected static final String ANTISLASH = "\\";
	/**
	 * The separator the platform does not use: backslash where File.separatorChar is '/', slash
	 * otherwise; pathToString rewrites it into the native one.
	 */
	protected static final String MISMATCH_SEPARATOR = File.separatorChar == '/' ? ANTISLASH : SLASH;
	protected static final char MISMATCH_SEPARATOR_CHAR = File.separatorChar == '/' ? '\\' : '/';

	/**
	 * The classes that objects received from a socket may be made of: the JDK's base module and this
	 * program's own packages.
	 */
	public static final ObjectInputFilter PROGRAM_CLASSES = ObjectInputFilter.Config.createFilter(
			"java.base/*;gpf.**;gpi.**;gpm.**;gpx.**;mpl.**;oblania.**;ozoa.**;pm2.**;x.**;xltk.**;!*");

	/**
	 * Filled by roots() on its first call and reused afterwards, so roots that appear later are
	 * not seen by the drive-swap lookup.
	 */
	protected static File[] roots;
	/**
	 * When true, mapUsingDriveSwap skips any root equal to new File("a:").
	 */
	protected static boolean skipFloppyForDriveSwapSearch = true;

	public static boolean getSkipFloppyForDriveSwapSearch() {
		return skipFloppyForDriveSwapSearch;
	}

	public static void setSkipFloppyForDriveSwapSearch(boolean skipFloppyForDriveSwapSearch) {
		IO.skipFloppyForDriveSwapSearch = skipFloppyForDriveSwapSearch;
	}

	/*
	 * usingExtension(data1/file.xyz, .blub) returns: data1/file.blub
	 */
	public static File usingExtension(File f, String newExtensionWithOrWithoutDot) {
		// The extension must be non-empty: charAt(0) on "" throws StringIndexOutOfBoundsException.
		if (newExtensionWithOrWithoutDot.charAt(0) == '.')
			newExtensionWithOrWithoutDot = newExtensionWithOrWithoutDot.substring(1);
		// Only the last name component is examined, so for "data1/file.xyz" old is "xyz" and the
		// path is cut to "data1/file." before "blub" is added; "data1/file" has no extension and
		// gets a dot added, while "data1/file." already ends in one and keeps it.
		String old = extension(f);
		String path = f.toString();
		// replace only the trailing extension; add a dot if the name has none
		String newFilename = path.substring(0, path.length() - old.length())
				+ (old.isEmpty() && !path.endsWith(".") ? "." : "") + newExtensionWithOrWithoutDot;
		// The result is made absolute against the current working directory, even when f was
		// relative.
		return new File(newFilename).getAbsoluteFile();
	}

	/**
	 * Builds the new name exactly as usingExtension does, then renames f; returns the new file, or
	 * null when File.renameTo reports failure.
	 */
	public static File changeExtension(File f, String newExtensionWithOrWithoutDot, boolean deleteNewIfExists) {
		if (newExtensionWithOrWithoutDot.charAt(0) == '.')
			newExtensionWithOrWithoutDot = newExtensionWithOrWithoutDot.substring(1);
		String old = extension(f);
		String path = f.toString();
		// replace only the trailing extension; add a dot if the name has none
		String newFilename = path.substring(0, path.length() - old.length())
				+ (old.isEmpty() && !path.endsWith(".") ? "." : "") + newExtensionWithOrWithoutDot;
		File ff = new File(newFilename).getAbsoluteFile();
		// An existing target is deleted only when asked; the delete result is ignored, so renameTo
		// decides the outcome.
		if (ff.exists() && deleteNewIfExists) {
			System.out.println("delete input");
			ff.delete();
		}
		System.out.println("rename " + f + "to " + ff);
		if (f.renameTo(ff))
			return ff;
		else
			return null;

	}

	/**
	 * Deletes everything below dir but keeps dir itself, using the listing order from listContent.
	 */
	public static void clearDirectory(File dir, FOP fop) {
		JProgressBar feedbackBar = null;
		JFrame fopFrame = null;

		ArrayList<String> content = listContent(dir);
		int nCF = content.size();
		File[] clearFiles = new File[nCF];
		boolean[] clearThis = new boolean[nCF];

		int i = 0;
		for (String str : content) {
			clearFiles[i] = new File(dir, str);
			clearThis[i] = true;
			i++;
		}

		long start = System.currentTimeMillis();
		if (fop == FOP.FRAME) {
			fopFrame = new JFrame("Delete " + dir.getName());
			feedbackBar = new JProgressBar(0, clearFiles.length);
			feedbackBar.setOpaque(true);
			feedbackBar.setStringPainted(true);
			fopFrame.setContentPane(feedbackBar);
			fopFrame.setSize(320, 48);
			fopFrame.setLocation(352, 360);
			fopFrame.setVisible(true);
		}
		// reverse order deletes contents before their directories; index 0 is dir itself and is kept
		for (int j = nCF - 1; j > 0; j--) {
			if (clearThis[j]) {
				clearFiles[j].delete();
				// time and remaining elements
				float timeForEach = (float) (System.currentTimeMillis() - start) / (nCF - j);
				long scaledElement = j;
				long time = (long) (timeForEach * (scaledElement));
				fopFeedback(time, scaledElement, (int) (nCF - scaledElement), feedbackBar, "elements");
			}
		}

		if (fopFrame != null)
			fopFrame.dispose();

	}

	/**
	 * Copies the tree under fromDir into toDir; a file whose destination already has the same
	 * length is not copied, and a missing destination has length 0.
	 */
	public static void copyDirectory(File fromDir, File toDir, FOP fop) throws FileNotFoundException, IOException {
		JProgressBar feedbackBar = null;
		JFrame fopFrame = null;

		ArrayList<String> content = listContent(fromDir);
		int nCF = content.size();
		File[] sourceFiles = new File[nCF];
		File[] destFiles = new File[nCF];
		long[] progress = new long[nCF];// cumulative bytes
		boolean[] copyFiles = new boolean[nCF];
		// Bytes to copy up to and including each entry; for entries [dir, a 100 bytes to copy, b
		// skipped] progress is [0, 100, 100] and complete becomes 100.
		long complete = 0;

		int i = 0;
		for (String str : content) {
			sourceFiles[i] = new File(fromDir, str);
			destFiles[i] = new File(toDir, str);
			boolean sIsDir = sourceFiles[i].isDirectory();
			long sSize = sourceFiles[i].length();
			long dSize = destFiles[i].length();
			// directories should always be copied, since they do not necessarily exist as file
			copyFiles[i] = sIsDir ? true : dSize != sSize;
			if (sIsDir)
				progress[i] = 0;
			else if (copyFiles[i])
				progress[i] = sSize;
			else
				progress[i] = 0;
			if (i > 0)
				progress[i] += progress[i - 1];
			i++;
		}

		// listContent always puts the top directory first, so the list has at least one entry
		// here.
		complete = progress[progress.length - 1];

		long start = System.currentTimeMillis();
		if (fop == FOP.FRAME) {
			fopFrame = new JFrame("Copy " + fromDir.getName() + " to " + toDir.getName());
			// The bar counts tenths of a megabyte (100000 bytes) and stays indeterminate until
			// fopFeedback sets a value.
			feedbackBar = new JProgressBar(0, (int) (complete / 100000));
			feedbackBar.setOpaque(true);
			feedbackBar.setIndeterminate(true);
			feedbackBar.setStringPainted(true);
			fopFrame.setContentPane(feedbackBar);
			fopFrame.setSize(320, 48);
			fopFrame.setLocation(352, 360);
			fopFrame.setVisible(true);
		}
		// Forward order gives each directory to fileCopy, which creates it at the destination,
		// before the files inside it.
		for (int j = 0; j < nCF; j++) {
			System.out.println(sourceFiles[j] + "\tto " + destFiles[j]);
			if (copyFiles[j]) {// need not copy existing files of same size (even if they are different)!!
				fileCopy(sourceFiles[j], destFiles[j]);
				// time and remaining size
				float timeForEach = (float) (System.currentTimeMillis() - start) / progress[j];
				long remain = complete - progress[j];
				long time = (long) (timeForEach * remain);
				fopFeedback(time, remain / 100000 / 10.0f, (int) (remain / 100000), feedbackBar, "mb");
			}
		}

		if (fopFrame != null)
			fopFrame.dispose();

	}

	/**
	 * Same as the three-argument copyDirectory, but entries whose paths end in one of
	 * omitExtensions, including whole directories with their contents, are left out of the list
	 * and so are never copied.
	 */
	public static void copyDirectory(File fromDir, File toDir, FOP fop, String[] omitExtensions) throws FileNotFoundException, IOException {
		JProgressBar feedbackBar = null;
		JFrame fopFrame = null;

		ArrayList<String> content = listContent(fromDir, omitExtensions);
		int nCF = content.size();
		File[] sourceFiles = new File[nCF];
		File[] destFiles = new File[nCF];
		long[] progress = new long[nCF];// cumulative bytes
		boolean[] copyFiles = new boolean[nCF];
		long complete = 0;

		int i = 0;
		for (String str : content) {
			sourceFiles[i] = new File(fromDir, str);
			destFiles[i] = new File(toDir, str);
			boolean sIsDir = sourceFiles[i].isDirectory();
			long sSize = sourceFiles[i].length();
			long dSize = destFiles[i].length();
			// directories should always be copied, since they do not necessarily exist as file
			copyFiles[i] = sIsDir ? true : dSize != sSize;
			if (sIsDir)
				progress[i] = 0;
			else if (copyFiles[i])
				progress[i] = sSize;
			else
				progress[i] = 0;
			if (i > 0)
				progress[i] += progress[i - 1];
			i++;
		}

		complete = progress[progress.length - 1];

		long start = System.currentTimeMillis();
		if (fop == FOP.FRAME) {
			fopFrame = new JFrame("Copy " + fromDir.getName() + " to " + toDir.getName());
			feedbackBar = new JProgressBar(0, (int) (complete / 100000));
			feedbackBar.setOpaque(true);
			feedbackBar.setIndeterminate(true);
			feedbackBar.setStringPainted(true);
			fopFrame.setContentPane(feedbackBar);
			fopFrame.setSize(320, 48);
			fopFrame.setLocation(352, 360);
			fopFrame.setVisible(true);
		}
		for (int j = 0; j < nCF; j++) {
			System.out.println(sourceFiles[j] + "\tto " + destFiles[j]);
			if (copyFiles[j]) {// needn't copy existing files of same size (even if they are different)!!
				fileCopy(sourceFiles[j], destFiles[j]);
				// time and remaining size
				float timeForEach = (float) (System.currentTimeMillis() - start) / progress[j];
				long remain = complete - progress[j];
				long time = (long) (timeForEach * remain);
				fopFeedback(time, remain / 100000 / 10.0f, (int) (remain / 100000), feedbackBar, "mb");
			}
		}

		if (fopFrame != null)
			fopFrame.dispose();

	}

	/**
	 * Creates every missing directory above filename; a name without a parent part does nothing,
	 * and IOException signals that mkdirs failed.
	 */
	public static void ensureParentExists(String filename) throws IOException {
		File f = new File(filename);
		File dir = f.getParentFile();
		if (dir != null && !dir.exists())
			if (!dir.mkdirs())
				throw new IOException("could not create path:" + dir);
	}

	// everything after the last dot of the name, or "" if there is none
	public static String extension(File f) {
		// The last dot wins: "a.tar.gz" gives "gz", ".bashrc" gives "bashrc" and "file." gives "".
		String name = f.getName();
		int dotIndex = name.lastIndexOf(".");
		if (dotIndex == -1)
			return "";
		return name.substring(dotIndex + 1, name.length());
	}

	public static boolean extensionMatches(File f, String[] extension) {
		String str = f.toString();
		return extensionMatches(str, extension);
	}

	/**
	 * Case-sensitive suffix test on the whole path; a trailing slash or backslash is also
	 * accepted, so "pack.app/" matches "app"; an empty array matches nothing.
	 */
	public static boolean extensionMatches(String str, String[] extension) {
		for (String e : extension)
			if (str.endsWith("." + e))
				return true;
			else if (str.endsWith("." + e + SLASH))
				return true;
			else if (str.endsWith("." + e + ANTISLASH))
				return true;
		return false;
	}

	/**
	 * Directories go through copyDirectory with its progress feedback, plain files through one
	 * fileCopy.
	 */
	public static void fcopy(File source, File dest, FOP fop) throws FileNotFoundException, IOException {
		if (source.isDirectory())
			copyDirectory(source, dest, fop);
		else
			fileCopy(source, dest);

	}

	/**
	 * A single file with an omitted extension is not copied; for a directory, listContent applies
	 * the filter.
	 */
	public static void fcopy(File source, File dest, FOP fop, String[] omitExtensions) throws FileNotFoundException, IOException {
		if (source.isDirectory())
			copyDirectory(source, dest, fop, omitExtensions);
		else if (!extensionMatches(source, omitExtensions))
			fileCopy(source, dest);

	}

	/**
	 * Returns bare names rather than paths; a null filter accepts every entry, and sorting uses
	 * case-sensitive String order.
	 */
	public static String[] filenames(String path, FilenameFilter filter, boolean sort) {
		String[] list = (new File(path)).list(filter);
		if (sort)
			Arrays.sort(list);
		return list;
	}

	public static String[] filenames(File path, FilenameFilter filter, boolean sort) {
		String[] list = path.list(filter);
		if (sort)
			Arrays.sort(list);
		return list;
	}

	/**
	 * Sorting uses File.compareTo, which orders by path text in the platform's manner.
	 */
	public static File[] files(String path, FileFilter filter, boolean sort) {
		File[] list = (new File(path)).listFiles(filter);
		if (sort)
			Arrays.sort(list);
		return list;
	}

	public static File[] files(File path, FileFilter filter, boolean sort) {
		File[] list = (path).listFiles(filter);
		if (sort)
			Arrays.sort(list);
		return list;
	}

	/**
	 * The source is deleted only after fcopy returns; an exception from the copy leaves the source
	 * in place.
	 */
	public static void fmove(File source, File dest, FOP fop) throws FileNotFoundException, IOException {
		fcopy(source, dest, fop);
		fdel(source, fop);
	}

	/**
	 * A directory is emptied first because File.delete does not remove a non-empty directory.
	 */
	public static void fdel(File f, FOP fop) {
		if (f.isDirectory())
			clearDirectory(f, fop);
		f.delete();
	}

	/**
	 * For a directory source only the destination directory is created, and its contents are left
	 * to the caller, as copyDirectory does through its list.
	 */
	public static void fileCopy(File source, File dest) throws FileNotFoundException, IOException {
		FileChannel in = null, out = null;
		if (source.isDirectory()) {
			if (dest != null && !dest.exists()) {
				if (!dest.mkdirs())
					throw new IOException("could not create path: " + dest + " - cannot copy " + source + " to " + dest);
			}
			return;
		}
		try {
			in = new FileInputStream(source).getChannel();
			out = new FileOutputStream(dest).getChannel();
			// The size is taken once at the start, so bytes appended to the source during the copy
			// are not included.
			long size = in.size(), pos = 0;
			// transferTo may move fewer bytes than asked, so it is repeated from the new position;
			// a result of 0 or less ends the loop.
			while (pos < size) {
				long n = in.transferTo(pos, size - pos, out);
				if (n <= 0)
					break;
				pos += n;
			}
		} finally {
			// The nested finally closes out even when closing in throws.
			try {
				if (in != null)
					in.close();
			} finally {
				if (out != null)
					out.close();
			}
		}
	}

	/**
	 * Formats remaining time as minutes:seconds; msAll holds whole seconds, so 125000 ms gives
	 * "2:5" with no zero padding.
	 */
	public static void fopFeedback(long remainingTime, float scaledRemain, int scaledRemainInt, JProgressBar feedbackBar, String unit) {
		long msAll = remainingTime / 1000;
		long msMin = msAll / 60;
		long msSec = msAll - (msMin * 60);

		String info = null;
		// A whole value is printed without a fraction, so 3.0 shows as "3" while 2.3 stays "2.3".
		if (scaledRemain == (long) scaledRemain)
			info = "Remaining: " + msMin + ":" + msSec + " (" + (long) scaledRemain + " " + unit + ")";
		else
			info = "Remaining: " + msMin + ":" + msSec + " (" + scaledRemain + " " + unit + ")";

		if (feedbackBar == null)
			System.out.println(info);
		else {
			// A bar value of 0 switches the bar back to indeterminate.
			feedbackBar.setIndeterminate((scaledRemainInt) == 0);
			feedbackBar.setString(info);
			feedbackBar.setValue((scaledRemainInt));
			feedbackBar.repaint();
		}
	}

	public static char[] loadCharArray(String filename) throws FileNotFoundException, IOException {
		return loadCharArray(new File(filename));
	}

	public static char[] loadCharArray(File f) throws FileNotFoundException, IOException {
		// The array length is the file's byte count, filled by one read through FileReader in the
		// platform default charset.
		char[] data = new char[(int) f.length()];
		FileReader in = null;
		in = new FileReader(f);
		try {
			in.read(data, 0, data.length);
		} finally {
			in.close();
		}
		return data;
	}

	/**
	 * Reads one serialized object from the URL's stream and closes that stream even if reading
	 * fails.
	 */
	public static Object loadObject(URL url) throws FileNotFoundException, IOException, ClassNotFoundException {
		Object r = null;
		ObjectInputStream in = null;
		InputStream file = url.openStream();
		try {
			in = new ObjectInputStream(file);
			r = in.readObject();
		} finally {
			file.close();
		}
		return r;
	}

	public static Object loadObject(File filename) throws FileNotFoundException, IOException, ClassNotFoundException {
		return loadObject(filename.toString());
	}

	public static Object loadObject(String filename) throws FileNotFoundException, IOException, ClassNotFoundException {
		Object r = null;
		ObjectInputStream in = null;
		FileInputStream file = new FileInputStream(filename);
		try {
			in = new ObjectInputStream(file);
			r = in.readObject();
		} finally {
			file.close();
		}
		return r;
	}

	/**
	 * Properties.load(InputStream) decodes the file as ISO 8859-1.
	 */
	public static Properties loadProperties(String propertyFileName) throws FileNotFoundException, IOException {
		File f = new File(propertyFileName);
		FileInputStream file = new FileInputStream(f);
		Properties p = new Properties();

		try {
			p.load(file);
		} finally {
			file.close();
		}
		return p;
	}

	/**
	 * Adds this directory's path, then walks its children depth-first, so a directory always comes
	 * before its contents; the order among siblings is that of listFiles.
	 */
	public static ArrayList<String> listContent(File file, ArrayList<String> list, int prefixLength) {
		File[] files = file.listFiles();
		// Cutting prefixLength characters leaves a leading separator: with top "/data",
		// "/data/sub/x.txt" becomes "/sub/x.txt", which new File(toDir, ...) resolves below toDir.
		list.add(file.toString().substring(prefixLength));
		for (int i = 0; i < files.length; i++) {
			File f = files[i];
			if (f.isDirectory())
				listContent(f, list, prefixLength);
			else
				list.add(f.toString().substring(prefixLength));
		}
		return list;
	}

	/**
	 * A directory whose path matches an omitted extension is dropped together with its whole
	 * subtree.
	 */
	public static ArrayList<String> listContent(File f, ArrayList<String> list, int prefixLength, String[] omitExtensions) {
		String file = f.toString();
		if (extensionMatches(file, omitExtensions))
			return list;
		list.add(file.substring(prefixLength));
		for (File g : f.listFiles())
			if (g.isDirectory())
				listContent(g, list, prefixLength, omitExtensions);
			else {
				String s = g.toString();
				if (!extensionMatches(s, omitExtensions))
					list.add(s.substring(prefixLength));
			}
		return list;
	}

	public static ArrayList<String> listContent(File file) {
		ArrayList<String> list = new ArrayList<String>();
		// The prefix is the whole top path, so the top directory itself is stored as "".
		int prefixLength = file.toString().length();
		File[] array = file.listFiles();
		list.add(file.toString().substring(prefixLength));
		for (int i = 0; i < array.length; i++) {
			File f = array[i];
			if (f.isDirectory())
				listContent(f, list, prefixLength);
			else
				list.add(f.toString().substring(prefixLength));
		}
		return list;
	}

	public static ArrayList<String> listContent(File f, String[] omitExtensions) {
		ArrayList<String> list = new ArrayList<String>();
		String file = f.toString();
		// When the top directory itself matches, the list comes back empty.
		if (extensionMatches(file, omitExtensions))
			return list;
		int prefixLength = file.length();
		list.add(file.substring(prefixLength));
		for (File g : f.listFiles())
			if (g.isDirectory())
				listContent(g, list, prefixLength, omitExtensions);
			else {
				String s = g.toString();
				if (!extensionMatches(s, omitExtensions))
					list.add(s.substring(prefixLength));
			}
		return list;
	}

	public static String loadString(File f) throws IOException {
		return loadString(f, "UTF-8");
	}

	public static String loadString(String filename) throws IOException {
		return loadString(new File(filename), "UTF-8");
	}

	public static String loadString(String filename, String charCode) throws IOException {
		return loadString(new File(filename), charCode);
	}

	/**
	 * The char buffer has one slot per byte, which is enough for UTF-8, where each char takes at
	 * least one byte; "héllo" is 6 bytes and fills n = 5 chars.
	 */
	public static String loadString(File f, String charCode) throws IOException {
		FileInputStream fIn = new FileInputStream(f);
		char[] data = new char[(int) f.length()];
		int n = 0, r;
		try {
			InputStreamReader in = new InputStreamReader(fIn, charCode);
			// read may return fewer chars than asked, so the loop continues until the buffer is
			// full or the stream ends, and only the n chars read are kept.
			while (n < data.length && (r = in.read(data, n, data.length - n)) != -1)
				n += r;
		} finally {
			fIn.close();
		}
		return new String(data, 0, n);
	}

	public static byte[] loadBytes(String filename) throws IOException {
		return loadBytes(new File(filename));
	}

	public static byte[] loadBytes(File f) throws IOException {
		FileInputStream in = new FileInputStream(f);
		// The buffer length is the file length at the time of the call.
		byte[] data = new byte[(int) f.length()];
		try {
			in.read(data);
		} finally {
			in.close();
		}
		return data;
	}

	/*
	 * returns the file itself if it exists, otherwise the single file with the same
	 * path on another root (or null if there is none); throws if more than one matches
	 */
	public static File mapUsingDriveSwap(File inputFile) {
		if (inputFile.exists()) {
			return inputFile;
		}

		// The root text is cut from the front to leave the part below it; for "D:\data\x.txt" with
		// root "D:\" the loop tries "data\x.txt" under every root.
		String inputRoot = getRoot(inputFile).toString();
		File[] roots = roots();
		File res = null;
		String relative = inputFile.toString().substring(inputRoot.length());
		for (File mapped : roots) {
			if (mapped.equals(new File("a:")) && skipFloppyForDriveSwapSearch)
				continue;// not valid
			File fullPath = new File(mapped, relative);
			if (fullPath.exists()) {
				if (res != null)
					throw new RuntimeException("ambiguous file mapping: [" + res + "] or [" + fullPath + "]");
				res = fullPath;
			}
		}
		return res;
	}

	/**
	 * Same lookup as the File version, starting from a path string.
	 */
	public static File mapUsingDriveSwap(String inputFile) {
		File f = new File(inputFile);
		if (f.exists()) {
			return f;
		}

		String inputRoot = getRoot(f).toString();
		File[] roots = roots();
		File res = null;
		String relative = f.toString().substring(inputRoot.length());
		for (File mapped : roots) {
			if (mapped.equals(new File("a:")) && skipFloppyForDriveSwapSearch)
				continue;// not valid
			File fullPath = new File(mapped, relative);
			if (fullPath.exists()) {
				if (res != null)
					throw new RuntimeException("ambiguous file mapping: [" + res + "] or [" + fullPath + "]");
				res = fullPath;
			}
		}
		return res;
	}

	/**
	 * Non-file URLs come back unchanged; for file URLs the file part is found by indexOf in the
	 * URL text and replaced with "/" plus the mapped path.
	 */
	public static URL mapUsingDriveSwap(URL url) throws MalformedURLException {

		if (!url.getProtocol().equals("file"))
			return url;

		String file = url.getFile();
		String fileWithNewDrive = mapUsingDriveSwap(file).toString();
		System.out.println("replace [" + file + "] with [" + fileWithNewDrive + "]");
		String u = url.toString();
		int iStart = u.indexOf(file);
		int iEnd = iStart + file.length();
		u = u.substring(0, iStart) + "/" + fileWithNewDrive + u.substring(iEnd);
		url = new URL(u);
		System.out.println("result URL:" + url);

		return url;
	}

	/**
	 * A relative file gives null; otherwise parents are followed to the top, so "/home/u/x" gives
	 * "/".
	 */
	public static File getRoot(File file) {
		if (!file.isAbsolute()) {
			return null;
		}

		File parent;
		while (true) {
			parent = file.getParentFile();
			if (parent == null) {
				break;
			}
			file = parent;
		}
		return file;
	}

	/**
	 * Unlike usingExtension, the extension must come without a dot and a relative path stays
	 * relative: "notes.txt" with "md" gives "notes.md", and "README" gives "README.md".
	 */
	public static File matchExtension(File f, String newExtensionWithoutDot) {
		File ff = f;
		String name = ff.getName();
		int dotIndex = name.lastIndexOf('.');
		if (dotIndex == -1)
			name = name + '.' + newExtensionWithoutDot;
		else
			name = ff.getName().substring(0, dotIndex + 1) + newExtensionWithoutDot;
		File parentFolder = ff.getParentFile();
		ff = new File(parentFolder, name);
		System.out.println("match extension:" + f + ">>" + ff);

		return ff;
	}

	/**
	 * Joins elements with the native separator after rewriting the other separator, treats null as
	 * "", and adds no separator after an element that already ends in one; on a '/' system
	 * ("a\\b", "c/", "d") gives "a/b/c/d", while ("a", "", "b") gives "a//b".
	 */
	public static String pathToString(String... elements) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < elements.length; i++) {
			String tmp = elements[i] != null ? elements[i] : "";
			tmp = tmp.replace(MISMATCH_SEPARATOR_CHAR, File.separatorChar);
			sb.append(tmp);
			if (i < elements.length - 1 && !tmp.endsWith(File.separator))
				sb.append(File.separatorChar);
		}

		return sb.toString();
	}

	/**
	 * Reads one object from the socket through a new ObjectInputStream, which expects a fresh
	 * stream header, matching send, which writes one through a new ObjectOutputStream each call;
	 * the socket stays open.
	 */
	public static Object receive(Socket source) throws IOException, ClassNotFoundException {
		Object r = null;

		ObjectInputStream in = null;
		InputStream file = source.getInputStream();
		in = new ObjectInputStream(file);
		// The filter has to be set before readObject; a class outside PROGRAM_CLASSES makes
		// readObject throw InvalidClassException.
		in.setObjectInputFilter(PROGRAM_CLASSES);
		r = in.readObject();
		return r;
	}

	public static File[] roots() {
		if (roots == null)
			roots = File.listRoots();
		return roots;
	}

	public static void saveProperties(Properties p, String propertyFileName) throws FileNotFoundException, IOException {
		// With an empty header, store writes an empty comment line before its timestamp comment
		// and the entries.
		String header = "";
		File f = new File(propertyFileName);
		FileOutputStream out = new FileOutputStream(f);
		try {
			p.store(out, header);
		} finally {
			out.close();
		}
	}

	public static void saveObject(File filename, Object data) throws FileNotFoundException, IOException {
		saveObject(filename.toString(), data);
	}

	public static void saveObject(String filename, Object data) throws FileNotFoundException, IOException {
		FileOutputStream file = new FileOutputStream(filename);
		try {
			ObjectOutputStream out = new ObjectOutputStream(file);

			out.writeObject(data);
			// Only the FileOutputStream is closed in finally, so the flush is what pushes the
			// object stream's buffered data into the file.
			out.flush();
		} finally {
			file.close();
		}
	}

	/**
	 * Overwrites f with data encoded as UTF-8, the same charset loadString uses by default.
	 */
	public static void saveString(File f, String data) throws FileNotFoundException, IOException {
		FileOutputStream file = new FileOutputStream(f.toString());
		OutputStreamWriter out = new OutputStreamWriter(file, "UTF-8");
		out.write(data, 0, data.length());
		out.close();
		file.close();
	}

	public static void saveString(String filename, String data) throws FileNotFoundException, IOException {
		FileOutputStream file = new FileOutputStream(filename);
		OutputStreamWriter out = new OutputStreamWriter(file, "UTF-8");
		out.write(data, 0, data.length());
		out.close();
		file.close();
	}

	/**
	 * Each call wraps the socket stream in a new ObjectOutputStream, which writes its own header;
	 * receive reads it with a new ObjectInputStream per call.
	 */
	public static void send(Object source, Socket target) throws IOException {
		new ObjectOutputStream(target.getOutputStream()).writeObject(source);
	}

	/**
	 * Only FRAME opens a progress window; any other value leaves the bar null, so fopFeedback
	 * prints to standard output.
	 */
	public enum FOP {
		NO_FEEDBACK, CONSOLE, FRAME
	}

}
