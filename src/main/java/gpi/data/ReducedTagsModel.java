package gpi.data;

/**
 * @see TagsModel
 */
public interface ReducedTagsModel {
	/**
	 * get model declared tags (HashTags)
	 * @return tags as a keywords String
	 */
	public String getTags();
	
	/**
	 * set model tags (HashTags)
	 */
	public void setTags(String tags);
	
	/**
	 * get tag enumeration of a named resource
	 * 
	 * @param uri named resource
	 * @return enumeration full list
	 */
	public String[] getTagEnumeration(
			String uri
			);
	
}
