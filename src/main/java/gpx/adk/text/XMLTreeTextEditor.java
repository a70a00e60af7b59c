/*
 * Declares a public class that has no members.
 */
package gpx.adk.text;

public class XMLTreeTextEditor
{

}
