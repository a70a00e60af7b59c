package gpf.util;

/**
 * {@link ConfigurationManager} provides interface for load/ save configuration
 */
public
interface ConfigurationManager
{////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Load configuration
	 */
	void loadConfiguration();
	
	/**
	 * Save configuration
	 */
	void saveConfiguration();

}
