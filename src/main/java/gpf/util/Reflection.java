package gpf.util;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Reflection is a powerful mechanism through Java's big API.
 * This class provides simple reflective methods that hide The API diversity.
 * 
 */
public class Reflection {

	/**
	 * Returns an object from a class through its non-argument constructor.
	 * This method is meant to be used in conjunction with {@link #getClass(String)}
	 */
	public static Object getInstance( Class clazz ) {
		// Any exception yields null, including the NullPointerException raised when clazz is null
		// or has no public no-args constructor.
		try { return getInstance( getConstructor( clazz ) ); }
		catch( Exception exception ) { return null; }
	}

	/**
	 * Returns an object from a class name, through its non-argument constructor.
	 */
	public static Object getInstance( String className ) {
		// Only NullPointerException is caught: an unloadable class or missing constructor passes
		// null down and ends here as null, while other runtime exceptions propagate.
		try { return getInstance( getConstructor( getClass( className ) ) ); }
		catch ( java.lang.NullPointerException e ) { return null; }
	}

	/**
	 * Returns a class given its class name
	 */
	public static Class getClass( String className ) {
			Class clazz = null;
			// Class.forName runs static initializers. ExceptionInInitializerError is a
			// LinkageError, so its catch must stay before the LinkageError one.
			try { return Class.forName( className ); }

			// error
			catch( ExceptionInInitializerError error ) {
					error( "cannot load [" + className + "] (class initializer throws an exception - see below)" );
					error( error.getCause().toString() );
					return null;
			}
			// error
			catch( java.lang.LinkageError error ) {
					error( "cannot load [" + className + "] (linkage error)" );
					return null;
			}
			// error
			catch( java.lang.ClassNotFoundException error ) {
					error( "cannot load [" + className + "] (exception in initializer)" );
					return null;
			}
	}

	public static Constructor getConstructor( Class clazz ) {
		Constructor constructor = null;
		// Finds only a public constructor taking no arguments.
		try { return clazz.getConstructor(); }
		catch( NoSuchMethodException nsme ) {
				error( "error: no no-args constructor for [" + clazz.getName() + "]" );
				return null;
		}
	}

	public static Object getInstance( Constructor constructor ) {
		Object object = null;
		String className = constructor.getDeclaringClass().getName();

		// Anything the constructor throws arrives wrapped in InvocationTargetException; its cause
		// is printed on the next line.
		try { return constructor.newInstance(); }
		// error
		catch( IllegalAccessException error ) {
				error( "cannot instanciate [" + className + "] (access violation)" );
				return null;
		}
		// error
		catch( IllegalArgumentException error ) {
				error( "cannot instanciate [" + className + "] (illegal argument)" );
				return null;
		}
		// error
		catch( InstantiationException error ) {
				error( "cannot instanciate [" + className + "] (abstract class)" );
				return null;
		}
		// error
		catch( InvocationTargetException error ) {
				error( "cannot instanciate [" + className + "] (constructor throws an exception - see below)" );
				error( error.getCause().toString() );
				return null;
		}
		// error
		catch( ExceptionInInitializerError error ) {
				error( "cannot instanciate [" + className + "] (class initializer throws an exception - see below)" );
				error( error.getCause().toString() );
				return null;
		}
	}

	/**
	 * Returns an array with varying dimensions (empty array with dimensions) that
	 * can be affected values.
	 *
	 * @param componentType the class of the element (step 1) of the array
	 * @param dimensions the number of elements per dimension
	 * @return an array object, to be cast to the array type
	 */
	public static Object getArray(Class componentType, int[] dimensions)
	{
		// Every failure is printed and gives null. An empty dimensions array or more than 255
		// entries raises IllegalArgumentException, and any negative entry raises
		// NegativeArraySizeException. For example, {2,3} gives a 2x3 array.
		try { return Array.newInstance(componentType, dimensions); }
		catch( NullPointerException error ) { error( "cannot instanciate array (null component type)" ); }
		catch( IllegalArgumentException error ) {
			if(dimensions.length == 0) { error( "cannot instanciate array - zero dimensions" ); }
			else { error( "cannot instanciate array - too many dimensions: " + dimensions.length); }
		}
		// error
		catch(NegativeArraySizeException error) { error( "cannot instanciate array - negative array size: " ); }

		return null;
	}

	/**
	 * Errors go to standard output, not standard error.
	 */
	public static void error( String message ) {
			System.out.println( message );
	}
}
