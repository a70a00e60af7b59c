package gpf.awt.basic;

import gpf.adk.core.FileManager;
import gpf.adk.core.FileManager2;
import gpf.adk.core.FileManagerListener;
import gpf.awt.JModal;
import gpf.util.ExtensionFileFilter;
import gpf.util.Format;
import gpf.util.IO;
import gpf.util.Parser;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * File actions include open, save and import.  The file actions also includes a list
 * of save actions for each file currently managed by the client FileManager. Additonally,
 * actions to add files of various types can be provided. An action to open (or import)
 * a file can be given and import can be enabled optionally.
 */
public class JFileActions extends JActions
{
	/* 
	 * Support dynamic file save list and optional open and import.
	 */
	protected static final String SAVE_ALL = "save_all";
	protected static final String SAVE_FILE = "save_file";
	protected static final String SAVE_AS = "save_as";
	protected static final String SAVE = "save";

	/* 
	 * Connect to objects providing functionality required by load, save and
	 * import actions: the file manager.
	 */
	protected FileManager client;
	
	/**
	 * Set the file manager currently satisfying the file actions. Register the file 
	 * list as a listener on the file manager.
	 */
	public void setClient( FileManager client )
	{
		this.client = client;
		// fileList is created in the constructor before this can be called, so it is never null
		// here. Once registered, each fileAdded from the manager appends a save action for that
		// file, and each fileRemoved drops it.
		client.addFileManagerListener( fileList );
	}
	
	/* 
	 * Allow for the operation of managing a list of files dynamically,
	 * as well as being able to select a specific file for focused save.
	 */
	protected File currentFile = null;
	
	public void setCurrentFile( File currentFile )
	{
		this.currentFile = currentFile;
	}

	/* 
	 * Implement load (or open), save, save as and import actions.
	 * Manage a collection of save actions, one for each open file known
	 * to the configured file manager.
	 */
	protected JFileChooser finder = new JFileChooser();
	protected Action load, saveAll, saveAs, save, importFile;
	protected FileList fileList;

	/**
	 * The constructor provides a base for file actions.
	 * 
	 * @param openEnabled	whether the import action is provided as well as open
	 * @param actionNames	an array each member being an array of names for each new file item
	 */
	public JFileActions( boolean openEnabled, String[]... actionNames )
	{
		super( "file" );

		// Built first so it exists for setClient and for the add at the end of the constructor.
		fileList = new FileList();
			
		/*
		 * Open, save and import.
		 */
		load = new LoadAction(); // always display open
		// This constructor always provides open and save all. save and saveAs are never created
		// here, so those fields stay null.
		saveAll = new SaveAction( SAVE_ALL );
		
		if( openEnabled )
		{
			importFile = new ImportAction();
		}
		
		/* 
		 * Allow both files and directories to be selected.
		 */
		finder.setFileSelectionMode( JFileChooser.FILES_AND_DIRECTORIES );
		
		/*
		 * Any number of new file actions can be supported.
		 */
		for( String[] name : actionNames )
		{
			add( new NewAction( name ) );
		}
		
		// The add order sets the menu order: new actions, open, import, save all, then the file
		// list.
		add( load );
		
		if( openEnabled )
		{
			add( importFile );
		}
		
		add( saveAll );

		add( fileList );
	}
	
	/**
	 * The constructor provides a base for file actions.
	 * 
	 * Each of open, save, save as, save all and import can be
	 * enabled separately.
	 * 
	 * @param openEnabled	whether the open action is provided
	 * @param saveEnabled	whether the save action is provided
	 * @param saveAsEnabled	whether the save as action is provided
	 * @param saveAllEnabled	whether the save all action is provided
	 * @param importEnabled	whether the import action is provided
	 * @param actionNames	an array each member being an array of names for each new file item
	 */
	public JFileActions( boolean openEnabled, boolean saveEnabled, boolean saveAsEnabled, boolean saveAllEnabled, boolean importEnabled, String[]... actionNames )
	{
		super( "file" );

		fileList = new FileList();
	
		// Each action field stays null when its flag is false. The adds below test the same flags,
		// so a null action is never added.
		if( openEnabled ) load = new LoadAction();
		if( saveEnabled ) save = new SaveAction( SAVE );
		if( saveAsEnabled ) saveAs = new SaveAction( SAVE_AS );
		if( saveAllEnabled ) saveAll = new SaveAction( SAVE_ALL );
			
		if( importEnabled )
		{
			importFile = new ImportAction();
		}
		
		/* 
		 * Allow both files and directories to be selected.
		 */
		finder.setFileSelectionMode( JFileChooser.FILES_AND_DIRECTORIES );
		
		/*
		 * Any number of new file actions can be supported.
		 */
		for( String[] name : actionNames )
		{
			add( new NewAction( name ) );
		}
		
		/*
		 * Now add actions in the order: 
		 * 	- open, import
		 *  - save, save all, save as
		 *  - file list
		 */
		if( openEnabled ) add( load );
		if( importEnabled ) add( importFile );
		if( saveEnabled ) add( save );
		if( saveAllEnabled ) add( saveAll );
		if( saveAsEnabled ) add( saveAs );
		
		// ensure the file list is only added if there is no single save menu
		if( !saveEnabled ) add( fileList );
	}
	
	/**
	 * Open existing file: display a file load dialog to select 
	 * the file to open.
	 */
	public void load()
	{
		// showOpenDialog returns approve, cancel or an error code; the default branch handles the
		// error code.
		switch( finder.showOpenDialog( null ) )
		{
			case JFileChooser.APPROVE_OPTION:
				load( finder.getSelectedFile() );
				break;
	
			case JFileChooser.CANCEL_OPTION:
				break;
				
			default:
				JModal.error( "open file: unknown error" );
		}
	}
	
	public void saveAs()
	{
		switch( finder.showSaveDialog( null ) )
		{
			case JFileChooser.APPROVE_OPTION:
				// currentFile is replaced before saving, so it points at the chosen file even if
				// the save fails.
				currentFile = finder.getSelectedFile();
				
				try {
					client.saveFile( currentFile );
				} catch( IOException e ) {
					JModal.error( "save " + finder.getSelectedFile() + " failed: ", e.getMessage() );
				}
				break;
	
			case JFileChooser.CANCEL_OPTION:
				break;
				
			default:
				JModal.error( "open file: unknown error" );
		}
	}
	
	/**
	 * Open the given file through the file manager and make it
	 * the current file.
	 */
	public void load( File file )
	{
		try
		{
			client.openFile( file );

			// Set only after openFile returns normally. On an exception, e.g. a missing file, the
			// previous current file is kept.
			currentFile = file;
		}
		catch( IOException | RuntimeException e )
		{
			JModal.error( "could not open file: " + file.getName() );
		}
	}

	public void newFile( String fileExtension, FileFilter[] filters )
	{
		if( filters != null )
		{
			for( FileFilter filter : filters ) finder.addChoosableFileFilter( filter );
		}
		
		switch( finder.showOpenDialog( null ) )
		{
			case JFileChooser.APPROVE_OPTION:				
				// The extension is the one of the file the user chose, e.g. "html" for page.html.
				newFile( finder.getSelectedFile(), fileExtension, IO.extension( finder.getSelectedFile() ) );
				break;
	
			case JFileChooser.CANCEL_OPTION:
				break;
				
			default:
				JModal.error( "open file: unknown error" );
		}
		
		finder.resetChoosableFileFilters();
	}
	
	public void newFile( File file, String fileExtension, String description )
	{
		try
		{
			// The client must be a FileManager2. If it is not, the ClassCastException is caught
			// below and reported as "could not create".
			FileManager2 client = (FileManager2)this.client;

			if( client == null ) { JModal.error( "file manager not allocated to file actions" ); return; }
			
			currentFile = client.newFile( file, fileExtension, description );
		}
		catch( Exception e )
		{
			// Any Exception lands here, so the exception class is named alongside its message.
			JModal.error( "could not create: " + file.getName() + "(" + e.getClass().getSimpleName() + ":" + e.getMessage() + ")" );
			e.printStackTrace();
		}
	}

	public void importFile()
	{
		switch( finder.showOpenDialog( null ) )
		{
			case JFileChooser.APPROVE_OPTION:
				importFile( finder.getSelectedFile() );
				break;
	
			case JFileChooser.CANCEL_OPTION:
				break;
				
			default:
				JModal.error( "open file: unknown error" );
		}
	}
	
	/**
	 * Import the given file through the file manager.
	 */
	public void importFile( File file )
	{
		try
		{
			((FileManager2)client).importFile( file );
		}
		catch( Exception e )
		{
			// This also catches a ClassCastException when the client is not a FileManager2.
			JModal.error( "could not import: " + file.getName() );
			e.printStackTrace();
		}
	}

	/**
	 * When a file is specified (typically from the listener to the 
	 * file manager), determine the Action associated with the file.
	 */
	public Action getAction( File file )
	{
		String name = file.toString();
		
		for( Object item : fileList )
		{
			Action action = (Action)item;
			// actions without a command key are skipped
			if( name.equals( action.getValue( Action.ACTION_COMMAND_KEY ) ) )
			{
				return action;
			}
		}
		
		// Null when no action matches; fileRemoved passes this result straight to remove.
		return null;
	}
	
	/**
	 * Create a SaveAction that save the named file.
	 */
	public class SaveAction extends AbstractAction
	{
		private static final long serialVersionUID = 0;
		
		/**
		 * A null file gives a save-all action whose key is SAVE_ALL, so actionPerformed saves
		 * every file.
		 */
		public SaveAction( File file )
		{
			if( file == null )
			{
				putValue( NAME, "save all" );
				putValue( SHORT_DESCRIPTION, "save all files" );
				putValue( ACTION_COMMAND_KEY, SAVE_ALL );
			}
			else
			{
				putValue( NAME, file.getName() );
				putValue( SHORT_DESCRIPTION, "save " + file.toString() );
				// The full path is the key. actionPerformed rebuilds the File from it, and
				// getAction looks the action up by it.
				putValue( ACTION_COMMAND_KEY, file.toString() );
			}
		}

		/**
		 * Create a Save action with no actual file associated.
		 * 
		 * @param type
		 */
		public SaveAction( String type )
		{
			// The type is both the name and the command key. For example, "save_as" gets the
			// description "save as...", and any unlisted type gets "?save".
			putValue( NAME, type );
			
			String description = "?save";
			
			if( type.equals( SAVE_ALL ) )
			{
				description = "save all files";
			}
			else if( type.equals( SAVE ) )
			{
				description = "save current";
			}
			else if( type.equals( SAVE_AS ) )
			{
				description = "save as...";
			}
			
			putValue( SHORT_DESCRIPTION, description );
			putValue( ACTION_COMMAND_KEY, type );			
		}
		
		public void actionPerformed( ActionEvent event )
		{
			String key = event.getActionCommand();
			
			// Keys are tested as SAVE_ALL, SAVE_AS, then SAVE. Any other key is treated as a file
			// path from SaveAction(File).
			if( key.equals( SAVE_ALL ) )
			{
				try {
					client.saveAll(); // save all open files
				} catch( IOException e ) {
					JModal.error( "save all filed: ", e.getMessage() );
				}
			}
			else if( key.equals( SAVE_AS ) )
			{
				saveAs();
			}
			else if( key.equals( SAVE ) )
			{
				// With no current file, save falls back to the save-as dialog.
				if( currentFile != null )
				{
					try {
						client.saveFile( currentFile );
					} catch( IOException e ) {
						JModal.error( "save current failed: ", e.getMessage() );
					}
				}
				else
				{
					saveAs();
				}
			}
			else
			{
				if( key != null )
				{
					try
					{
						client.saveFile( new File( key ) );
					}
					catch( IOException e )
					{
						JModal.error( "save " + key.toString() + " failed: ", e.getMessage() );
					}
				}
				else
				{
					saveAs();
				}
			}
		}
	}
	
	/**
	 * Create a ImportAction that imports a prompted file. 
	 */
	public class ImportAction extends AbstractAction
	{
		private static final long serialVersionUID = 0;
		
		public ImportAction()
		{
			putValue( NAME, "import" );
			putValue( SHORT_DESCRIPTION, "import a file or project" );
		}
		
		public void actionPerformed( ActionEvent event )
		{
			debug( "import" );
			importFile();
		}
	}
	
	/**
	 * Create a LoadAction that loads a prompted file. 
	 */
	public class LoadAction extends AbstractAction
	{
		private static final long serialVersionUID = 0;
		
		public LoadAction()
		{
			putValue( NAME, "open" );
			putValue( SHORT_DESCRIPTION, "open a file" );
		}
		
		public void actionPerformed( ActionEvent event )
		{
			debug( "load file" );
			load();
		}
	}
	
	/**
	 * Create an Action that will result in the creation of
	 * a file of the given type.
	 */
	public class NewAction extends AbstractAction
	{
		private static final long serialVersionUID = 0;
		
		protected static final String EXTENSIONS = "ext";
		
		/**
		 * The name and short description are enough for a default action for which
		 * the result is specific to the implementing type.
		 * 
		 * @param strings	name, short description, action command key, file extensions
		 */
		public NewAction( String... strings )
		{
			// Strings are positional: name, description, command key, extensions. Construction
			// stops at the first one missing, and with none the name is "new".
			if( strings.length == 0 )
			{
				putValue( NAME, "new" );
				return;
			}

			putValue( NAME, strings[ 0 ] );
			
			if( strings.length == 1 )
			{
				return;
			}

			putValue( SHORT_DESCRIPTION, strings[ 1 ] );
			
			if( strings.length == 2 )
			{
				return;
			}

			// This key is passed to newFile as the file extension when the action fires.
			putValue( ACTION_COMMAND_KEY, strings[ 2 ] );
			
			if( strings.length == 3 )
			{
				return;
			}
			
			// Each piece returned by Parser.split becomes one ExtensionFileFilter, in order.
			String[] exts = Parser.split( strings[ 3 ] );
			FileFilter[] filters = new FileFilter[ exts.length ];
			int j = 0;
			
			for( String e : exts )
			{
				filters[ j++ ] = new ExtensionFileFilter( e );
			}

			// Stored under the custom "ext" key and read back in actionPerformed. It is absent, so
			// null, when fewer than four strings are given.
			putValue( EXTENSIONS, filters );
		}
		
		public void actionPerformed( ActionEvent event )
		{
			Object key = getValue( ACTION_COMMAND_KEY );
			String ext = null;
			
			if( key != null )
			{
				// A missing command key leaves ext null for newFile.
				ext = key.toString();
			}

			newFile( ext, (FileFilter[])getValue( EXTENSIONS ) );
		}
	}

	/**
	 * The File List includes an action for each selected file.
	 */
	public class FileList
		extends JActions
		implements FileManagerListener
	{
		/**
		 * Starts empty under the name "save"; only fileAdded and fileRemoved change its contents.
		 */
		public FileList()
		{
			/*
			 * Create an empty list and populate it as required.
			 */
			super( "save" );
		}

		/**
		 * When a file is removed, remove the action associated with it.
		 */
		public void fileRemoved( File file )
		{
			// The lookup goes through the enclosing class and may return null.
			remove( JFileActions.this.getAction( file ) );
		}

		/**
		 * When a file is added to the collection of files attributed to this base,
		 * add that file to the file save list.
		 */
		public void fileAdded( File file )
		{
			JFileActions.this.debug( "fileAdded: create action: " + file );
			
			Action action = new SaveAction( file );
			
			add( action );
		}

		/**
		 * Opening and closing files do not change the save list.
		 */
		public void fileOpened( File file )
		{
		}

		public void fileClosed( File file )
		{
		}
	}

	public void print( Object... values )
	{
		if( VERBOSE ) System.out.println( getClass().getName() + ": " + Format.toString( values ) );		
	}

	public void debug( Object... values )
	{
		if( DEBUG ) System.out.println( getClass().getName() + ": " + Format.toString( values ) );		
	}

	public void warn( Object... values )
	{
		if( WARN ) System.out.println( "WARNING: " + getClass().getName() + ": " + Format.toString( values ) );		
	}

	/**
	 * All false, so print, debug and warn in this class output nothing.
	 */
	public static final boolean DEBUG = false;
	public static final boolean VERBOSE = false;
	public static final boolean WARN = false;
}
