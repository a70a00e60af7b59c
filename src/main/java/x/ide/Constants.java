/*
 * The arg values FileOps.newFile tests to pick the kind of file to create.
 */
package x.ide;

public class Constants
{
	public static final String NEW_JAVA_PROJECT="java-project";
	public static final String NEW_TEXT_FILE="text-file";
	public static final String NEW_XML_FILE="xml-file";
}
