/*
 * Checked exception that declares no constructors or fields of its own.
 */
package gpi.search;

public class NotFoundException extends Exception {

}
