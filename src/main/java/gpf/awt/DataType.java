package gpf.awt;

/**
 * An interface to group the enums defining the application data types.
 *
 */
public interface DataType {
}
