/*
 * Tag keys map to a settable value, a list of values and a display name.
 */
package gpi.data;

/**
 * @category Meta-Data Interface
 */
public interface TagsModel {
	
	public String displayName(String tag);
	
	public String[] getTagKeys();

	public String[] getTagValues(String key);

	public String getTagValue(String key);

	public void setTagValue(String key,String value);
	
}
