package gpi.data;

/**
 * @category Meta-Data Interface
 */
public interface File {
}
