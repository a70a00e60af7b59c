package gpf.adk.model;

/**
 * Choices for how the application treats open contents when it exits.
 */
public class AppSetup
{
	public static enum Exit
	{
		/**
		 * Dont exit app
		 */
		DISABLE,

		/**
		 * Exit app
		 */
		EXIT_ONLY,

		/**
		 * Ask to save contents before exit
		 */
		QUERY_SAVE_AND_EXIT,

		/**
		 * Save contents before exit
		 */
		SAVE_AND_EXIT
	}
}
