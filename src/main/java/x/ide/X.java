/*
 * Starts the IDE and keeps its main window. main installs tree icons, the icon factory, a centred
 * splash window and the XML runtime packages, then constructs X. The constructor registers X as
 * the document pool manager, builds the workspace window and its menu bar tools, and loads the
 * pool configuration and user settings, in an order where each step uses fields set by the one
 * before. Button and address bar events return to actionPerformed, and appWillClose saves the user
 * settings and the document list before the window closes.
 */
package x.ide;

import gpf.adk.model.Application;
import gpf.adk.model.ApplicationListener;
import gpf.adk.prefs.ApplicationData;
import gpf.adk.prefs.Product;
import gpf.awt.JModal;
import gpf.awt.Neo;
import gpf.awt.Screen;
import gpf.awt.icon.FileIconFactory;
import gpf.awt.icon.ResourceIconFactory;
import gpf.awt.neo.CollapsedIcon;
import gpf.awt.neo.ExpandedIcon;
import gpf.dm.DocumentPoolManager;
import gpf.ex.ExceptionMonitor;
import gpf.time.awt.JClockIn;
import gpf.util.Format;

import gpi.pattern.Parent;

import gpm.awt.organiser.DefaultModel;
import gpm.awt.organiser.Organiser;

import gpx.adk.app.XApplication;
import gpx.adk.workspace.XWorkspace;
import gpx.util.Utilities;
import gpx.xml.VirtualElement;
import gpx.xml.XML;
import gpx.xml.XMLContent;
import gpx.xmlrt.XMLRuntime;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.UIManager;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.util.UserDataDocumentFactory;

import pm2.CWorkspaceConfiguration;
import pm2.ConfigException;
import pm2.Project;

import x.awt.ANodeEditor;
import x.hoverbug.HoverBug2;
import x.ide.addressbar.JAddressBar;
import x.ide.view.ViewSetup;
import x.oo.awt.Console;

/**
 * Main IDE application: builds the workspace window, menu bar tools and
 * keeps the user settings and document pool configuration.
 */
public class X implements Product, ApplicationListener, ActionListener, DocumentPoolManager
{
/**
 * Returned by getName as the product name; setName always throws instead of changing it.
 */
public String PRODUCT_NAME = "x-ide";
public static final String VERSION = "2.34β-r4";
public static final String PRODUCT_VENDOR = "tds";
protected ApplicationData app_data;
/**
 * Set by the constructor before any init step, so getInstance returns this object while the window
 * is still being built.
 */
static protected X instance;
/**
 * The user settings file, set by loadUserSettings even when it could not be read, so
 * saveUserSettings writes a fresh file there.
 */
protected File source;
/**
 * Shown by main and disposed at its end, or earlier by loadUserSettings, which nulls it so main
 * skips the second dispose.
 */
static protected JWindow splash;
/**
 * Holds a root element named "user", either loaded from disk or created empty.
 */
protected Document userSettings;
protected Application model;
protected JAddressBar addressField;
protected JButton consoleButton;
protected JPanel header;
protected JFrame frame;
protected XApplication ui;
protected JButton bugButton;
protected ViewSetup viewSetup;
protected HoverBug2 bug;
protected Organiser organiser;
protected XWorkspace xws;
protected CWorkspaceConfiguration<XWorkspace> workspaceConfiguration;
/**
 * All three are constant true, so debug and warn always print.
 */
public static final boolean
                   DEBUG   = true,
                   VERBOSE = true,
                   WARN    = true;

public static X getInstance ()
  { return instance; }

public JFrame getFrame ()
  { return frame; }

public XWorkspace getXws()
  { return xws; }

public X ()
{
  // Makes this object decide reload and backup for each pool document before any workspace is
  // created.
  Utilities.setupDocumentPool(this);
  instance = this;
  initChildren();
  initComponents();
  initLayout();
  initActions();
  // Needs xws from initComponents; user settings load last because they need app_data and
  // workspaceConfiguration.
  xws.getModel().getDocumentPool().loadConfiguration();
  loadUserSettings();
}

public void initChildren ()
{ viewSetup = new ViewSetup(); }

public void initComponents ()
{
  // Each array gives a label, a description, a type key and comma-separated extensions, in that
  // order, for the three new-file kinds passed to XApplication.
  String[] javaProject = {"new java project"     , "create a new java project (xml format)", "java-project", "xml"         },
       xmlFile     = {"new xml file"         , "create a new XML file"                 , "xml-file", "xml,htm,html"},
       textFile    = {"new text file"        , "create a new text file"                , "text-file", "txt,bat,css,htm,html,java,js"};
  // loadUserSettings and activateBug both read app_data, so it must be set here.
  app_data = ApplicationData.getInstance(this);
  ui                 = new XApplication("antegram " + VERSION, true, new String[][]{javaProject, xmlFile, textFile});
      model              = ui.getModel();
      xws                = ui.getWorkspace();
      xws.setFileManagerAux(new FileOps());
      (new ANodeEditor()).install(xws);
  // Bound to xws and its endec, so it can only be built after xws exists.
  workspaceConfiguration = new CWorkspaceConfiguration<XWorkspace>(xws, xws.getEndec());
  consoleButton      = Neo.createButton("console", "console");
      consoleButton.setToolTipText("output console");
  bugButton          = Neo.createButton("utilities", "utilities");
      bugButton.setToolTipText("utilities");
  addressField       = new JAddressBar();
  frame              = new JFrame();
}

public void initLayout ()
{
  ui.setup(frame);
  // Installs the layered pane and file menu on the frame; the menu bar read next comes from this
  // call.
  gpf.awt.Utilities.frame(frame, ui.getLayeredPane(), getClass(), ui, new JMenu[]{ui.getFileMenu()});
  JMenuBar hdr = frame.getJMenuBar();
      hdr.add(viewSetup.getView());
      workspaceConfiguration.getView().setBorder(BorderFactory.createEmptyBorder(2, 16, 2, 16));
      hdr.add(workspaceConfiguration.getView());
      hdr.add(addressField);
      addressField.setBorder(BorderFactory.createEmptyBorder(2, 16, 2, 16));
      hdr.add(Box.createHorizontalGlue());
      hdr.add(new JClockIn(X.class));
      hdr.add(Box.createHorizontalStrut(16));
      hdr.add(consoleButton);
      hdr.add(bugButton);
      // Pins the first two menu bar components at their preferred size so the bar cannot shrink
      // them below it.
      hdr.getComponent(0).
        setMinimumSize(hdr.getComponent(0).getPreferredSize());
      hdr.getComponent(1).
        setMinimumSize(hdr.getComponent(1).getPreferredSize());
}

public void initActions ()
{
  // actionPerformed treats any source that is not one of the two buttons as the address bar, so
  // only these listeners should reach it.
  model.addApplicationListener(this);
  bugButton.addActionListener(this);
  consoleButton.addActionListener(this);
  addressField.addActionListener(this);
}

public void activateBug ()
{
  // The utility window is created once; its organiser gets the task model and today's date only
  // then, and later calls just show it again.
  if (bug == null)
  {
    bug = new HoverBug2(app_data);
    organiser = bug.getOrganiser();
    if (organiser != null)
    {
      OrganiserTasks t = new OrganiserTasks(Utilities.getDocumentPool());
      ((DefaultModel)organiser.getModel()).setTasksModel(t);
      organiser.setDate(System.currentTimeMillis());
    }
  }
  bug.ensureVisible();
}

public void activateConsole ()
  { Console.getConsole().ensureVisible(); }

public void setName(String name)
  { throw new UnsupportedOperationException("cannot set the name of a Product"); }

public String getName ()
  { return PRODUCT_NAME; }

public java.util.List<Project> getProjectList ()
  { return workspaceConfiguration.getModel(); }

public String getVendor ()
  { return PRODUCT_VENDOR; }

/**
 * Only XML documents that XMLRuntime recognises are reloaded; any other content returns false.
 */
public boolean reloadOnStartup (gpf.dm.Document doc)
{
  Parent pd = doc.content();
      if (pd instanceof XMLContent)
        return XMLRuntime.isXMLRTDocument(((XMLContent)pd).get());
      else
        return false;
}

/**
 * Every document with XML content is backed up, whatever its kind.
 */
public boolean backup (gpf.dm.Document doc)
  { return doc.content() instanceof XMLContent; }

/**
 * Must run before new X in main; the registered packages are where XMLRuntime looks up its
 * classes, and the factory applies to documents loaded afterwards.
 */
public static void initXMLRT ()
{
  XML.setDocumentFactory(UserDataDocumentFactory.getInstance());
  XMLRuntime.addPackage("gpx.xmlrt.core");
  XMLRuntime.addPackage("x.ml");
  XMLRuntime.addPackage("x.oo");
  XMLRuntime.addPackage("x.oo.java");
  XMLRuntime.addPackage("x.oo.java.cblc");
  XMLRuntime.addPackage("x.tools.jdk");
  XMLRuntime.addPackage("x.pm");
  XMLRuntime.addPackage("x.dep");
}

public static void setupIconFactory ()
{
  FileIconFactory.setDefault(new ResourceIconFactory(X.class));
}

/**
 * For a utility run alone: a document pool whose documents are neither reloaded nor backed up.
 */
public static void setupStandaloneDocumentPool ()
{
  // Both answers are always false.
  Utilities.setupDocumentPool(new DocumentPoolManager()
    {
      public boolean reloadOnStartup (gpf.dm.Document doc)
        { return false; }
      public boolean backup (gpf.dm.Document doc)
        { return false; }
    });
}

public static JWindow displaySplash ()
{
  JWindow jw = new JWindow();
  Icon logo = gpf.awt.Utilities.getIcon("logo");
  JLabel label = new JLabel(logo);
      label.setBorder(BorderFactory.createLineBorder(Color.gray));
      jw.add(label);
  int width  = logo.getIconWidth(),
      height = logo.getIconHeight();
  // Centres the window: with a 1920-pixel screen and a 400-pixel logo, x is (1920 - 400) >> 1 =
  // 760.
  jw.setBounds((Screen.getWidth() - width) >> 1, (Screen.getHeight() - height) >> 1, width, height);
  jw.setAlwaysOnTop(true);
  jw.setVisible(true);
  return jw;
}

public static void main (String[] args)
{
  // Any command-line argument turns on the exception monitor.
  if (args.length > 0)
    gpf.ex.ExceptionMonitor.setupExceptionMonitor(true);
  // Each startup step sits in its own try, so a failure is reported and the following steps still
  // run.
  try
    {
      UIManager.put("Tree.collapsedIcon", new CollapsedIcon());
      UIManager.put("Tree.expandedIcon", new ExpandedIcon());
    }
  catch (Throwable t)
    { ExceptionMonitor.reportException(t); }
  try
    { setupIconFactory(); }
  catch (Throwable t)
    {
      JModal.error("could not setup icon factory; program will exit:\n" + t);
      ExceptionMonitor.reportException(t);
    }
  try
    { splash = displaySplash(); }
  catch (Throwable t)
    { ExceptionMonitor.reportException(t); }
  try
    { initXMLRT(); }
  catch (Throwable t)
    {
      JModal.error("could not initialise core engine; program will exit:\n" + t);
      ExceptionMonitor.reportException(t);
    }
  try
    { new X(); }
  catch (Throwable t)
    {
      JModal.error("could not initialise application; program will exit:\n" + t);
      ExceptionMonitor.reportException(t);
    }
  // splash is null if it failed to display or loadUserSettings already disposed it.
  try
  {
    if (splash != null)
      splash.dispose();
  }
  catch (Throwable t)
    { ExceptionMonitor.reportException(t); }
}

public static VirtualElement getXMLData ()
{
  // Each XML-type document is cast to XMLContent; their root elements are joined into one
  // VirtualElement, which is empty when the pool holds none.
  Set<gpf.dm.Document> xmldocs = Utilities.getDocumentPool().getDocuments(gpf.dm.Document.Type.XML);
  java.util.List<Element> l = new ArrayList<Element>();
      for (gpf.dm.Document d : xmldocs)
        l.add(((XMLContent)d.content()).get().getRootElement());
  return new VirtualElement(l);
}

public void actionPerformed (ActionEvent event)
{
  final Object source = event.getSource();
  if (source == bugButton)
    activateBug();
  else
    if (source == consoleButton)
      activateConsole();
  else
    {
      // An empty address is ignored; otherwise the text is opened as a view.
      String target = addressField.getText();
      if (target.length() > 0)
        xws.openView(target, true);
    }
}

public boolean appWillClose ()
{
  // Settings are saved before the utility window exits; a failed pool save is only shown, and true
  // is always returned, so closing is never vetoed.
  saveUserSettings();
  if (bug != null)
    bug.exit();
  try
    { xws.getModel().getDocumentPool().saveConfiguration(); }
  catch (Throwable t)
    { JModal.ex(t, "save document list may have failed"); }
  return true;
}

public void appWasClosed ()
  { }

public void appExitCancelled ()
  { }

public void fileAdded(File f)
  { }

public void fileRemoved(File f)
  { }

public void fileClosed(File f)
  { }

public void fileOpened(File f)
  { }

/**
 * A missing, unreadable or empty file yields a fresh "user" document, and then a default project
 * is created instead of loading a configuration.
 */
public void loadUserSettings ()
{
  boolean  loaded = true;
  File    userFile   = app_data.getUserFile("user.xml");
  Document doc    = null;
  try
    { doc = XML.load(userFile.toString()); }
  catch (Exception ex)
    {
      doc = DocumentHelper.createDocument(DocumentHelper.createElement("user"));
      loaded = false;
    }
  if (doc == null)
  {
    doc = DocumentHelper.createDocument(DocumentHelper.createElement("user"));
    loaded = false;
  }
  source      = userFile;
  userSettings = doc;
  if (loaded)
    try
      { workspaceConfiguration.load(doc.getRootElement()); }
    catch (ConfigException ex)
      {
        // The splash is always on top, so it is removed before the error dialog, which would
        // otherwise sit behind it.
        if (splash != null)
          {
            splash.dispose();
            splash = null;
          }
        ex.createUserInfoDialog();
      }
  else
    workspaceConfiguration.initDefaultProject();
}

public void saveUserSettings ()
{
  // The view setup is stored first, then the workspace configuration writes into the root, and the
  // whole document is saved to source and printed.
  viewSetup.getModel().store();
  org.dom4j.Element root = userSettings.getRootElement();
  workspaceConfiguration.save(root);
  XML.save(userSettings, source);
  XML.printDocument(userSettings);
}

public void print(Object... messages)
{
  // Messages are joined through Format.toString with no separator and prefixed with the class
  // name; debug and warn build the same line, warn adding "WARNING: ".
  StringBuffer sb = new StringBuffer();
  for (Object message : messages)
    sb.append(Format.toString(message));
  System.out.println(getClass().getName() + ": " + sb);
}

public void debug(Object... messages)
{
  if (DEBUG)
  {
    StringBuffer sb = new StringBuffer();
    for (Object message : messages)
      sb.append(Format.toString(message));
    System.out.println(getClass().getName() + ": " + sb);
  }
}

public void warn (Object... messages)
{
  if (WARN)
  {
    StringBuffer sb = new StringBuffer();
    for (Object message : messages)
      sb.append(Format.toString(message));
    System.out.println("WARNING: " + getClass().getName() + ": " + sb);
  }
}

}
