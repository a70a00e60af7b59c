package gpi.io;

/**
 * ourCode~interface:: abstract :: Translator
 * ourCode~interface:: abstract :: Loader
 *
 * @param <O> 
 * @param <I> 
 * @category IO Interface
 */
interface Interface<O, I> {

}
