package gpx.xmlrt;

/**
 * Steps the tag values of an object through the tag's enumeration.
 */
public class Tags {

    /** sets the tag to the value that follows currentValue
     * in the tag's enumeration */
    public static void setToNextValue( AbstractXMLObject xmlObject, String key, String currentValue ) {
        // getTagEnumeration throws UnsupportedOperationException in AbstractXMLObject, so stepping
        // a tag needs a subclass that overrides it.
        gpf.data.Tags.setTagValue(
                xmlObject,
                key,
                gpf.data.Tags.nextValue(currentValue, xmlObject.getTagEnumeration(key))
        );
    }

    /** sets the tag to the value that precedes currentValue
     * in the tag's enumeration */
    public static void setToPreviousValue( AbstractXMLObject xmlObject, String key, String currentValue ) {
        gpf.data.Tags.setTagValue(
                xmlObject,
                key,
                gpf.data.Tags.previousValue( currentValue, xmlObject.getTagEnumeration(key))
        );
    }

}
