/*
 * Hosts a workspace of browser views over string paths, wiring a shared document pool, a
 * file-to-string model and two client resource managers into an object manager at construction.
 * Views are persisted as XML: save writes one view element per browser through viewToXML, and load
 * reads them back, closing surplus browsers and passing each target and history to the indexed
 * openView, which reuses or creates a browser. The other openView overloads create a new browser
 * once past the null check, try its target once and add it to the model only on success. toURL
 * prompts the user until a spec parses or is cancelled.
 */
package gpx.adk.workspace;

import gpf.adk.core.CDCRM;
import gpf.adk.core.DefaultObjectManager;
import gpf.adk.core.FileManager2;
import gpf.adk.workspace.BrowserModel;
import gpf.adk.workspace.Workspace;
import gpf.adk.workspace.WorkspaceModel;
import gpf.awt.JModal;
import gpf.awt.text.TextCRM;
import gpf.dm.DocumentPool;
import gpf.dm.FileToString;
import gpf.ex.ExceptionMonitor;
import gpf.io.IdentityMapper;

import gpx.adk.text.XTextViewFactory;
import gpx.util.StringToURLBidi;
import gpx.util.Utilities;
import gpx.xml.XMLPersistent;

import java.awt.Component;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.tree.DefaultElement;

public class
XWorkspace

    extends Workspace<String>
    implements XMLPersistent, FileManager2

{
    ////////////////////////////////////////////////////////////////////////////
    // PROPERTIES
    ////////////////////////////////////////////////////////////////////////////
    
    ////////////////////
    // PROTECTED
    ////////////////////

    /**
     * Client resource managers for text and tree editors.
     */
    protected TextCRM textCRM;
    /**
     * Serves both as a delegate and as its own selection criterion in the constructors' CDCRM.
     */
    protected XTreeEditorCRM treeCRM;

    public XTreeEditorCRM
    getTreeCRM()
    {
        return treeCRM;
    }

    /**
     * Stays null until the first getEndec call, so read it through that method.
     */
    protected ConfigToWorkspaceCoDec endec;

    


    public ConfigToWorkspaceCoDec
    getEndec()
    {
        if( endec == null )
            endec = new ConfigToWorkspaceCoDec();
        
        return endec;    
    }

    ////////////////////////////////////////////////////////////////////////////
    // CONSTRUCTOR
    ////////////////////////////////////////////////////////////////////////////

    /**
     * STANDARD CONSTRUCTOR() -- does not include FileManagerAux: this instance
     * will not know anything about actions regarding the file-system.
     */
    public
    XWorkspace()
    {
        // Both constructors repeat this wiring; the model, both CRMs and this instance share one
        // pool, and this instance registers as a listener on it.
        DocumentPool    pool = Utilities.getDocumentPool();
        StringToURLBidi stou = new StringToURLBidi();
        
        FileToString fileToD = new FileToString();
        ((WorkspaceModel)model).setFileToD(fileToD);
        model.setDocumentPool(pool);
        pool.addListener(this);
        view = createUI(new IdentityMapper());

        textCRM = new TextCRM(new XTextViewFactory(), pool);
        treeCRM = new XTreeEditorCRM(pool);

        // Text views are chosen by XTextCRMCriterion and the tree editor by its own criterion; the
        // resulting CDCRM backs the object manager.
        CDCRM cdcrm = new CDCRM();        
        cdcrm.addDelegate(new XTextCRMCriterion(), textCRM);
        cdcrm.addDelegate(treeCRM,            treeCRM);

        manager = new DefaultObjectManager(cdcrm);
    }

    /**
     * Constructs an instance with a FileManagerAux. This instance will then be
     * capable to handling actions with the file-system.
     * @param fileManagerAux the file manager handling file-system actions
     */
    public
    XWorkspace(FileManager2 fileManagerAux)
    {
        // The only difference from the no-argument constructor; everything after this repeats its
        // wiring.
        this.fileManagerAux = fileManagerAux;

        DocumentPool    pool = Utilities.getDocumentPool();
        StringToURLBidi stou = new StringToURLBidi();
        
        FileToString fileToD = new FileToString();
        ((WorkspaceModel)model).setFileToD(fileToD);
        model.setDocumentPool(pool);
        pool.addListener(this);
        view = createUI(new IdentityMapper());

        textCRM = new TextCRM(new XTextViewFactory(), pool);
        treeCRM = new XTreeEditorCRM(pool);

        CDCRM cdcrm = new CDCRM();        
        cdcrm.addDelegate(new XTextCRMCriterion(), textCRM);
        cdcrm.addDelegate(treeCRM,            treeCRM);

        manager = new DefaultObjectManager(cdcrm);
    }

    ////////////////////////////////////////////////////////////////////////////
    // CONSTANTS
    ////////////////////////////////////////////////////////////////////////////

    public static final String ELEMENT_VIEW    = "view";
    public static final String ELEMENT_TARGET  = "target";
    public static final String ELEMENT_HISTORY = "history";
    public static final String ELEMENT_PATH    = "path";

    /**
     * Builds one view element per browser, in the model's browser order, under the given element
     * or a new workspace element when null is passed.
     */
    public
    Element
    save( Element element )
    {
        Element el = element;

        if( el == null )
            el = new DefaultElement( "workspace" );

        // Replacing the content with an empty list drops any views left from an earlier save when
        // the caller passes the same element again.
        el.setContent(new ArrayList());
        
        Collection<BrowserModel> browsers =
            ((WorkspaceModel)getModel()).getBrowsers();
        
        for( BrowserModel browser : browsers )
            el.add( viewToXML( browser ));
                
        return el;
    }

    /**
     * Stores only the URL's string form in a path element; the subinstances argument does not
     * reach the result.
     */
    public Element
    saveObject(URL url, Collection<? extends Component> subinstances)
    {
        Element el = new DefaultElement( ELEMENT_PATH );
        el.addText(url.toString());
        return el;
    }

    public
    void
    load(Element e)
    {
        debug("load workspace: ");
        debug(e.asXML());

        List<Element> els;
        els = e.elements();

        // Example: 5 open browsers and 3 view elements close indices 4 and 3, leaving 0 to 2 to be
        // reused below; with no more browsers than views the loop does nothing.
        int size = browsers.size();

        // close the browsers not needed by the loaded views
        for( int i=(size-1); i>=els.size(); i-- )
            closeBrowser(browsers.get(i));

        int count = 0;

        for( Element el : els )
        {
            // Each view element must have target and history children, as viewToXML writes them;
            // dom4j's element() returns null for a missing child and the getText or elements call
            // then fails.
            String
            _target = el.element(ELEMENT_TARGET).getText();

            List<Element>
            _history = el.element(ELEMENT_HISTORY).elements(ELEMENT_PATH);

            List<String> history = new ArrayList();

            for( Element elx : _history )
                history.add(elx.getText());

            // count gives each view its position, so view i reuses browser i and any extra views
            // get new browsers.
            openView( _target, history, count++ );
        }
    }    

    ////////////////////////////////////////////////////////////////////////////
    // VIEWS
    ////////////////////////////////////////////////////////////////////////////

    public
    Element
    viewToXML(BrowserModel<String> m)
    {
        // Writes the shape load reads back: a view holding a target and a history of path elements
        // in list order.
        List<String> history = m.getHistory();
        String       target  = m.getTarget();
        
        Element
        view = new DefaultElement( ELEMENT_VIEW );

        Element
        eTarget = view.addElement(ELEMENT_TARGET);

        Element
        eHistory = view.addElement(ELEMENT_HISTORY);

        // A browser with a null target makes this call fail.
        eTarget.addText(target.toString());

        for( String path : history )
            eHistory.addElement(ELEMENT_PATH).addText(path);

        return view;
    }

    /**
     * Opens a new browser on the given path with a copy of the given history.
     */
    public
    void
    openView(String url, List<String> history)
    {
        // Fixed to false, so an empty path is not rejected here and an addBrowser failure is
        // rethrown rather than shown.
        boolean USER_OP = false;

        if( url == null )
        {
            JModal.warn("NULL argument path to XWorkspace.openView()");
            return;
        }
        
        if( url.length() == 0 && USER_OP )
            return;

        // The caller's list is copied, so later changes on either side do not reach the other.
        List<String> newhist = new ArrayList();
        
        if( history != null )
            for( String x : history )
                newhist.add(x);

        BrowserModel<String> bm = ((WorkspaceModel)model).createBrowser();
        bm.setHistory(newhist);
        
        boolean loaded = false;

        // The body runs at most once: success ends the loop and failure sets url to null, which
        // ends it too. A failed setTarget leaves bm out of the model and, while USER_OP is false,
        // shows nothing.
        do
        {
            try { bm.setTarget(url); loaded=true; }
            catch (Exception e) { e.printStackTrace(); }
            if(!loaded) url = null;
                
        } while( !loaded && url != null );

        if( loaded )
        {
            // On failure the browser is closed again and the exception rethrown wrapped, so the
            // revalidate below is skipped.
            try { ((WorkspaceModel)model).addBrowser(bm); }
            catch (Exception e)
            {
                System.out.println("attempt to add browser failed but exception caught:");
                e.printStackTrace();
                ExceptionMonitor.reportException(e);
                
                ((WorkspaceModel)model).closeBrowser(bm);
                
                if( USER_OP )
                {
                    System.out.println("USER OP - SHOW MESSAGE");
                    JModal.warn("not found: "+url);
                }
                else
                {
                    System.out.println("NOT A USER OP - THROW");
                    throw new RuntimeException(e);
                }
            }
        }

        // Reached after success and after a swallowed setTarget failure.
        getView().revalidate();
        getView().repaint();

        if( !loaded && USER_OP )
            JModal.warn("not found: "+url);
    }

    /**
     * Opens a new browser on the given path with an empty history.
     */
    public
    void
    openView(String url)
    {
        // Same steps as the two-argument overload with a null history, so the new browser starts
        // with an empty history.
        boolean USER_OP = false;
        List<String> history = null;

        if( url == null )
        {
            JModal.warn("NULL argument path to XWorkspace.openView()");
            return;
        }
        
        if( url.length() == 0 && USER_OP )
            return;

        List<String> newhist = new ArrayList();
        
        if( history != null )
            for( String x : history )
                newhist.add(x);

        BrowserModel<String> bm = ((WorkspaceModel)model).createBrowser();
        bm.setHistory(newhist);
        
        boolean loaded = false;

        do
        {
            try { bm.setTarget(url); loaded=true; }
            catch (Exception e) { e.printStackTrace(); }
            if(!loaded) url = null;
                
        } while( !loaded && url != null );

        if( loaded )
        {
            try { ((WorkspaceModel)model).addBrowser(bm); }
            catch (Exception e)
            {
                System.out.println("attempt to add browser failed but exception caught:");
                e.printStackTrace();
                ExceptionMonitor.reportException(e);
                
                ((WorkspaceModel)model).closeBrowser(bm);
                
                if( USER_OP )
                {
                    System.out.println("USER OP - SHOW MESSAGE");
                    JModal.warn("not found: "+url);
                }
                else
                {
                    System.out.println("NOT A USER OP - THROW");
                    throw new RuntimeException(e);
                }
            }
        }

        getView().revalidate();
        getView().repaint();

        if( !loaded && USER_OP )
            JModal.warn("not found: "+url);
    }

    /**
     * Opens a new browser on the given path; failures are reported to the
     * user when USER_OP is set, otherwise rethrown.
     */
    public
    void
    openView(String url, boolean USER_OP)
    {
        // With USER_OP true an empty path returns at once and an addBrowser failure shows a
        // warning instead of throwing; with false it behaves like openView(url).
        List<String> history = null;

        if( url == null )
        {
            JModal.warn("NULL argument path to XWorkspace.openView()");
            return;
        }
        
        if( url.length() == 0 && USER_OP )
            return;

        List<String> newhist = new ArrayList();
        
        if( history != null )
            for( String x : history )
                newhist.add(x);

        BrowserModel<String> bm = ((WorkspaceModel)model).createBrowser();
        bm.setHistory(newhist);
        
        boolean loaded = false;

        do
        {
            try { bm.setTarget(url); loaded=true; }
            catch (Exception e) { e.printStackTrace(); }
            if(!loaded) url = null;
                
        } while( !loaded && url != null );

        if( loaded )
        {
            try { ((WorkspaceModel)model).addBrowser(bm); }
            catch (Exception e)
            {
                System.out.println("attempt to add browser failed but exception caught:");
                e.printStackTrace();
                ExceptionMonitor.reportException(e);
                
                ((WorkspaceModel)model).closeBrowser(bm);
                
                if( USER_OP )
                {
                    System.out.println("USER OP - SHOW MESSAGE");
                    JModal.warn("not found: "+url);
                }
                else
                {
                    System.out.println("NOT A USER OP - THROW");
                    throw new RuntimeException(e);
                }
            }
        }

        getView().revalidate();
        getView().repaint();

        if( !loaded && USER_OP )
            JModal.warn("not found: "+url);
    }

    /**
     * Opens the path in the browser at the given index, creating a new browser
     * if there is none at that index.
     */
    public
    void
    openView(String path, List<String> history, int index)
    {
        // Unlike the other overloads, this one may reuse an existing browser, whose history is
        // replaced by a copy of the given list.
        BrowserModel<String> bm;
        boolean created = false;

        if( path == null )
        {
            JModal.warn("NULL argument path to XWorkspace.openView()");
            return;
        }
        
        List<String> newhist = new ArrayList();
        
        if( history != null )
            for( String x : history )
                newhist.add(x);

        // Example: with 2 browsers, index 2 creates a new model that joins the workspace only once
        // its target loads, while index 1 reuses the second browser.
        if( index >= browsers.size() )
        {
            bm = ((WorkspaceModel)model).createBrowser();
            bm.setHistory(newhist);
            created = true;
        }
        else
        {
            bm = browsers.get(index).getModel();
        }
        
        bm.setHistory(newhist);
        
        boolean loaded = false;

        do
        {
            try
            {
                bm.setTarget(path);
                loaded = true;
            }
            catch (Exception e)
            {
                // Here every failed setTarget is shown to the user, whoever called.
                JModal.warn("could not resolve path: "+path+"("+e.getClass().getSimpleName()+": "+e.getMessage()+")");
                e.printStackTrace();
            }
                
            if(!loaded)
                path = null;
                
        } while( !loaded && path != null );

        // Only a newly created browser is added, since a reused one is already in the workspace;
        // an add failure is printed and the browser closed, not rethrown.
        if( loaded && created )
        {
            try
            {
                System.out.println("loaded:"+path);
                ((WorkspaceModel)model).addBrowser(bm);
            }
            catch( Exception e )
            {
                e.printStackTrace();
                ((WorkspaceModel)model).closeBrowser(bm);
            }
        }

        // A reused browser whose target failed is closed, so after load the workspace can hold
        // fewer browsers than views; a new browser that failed was never added.
        if( !loaded && !created )
        {
            ((WorkspaceModel)model).closeBrowser(bm);
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    ////////////////////////////////////////////////////////////////////////////

    public
    URL toURL(String spec)
    {
        // Repeats until the spec parses: choice 0 asks for a corrected spec and retries, choice 1
        // returns null, and any other result leaves spec unchanged and tries it again.
        URL url = null;

        while( url == null )
        {

            try { url = new URL(spec); }

            catch( MalformedURLException mue )
            {
                int res = JModal.select("malformed URL...", "correct", "cancel");

                switch( res )
                {
                    case 0: // correct
                    {
                        spec = JModal.input("correct URL:", spec);
                        break;
                    }

                    case 1: // cancel
                    {
                        return null;
                    }
                }
            }
        }

        return url;
    }

    /**
     * These flags are not read in this class, and print, debug and warn below are empty, so the
     * debug calls in load print nothing, though their arguments such as e.asXML() are still
     * evaluated.
     */
    public static final boolean DEBUG   = false;
    public static final boolean VERBOSE = false;
    public static final boolean WARN    = false;

    public @Override
    void
    print(Object... p)
    {
    }

    public @Override
    void
    debug(Object... p)
    {
    }

    public @Override
    void
    warn(Object... p)
    {
    }




}
