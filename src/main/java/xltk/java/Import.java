package xltk.java;

/**
 * Defines a Java import declaration.
 */
public interface Import {

  /**
   * Gets full import name.
   *
   * @return full import name
   */
	String get();

  /**
   * Gets static import state.
   *
   * @return static import state
   */
	boolean isStatic();

  /**
   * Sets full import name.
   *
   * @param item full import name
   */
	void set(String item);

  /**
   * Sets static import state.
   *
   * @param b static import state
   */
	void setStatic(boolean b);
}
