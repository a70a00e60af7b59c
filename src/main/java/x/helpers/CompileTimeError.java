package x.helpers;

/**
 * One error reported by the compiler: the source file, the zero-based line and the message.
 */
public class CompileTimeError {

	protected String file;
	protected int line;
	protected String message;

	public CompileTimeError(String file, int line, String message) {
		super();
		this.file = file;
		this.line = line;
		this.message = message;
	}

	public int getLine() {
		return line;
	}

	public String getMessage() {
		return message;
	}

}
