package x.oo;

public interface Tools {

    /**
     * produces the compiler for this project.
     * @return the compiler for this project.
     */
    public Tool getCompiler();

    /**
     * produces the launcher for this project.
     * @return the launcher for this project.
     */
    public Tool getLauncher();

    /**
     * produces the documentation generator for this project.
     * @return the documentation generator for this project.
     */
    public Tool getDocGenerator();

    /**
     * Returns the compressor tool of this project, like the other tool getters.
     */
    public Tool getCompressor();
}
