package gpf.adk;

import gpf.awt.Utilities;

import gpi.core.Nameable;

import java.io.PrintStream;

import javax.swing.JFrame;

/**
 * Base class for programs. A program is an entity that is executed by the
 user and is associated with a client entity.
 */
public abstract class Program<C> extends JFrame implements Nameable<String>
{
    public static boolean verbose = true;
    protected C client;
    /**
     * Padrao e exibir mensagens de texto no terminal 'default out', mas pode-se
     trocar o 'out', ex.: colocar em um arquivo de 'log' da aplicacao.
     */
    public static PrintStream out = System.out;

    /**
     * The client is set before initialise, so init can read it; the window is shown during
     * construction.
     */
    public Program(C client)
    {
        this.client = client;
        // init runs inside this constructor, before subclass field initialisers, so subclass
        // fields are still at their defaults.
        initialise();
    }

    @Override
    public String getName()
    {
        return this.getClass().getSimpleName();
    }

    /**
     * Initialises the frame's application.
     */
    public void initialise()
    {
        println(getName());
        init();
        // init fills the frame first so that pack sizes it to the added content.
        pack();
        setTitle(getName());
        Utilities.showWindow(this);
    }

    /**
     * Imprime a string 's'.
     */
    public void print(String s)
    {
        if (verbose) out.print(s);
    }

    /**
     * Imprime a string 's' mais a quebra de linha.
     */
    void println(String s)
    {
        if (verbose) out.println(s);
    }

    /**
     * Initialises the program.
     */
    public abstract void init();

    /**
     * This is not supported.
     * @param name
     */
    @Override
    public void setName(String name)
    {
        // The name is always the simple class name, so it cannot be set.
        throw new UnsupportedOperationException();
    }
}
