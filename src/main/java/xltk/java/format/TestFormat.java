package xltk.java.format;

public class TestFormat {

	/**
	 * Empty entry point; running it produces no output.
	 */
	public static void main(String[] args) {
	}
}
