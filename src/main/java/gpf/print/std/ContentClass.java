/*
 * Lists three kinds of print content as enum constants.
 */
package gpf.print.std;

public enum ContentClass {
GraphicsContent,String,PHTML;
}
