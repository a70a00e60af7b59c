/*
 * Static Swing and AWT helpers: recursive styling of component trees, null-tolerant size queries,
 * content-based table column widths, placing a component around an anchor point, frame
 * construction, small button factories and lazy icon lookup. Every frame builder follows one
 * sequence: apply the decoration default from dlafd, size and place the frame (from stored
 * Preferences or from Screen measurements), attach close handling, install the content and any
 * menus, schedule setVisible through ShowWindow, then call LookAndFeel.register.
 * loadFrameConfiguration and saveFrameConfiguration share the keys x, y, w, h and extended_state.
 * The public static fonts, borders, icon factory and dlafd flag are shared mutable state, so
 * changing them affects only components and frames created afterwards.
 */
package gpf.awt;

import gpf.adk.ExitBehaviour;
import gpf.adk.StandardExitBehaviour;
import gpf.adk.awt.WindowAdapterForExitBehaviour;
import gpf.awt.icon.FileIconFactory;

import gpi.io.Factory;

import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.HashSet;
import java.util.Set;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Implements SwingConstants only so that CENTER, TOP, NORTH and the other position constants can
 * be used unqualified in the placement methods.
 */
public class Utilities implements SwingConstants
{
  /**
   * Lower bound, in pixels, for every preferred width set by layoutTableColumns; it is not final,
   * so callers may change it before layout.
   */
  public static int MINIMUM_TABLE_COLUMN_WIDTH = 8;
  /**
   * Returned by the size getters for a null component; it is one shared mutable instance, so
   * callers must not modify what they receive.
   */
  public static final Dimension ZERO_DIMENSION = new Dimension(0, 0);
  /**
   * Passed to JFrame.setDefaultLookAndFeelDecorated before every frame is built, so changing it
   * affects only frames created later.
   */
  protected static boolean dlafd = false;
  public static Border smallButtonBorder;
  public static Font standardFont;
  public static Factory<Icon, String> iconFactory;
  public static Border smallEmptyBorder;

  static
  {
    // The small borders and the font are created once here and then shared by every button and
    // enumerator built below.
    standardFont = new Font("dialog", Font.PLAIN, 12);
    smallButtonBorder = BorderFactory.createCompoundBorder(
      BorderFactory.createLineBorder(Color.lightGray),
      BorderFactory.createEmptyBorder(0, 1, 0, 1)
    );
    smallEmptyBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
  }

  public static void setOpaque(Component c, boolean p)
  {
    // A plain AWT component fails the cast and is skipped, but its children are still visited by
    // the second block.
    try { ((JComponent) c).setOpaque(p); } catch (ClassCastException e) {}
    try
    {
      // Recursion reaches the whole subtree; a component that is not a Container ends the descent
      // through the ignored ClassCastException.
      Component[] cs = ((Container) c).getComponents();
      for (Component c2 : cs)
        setOpaque(c2, p);
    }
    catch (ClassCastException e) {}
  }

  /**
   * Replaces the alpha of both colours with the given value, which must be 0 to 255 or the Color
   * constructor throws IllegalArgumentException. The RGB channels are kept; for example, a white
   * background with alpha 128 becomes half-transparent white.
   */
  public static void setAlpha(Component c, int alpha)
  {
    try
    {
      Color fc = c.getForeground();
      Color bc = c.getBackground();
      // The colours are set before the JComponent cast, so a plain AWT component still gets the
      // new colours and only the opaque change is skipped.
      Color nfc = new Color(fc.getRed(), fc.getGreen(), fc.getBlue(), alpha);
      Color nbc = new Color(bc.getRed(), bc.getGreen(), bc.getBlue(), alpha);
      c.setForeground(nfc);
      c.setBackground(nbc);
      ((JComponent) c).setOpaque(false);
    }
    catch (ClassCastException e) {}
    try
    {
      // Applies the same alpha to every descendant, using the same cast-and-ignore descent as
      // setOpaque.
      Component[] cs = ((Container) c).getComponents();
      for (Component c2 : cs)
        setAlpha(c2, alpha);
    }
    catch (ClassCastException e) {}
  }

  public static void setBackground(Color c, Component... cs)
  {
    // Null entries are skipped, so callers can pass optional components without checking them
    // first.
    for (Component _c : cs)
      if (_c != null)
        _c.setBackground(c);
  }

  /**
   * Widens the preferred size so that the component is never narrower than it is tall: a preferred
   * size of 20x30 becomes 30x30, and 40x30 is left unchanged.
   */
  public static void ensureNiceSize(JComponent c)
  {
    Dimension d = c.getPreferredSize();
    if (d.width < d.height)
    {
      d.width = Math.max(d.height, d.width);
      c.setPreferredSize(d);
    }
  }

  /**
   * Applies the same squaring rule as ensureNiceSize, but to the minimum size.
   */
  public static void ensureNiceMinimumSize(JComponent c)
  {
    Dimension d = c.getMinimumSize();
    if (d.width < d.height)
    {
      d.width = Math.max(d.height, d.width);
      c.setMinimumSize(d);
    }
  }

  public static Dimension getPreferredSize(Component c)
  {
    // A null component counts as having zero size, so layout arithmetic over optional components
    // needs no null checks.
    if (c == null)
      return ZERO_DIMENSION;
    return c.getPreferredSize();
  }

  public static Dimension getMinimumSize(Component c)
  {
    if (c == null)
      return ZERO_DIMENSION;
    return c.getMinimumSize();
  }

  public static Dimension getMaximumSize(Component c)
  {
    if (c == null)
      return ZERO_DIMENSION;
    return c.getMaximumSize();
  }

  /**
   * Set the preferred width of the columns regarding their content.
   * @param t the JTable
   */
  public static void layoutTableColumns(JTable t)
  {
    int cc = t.getColumnCount();
    int rc = t.getRowCount();
    int mw = Utilities.MINIMUM_TABLE_COLUMN_WIDTH;

    // For each column, every cell is rendered through its own renderer (not selected, not focused)
    // and the widest preferred width wins. For example, cells of 40, 65 and 3 pixels give 65, and
    // an empty table gives the minimum of 8. The header is not measured, and the cost is one
    // renderer call per cell.
    for (int c = 0; c < cc; c++)
    {
      TableColumn tc = t.getColumnModel().getColumn(c);
      // All three slots start at the minimum width, so no column is set narrower than
      // MINIMUM_TABLE_COLUMN_WIDTH.
      int[] ws = new int[3];
      for (int i = 0; i < 3; i++)
        ws[i] = mw;

      for (int r = 0; r < rc; r++)
      {
        TableCellRenderer cr = t.getCellRenderer(r, c);
        Component d = cr.getTableCellRendererComponent(
          t, t.getValueAt(r, c),
          false, false, r, c
        );
        ws[0] = Math.max(ws[0], d.getPreferredSize().width);
        ws[1] = Math.max(ws[1], d.getMaximumSize().width);
        ws[2] = Math.max(ws[2], d.getMinimumSize().width);
      }

      // Only the preferred width is applied to the column.
      tc.setPreferredWidth(ws[0]);
    }
  }

  /**
   * Places the component at its preferred size relative to (x, y),
   * according to the given SwingConstants position hint.
   */
  public static void setBounds(Component c, int x, int y, int l)
  {
    Dimension psize = c.getPreferredSize();
    int pw = psize.width;
    int ph = psize.height;
    // Half sizes are computed by shifting right, so odd sizes round down: a width of 101 gives 50.
    int pw2 = pw >> 1;
    int ph2 = ph >> 1;

    // Rewrites the TOP, LEFT, BOTTOM, RIGHT, LEADING and TRAILING hints into compass values before
    // the second switch. Since these SwingConstants share integer values with some compass
    // constants, the value after this switch, not the name passed in, decides the placement.
    switch (l)
    {
    case TOP: l = NORTH; break;
    case LEFT: l = WEST; break;
    case BOTTOM: l = SOUTH; break;
    case RIGHT: l = EAST; break;
    case LEADING: l = NORTH_EAST; break;
    case TRAILING: l = SOUTH_EAST; break;
    }

    // The compass value says where the component lies relative to (x, y). With a 100x40 preferred
    // size at (200, 100), CENTER gives bounds (150, 80, 100, 40), SOUTH_EAST gives (200, 100, 100,
    // 40), and NORTH gives (150, 60, 100, 40). Any other value throws IllegalArgumentException.
    switch (l)
    {
    case CENTER: c.setBounds(x - pw2, y - ph2, pw, ph); break;
    case NORTH: c.setBounds(x - pw2, y - ph, pw, ph); break;
    case NORTH_EAST: c.setBounds(x, y - ph, pw, ph); break;
    case EAST: c.setBounds(x, y - ph2, pw, ph); break;
    case SOUTH_EAST: c.setBounds(x, y, pw, ph); break;
    case SOUTH: c.setBounds(x - pw2, y, pw, ph); break;
    case SOUTH_WEST: c.setBounds(x - pw, y, pw, ph); break;
    case WEST: c.setBounds(x - pw, y - ph2, pw, ph); break;
    case NORTH_WEST: c.setBounds(x - pw, y - ph, pw, ph); break;
    default: throw(new IllegalArgumentException("invalid layout hint"));
    }
  }

  public static void setBounds(Component c, int x, int y) {}

  /**
   * A null component is ignored instead of throwing.
   */
  public static void setBounds(Component c, int x0, int y0, int w, int h)
  {
    if (c == null)
      return;

    c.setBounds(x0, y0, w, h);
  }

  /**
   * The triangle points right: its vertical left edge at x spans s/2 above and below y, and its
   * tip lies at (x + s, y). Integer division makes an odd s lose a pixel, so s = 7 gives an edge 6
   * pixels tall. g must be a Graphics2D, or the cast throws.
   */
  public static void fillRightTriangleArrow(int x, int y, int s, Graphics g)
  {
    Polygon p = new Polygon();
    p.addPoint(x, y - s / 2);
    p.addPoint(x, y + s / 2);
    p.addPoint(x + s, y);
    ((Graphics2D) g).fill(p);
  }

  public static JPanel addLabel(JComponent c, String label)
  {
    JLabel l = new JLabel(label);
    JPanel p2 = new JPanel(new BorderLayout());
    p2.add(l, BorderLayout.WEST);
    // With no constraint, BorderLayout puts the component in CENTER, so it takes all the width the
    // label leaves.
    p2.add(c);
    return(p2);
  }

  public static JPanel addLabel(JComponent c, String label, int width)
  {
    JLabel l = new JLabel(label);
    Dimension lpsize = l.getPreferredSize();
    // The label is padded up to the given width but never shrunk: a 40-pixel label with width 80
    // becomes 80 wide. Passing the same width to several calls lines up stacked fields.
    if (lpsize.width < width)
      lpsize.width = width;
    l.setPreferredSize(lpsize);
    JPanel p2 = new JPanel(new BorderLayout());
    p2.add(l, BorderLayout.WEST);
    p2.add(c);
    return(p2);
  }

  public static void setupCombo(
    JComboBox c,
    Border b,
    Font f, Color fc, Color bc
  ) {
    // The combo's own border is removed, and each direct child that is a JComponent gets the
    // border, colours and font instead. The combo itself gets no colours or font, and
    // non-JComponent children are left as they are.
    c.setBorder(null);
    for (Component c2 : c.getComponents())
      try
      {
        JComponent c3 = (JComponent) c2;
        c3.setBorder(b);
        c3.setBackground(bc);
        c3.setForeground(fc);
        c3.setFont(f);
      }
      catch (ClassCastException e) {}
  }

  public static void centerFrame(JFrame f, int width, int height)
  {
    f.setSize(width, height);

    int tw = Screen.getWidth();
    int th = Screen.getHeight();
    int p = Screen.getPadding();
    // Subtraction binds tighter than the shift, so this is (tw - width) / 2: a screen 1920 wide
    // and a frame 800 wide give x = 560.
    int lx = tw - width >> 1;
    int ly = th - height >> 1;
    f.setLocation(lx, ly);
  }

  public static void loadFrameConfiguration(Frame f, Class<?> cls)
  {
    // userNodeForPackage returns one node per package, so two classes in the same package read and
    // write the same keys.
    Preferences p = Preferences.userNodeForPackage(cls);
    int x = p.getInt("x", -1);
    int y = p.getInt("y", -1);
    int w = p.getInt("w", -1);
    int h = p.getInt("h", -1);
    int extendedState = p.getInt("extended_state", 0);
    // Extended state defaults to 0 (Frame.NORMAL) and is applied before the bounds.
    f.setExtendedState(extendedState);
    // A missing key reads as -1, so a first run, a negative stored position, or a stored size
    // under 50 pixels falls back to a packed 640x480 frame at (16, 16). Otherwise the saved bounds
    // are restored exactly.
    if
    (
      x < 0 || y < 0 || w < 50 || h < 50
    )
    {
      f.pack();
      int lx = 16;
      int ly = 16;
      if
      (
        x < 0 || y < 0 || w < 50 || h < 50
      )
        f.setSize(640, 480);
      f.setLocation(lx, ly);
    }
    else
      f.setBounds(x, y, w, h);
  }

  /**
   * Does the same as the Class-based overload, but reads from a node the caller supplies.
   */
  public static void loadFrameConfiguration(Frame f, Preferences p)
  {
    int x = p.getInt("x", -1);
    int y = p.getInt("y", -1);
    int w = p.getInt("w", -1);
    int h = p.getInt("h", -1);
    int extendedState = p.getInt("extended_state", 0);
    f.setExtendedState(extendedState);
    if
    (
      x < 0 || y < 0 || w < 50 || h < 50
    )
    {
      f.pack();
      int lx = 16;
      int ly = 16;
      if
      (
        x < 0 || y < 0 || w < 50 || h < 50
      )
        f.setSize(640, 480);
      f.setLocation(lx, ly);
    }
    else
      f.setBounds(x, y, w, h);
  }

  /**
   * Writes the current bounds and extended state under the keys that loadFrameConfiguration reads.
   * Nothing is persisted automatically; callers must invoke this, for example on close.
   */
  public static void saveFrameConfiguration(Frame f, Class<?> c)
  {
    Preferences p = Preferences.userNodeForPackage(c);
    Rectangle r = f.getBounds();
    p.putInt("x", r.x);
    p.putInt("y", r.y);
    p.putInt("w", r.width);
    p.putInt("h", r.height);
    p.putInt("extended_state", f.getExtendedState());
  }

  public static void saveFrameConfiguration(Frame f, Preferences p)
  {
    Rectangle r = f.getBounds();
    p.putInt("x", r.x);
    p.putInt("y", r.y);
    p.putInt("w", r.width);
    p.putInt("h", r.height);
    p.putInt("extended_state", f.getExtendedState());
  }

  public static void showWindow(final Window w)
  {
    // The ShowWindow constructor schedules the work itself, so the window becomes visible later on
    // the event dispatch thread.
    new ShowWindow(w);
  }

  /**
   * Each instance queues itself with invokeLater when constructed. Even a call made on the event
   * dispatch thread is deferred until the current event finishes, so setVisible always runs after
   * the calling frame method has returned.
   */
  protected static class ShowWindow implements Runnable
  {
    protected Window window;

    public ShowWindow(Window w)
    {
      window = w;
      SwingUtilities.invokeLater(this);
    }

    public void run()
    {
      window.setVisible(true);
    }
  }

  public static JFrame frame
  (
    Component c,
    Preferences p,
    JMenu... menus
  ) {
    // Passing null as the exit behaviour selects the four-argument overload that takes
    // ExitBehaviour plus menus.
    return(frame(c, p, null, menus));
  }

  public static JFrame frame
  (
    Component c,
    Class<?> cls,
    JMenu... menus
  ) {
    return(frame(c, cls, null, menus));
  }

  public static JFrame frame
  (
    Component c,
    Preferences p,
    ExitBehaviour eb,
    JMenu... menus
  ) {
    // The decoration default must be set before the JFrame is constructed, because the flag is
    // read at construction time.
    JFrame.setDefaultLookAndFeelDecorated(dlafd);
    final JFrame f = new JFrame();
    loadFrameConfiguration(f, p);
    // Close handling goes through a StandardExitBehaviour built from the given behaviour (possibly
    // null), the same Preferences node and the frame.
    f.addWindowListener(new WindowAdapterForExitBehaviour(new StandardExitBehaviour(eb, p, f)));

    // A JComponent replaces the content pane entirely; any other component is added to the frame's
    // default content pane instead.
    try
    {
      f.setContentPane((JComponent) c);
    }
    catch (ClassCastException e)
    {
      f.add(c);
    }

    // A menu bar is created only when at least one menu is given, so an empty varargs call leaves
    // the frame without one.
    if (menus.length != 0)
    {
      JMenuBar mb = new JMenuBar();
      f.setJMenuBar(mb);
      for (JMenu m : menus)
        mb.add(m);
    }

    showWindow(f);

    // This runs on the calling thread before the queued setVisible, so the frame is registered
    // before it appears.
    LookAndFeel.register(f);

    return(f);
  }

  /**
   * Matches the Preferences-based builder, except that both the stored geometry and the exit
   * behaviour use the package node of cls.
   */
  public static JFrame frame
  (
    Component c,
    Class<?> cls,
    ExitBehaviour eb,
    JMenu... menus
  ) {
    JFrame.setDefaultLookAndFeelDecorated(dlafd);
    final JFrame f = new JFrame();
    loadFrameConfiguration(f, cls);
    f.addWindowListener(new WindowAdapterForExitBehaviour(new StandardExitBehaviour(eb, cls, f)));

    try
    {
      f.setContentPane((JComponent) c);
    }
    catch (ClassCastException e)
    {
      f.add(c);
    }

    if (menus.length != 0)
    {
      JMenuBar mb = new JMenuBar();
      f.setJMenuBar(mb);
      for (JMenu m : menus)
        mb.add(m);
    }

    showWindow(f);

    LookAndFeel.register(f);

    return(f);
  }

  public static JFrame frame(Component c)
  {
    // With a null behaviour, the non-varargs overload below applies and the frame exits the
    // application when closed.
    return(frame(c, null));
  }

  public static JFrame frame(Component c, ExitBehaviour eb)
  {
    JFrame.setDefaultLookAndFeelDecorated(dlafd);
    final JFrame f = new JFrame();
    // The frame opens maximized. The two-thirds size is what it uses in the normal state: for
    // example, a 1920x1080 screen gives 1280x720.
    f.setExtendedState(Frame.MAXIMIZED_BOTH);
    int w = Screen.getWidth() * 2 / 3;
    int h = Screen.getHeight() * 2 / 3;
    f.setSize(w, h);
    // Without an exit behaviour, closing the frame ends the JVM through EXIT_ON_CLOSE; otherwise
    // the behaviour's window adapter decides.
    if (eb == null)
      f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    else
      f.addWindowListener(new WindowAdapterForExitBehaviour(eb));

    f.add(c);

    showWindow(f);

    LookAndFeel.register(f);

    return(f);
  }

  public static JFrame frame(Component c, int x0, int y0, int w, int h)
  {
    return(frame(c, x0, y0, w, h, null));
  }

  public static JFrame frame(Component c, int x0, int y0, int w, int h, ExitBehaviour eb)
  {
    JFrame.setDefaultLookAndFeelDecorated(dlafd);
    final JFrame f = new JFrame();
    f.setLocation(x0, y0);
    f.setSize(w, h);
    // Forces the normal state so that the explicit location and size take effect.
    f.setExtendedState(Frame.NORMAL);
    if (eb == null)
      f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    else
      f.addWindowListener(new WindowAdapterForExitBehaviour(eb));

    f.add(c);

    showWindow(f);

    LookAndFeel.register(f);

    return(f);
  }

  public static JFrame frame(Component c, int w, int h, int l, boolean closable, boolean resizable)
  {
    JFrame.setDefaultLookAndFeelDecorated(dlafd);
    final JFrame f = new JFrame();
    f.setResizable(resizable);
    f.setSize(w, h);
    int lx, ty;
    int tw = Screen.getWidth();
    int th = Screen.getHeight();
    int p = Screen.getPadding();
    // Padding p keeps edge-aligned frames off the screen border. For example, RIGHT on a 1920-wide
    // screen with w = 600 and p = 10 gives x = 1310, vertically centred. Any hint without a case
    // puts the frame at (p, p).
    switch (l)
    {
    case CENTER:
      lx = tw - w >> 1;
      ty = th - h >> 1;
      break;
    case TOP:
      lx = tw - w >> 1;
      ty = p;
      break;
    case BOTTOM:
      lx = tw - w >> 1;
      ty = th - p - h;
      break;
    case LEFT:
      lx = p;
      ty = th - h >> 1;
      break;
    case RIGHT:
      lx = tw - p - w;
      ty = th - h >> 1;
      break;
    default:
      lx = p;
      ty = p;
      break;
    }
    f.setLocation(lx, ty);
    f.setExtendedState(Frame.NORMAL);
    // A non-closable frame ignores the close button entirely; a closable one exits the JVM.
    f.setDefaultCloseOperation(closable ? JFrame.EXIT_ON_CLOSE : JFrame.DO_NOTHING_ON_CLOSE);

    f.add(c);

    showWindow(f);

    LookAndFeel.register(f);

    return(f);
  }

  /**
   * Uses the same placement code as the six-argument builder, with fixed values, so only the
   * CENTER branch ever runs: the frame is centred, resizable and exits on close.
   */
  public static JFrame frame(Component c, int w, int h)
  {
    boolean closable = true;
    boolean resizable = true;
    int l = CENTER;

    JFrame.setDefaultLookAndFeelDecorated(dlafd);
    final JFrame f = new JFrame();
    f.setResizable(resizable);
    f.setSize(w, h);
    int lx, ty;
    int tw = Screen.getWidth();
    int th = Screen.getHeight();
    int p = Screen.getPadding();
    switch (l)
    {
    case CENTER:
      lx = tw - w >> 1;
      ty = th - h >> 1;
      break;
    case TOP:
      lx = tw - w >> 1;
      ty = p;
      break;
    case BOTTOM:
      lx = tw - w >> 1;
      ty = th - p - h;
      break;
    case LEFT:
      lx = p;
      ty = th - h >> 1;
      break;
    case RIGHT:
      lx = tw - p - w;
      ty = th - h >> 1;
      break;
    default:
      lx = p;
      ty = p;
      break;
    }
    f.setLocation(lx, ty);
    f.setExtendedState(Frame.NORMAL);
    f.setDefaultCloseOperation(closable ? JFrame.EXIT_ON_CLOSE : JFrame.DO_NOTHING_ON_CLOSE);

    f.add(c);

    showWindow(f);

    LookAndFeel.register(f);

    return(f);
  }

  /**
   * Configures a frame the caller already built, with no return value; the steps are the same as
   * in the builders that create their own JFrame.
   */
  public static void frame(
    JFrame f,
    Component c,
    Preferences p,
    JMenu... menus
  ) {
    frame(f, c, p, null, menus);
  }

  public static void frame(
    JFrame f,
    Component c,
    Class<?> cls,
    JMenu... menus
  ) {
    frame(f, c, cls, null, menus);
  }

  public static void frame(JFrame f,
    Component c,
    Preferences p,
    ExitBehaviour eb,
    JMenu... menus
  ) {
    System.out.println("frame component: " + c);
    // The decoration flag is still set here, but the given frame already exists, so the flag
    // affects only frames created later.
    JFrame.setDefaultLookAndFeelDecorated(dlafd);
    loadFrameConfiguration(f, p);
    f.addWindowListener(new WindowAdapterForExitBehaviour(new StandardExitBehaviour(eb, p, f)));

    try
    {
      f.setContentPane((JComponent) c);
    }
    catch (ClassCastException e)
    {
      f.add(c);
    }

    if (menus.length != 0)
    {
      JMenuBar mb = new JMenuBar();
      f.setJMenuBar(mb);
      for (JMenu m : menus)
        mb.add(m);
    }

    System.out.println("invoke show window");
    showWindow(f);

    LookAndFeel.register(f);
  }

  public static void frame(JFrame f,
    Component c,
    Class<?> cls,
    ExitBehaviour eb,
    JMenu... menus
  ) {
    System.out.println("frame component: " + c);
    JFrame.setDefaultLookAndFeelDecorated(dlafd);
    loadFrameConfiguration(f, cls);
    f.addWindowListener(new WindowAdapterForExitBehaviour(new StandardExitBehaviour(eb, cls, f)));

    try
    {
      f.setContentPane((JComponent) c);
    }
    catch (ClassCastException e)
    {
      f.add(c);
    }

    if (menus.length != 0)
    {
      JMenuBar mb = new JMenuBar();
      f.setJMenuBar(mb);
      for (JMenu m : menus)
        mb.add(m);
    }

    System.out.println("invoke show window");
    showWindow(f);

    LookAndFeel.register(f);
  }

  /**
   * The given menu bar is installed as is, so passing null leaves the frame without a menu bar.
   */
  public static JFrame frame(
    Component c,
    Class<?> cls,
    ExitBehaviour eb,
    JMenuBar mb
  ) {
    JFrame.setDefaultLookAndFeelDecorated(dlafd);
    final JFrame f = new JFrame();

    loadFrameConfiguration(f, cls);
    f.addWindowListener(new WindowAdapterForExitBehaviour(new StandardExitBehaviour(eb, cls, f)));

    try
    {
      f.setContentPane((JComponent) c);
    }
    catch (ClassCastException e)
    {
      f.add(c);
    }

    f.setJMenuBar(mb);

    showWindow(f);

    LookAndFeel.register(f);

    return(f);
  }

  /**
   * Borderless apart from the 2-pixel smallEmptyBorder; the icon comes from the shared icon
   * factory.
   */
  public static JButton createBorderlessButton(String iconName)
  {
    JButton b = new JButton(getIcon(iconName));
    b.setBorder(smallEmptyBorder);
    return(b);
  }

  public static JButton createIconButton(String iconName)
  {
    JButton b = createSmallButton();
    b.setIcon(getIcon(iconName));
    return(b);
  }

  public static JButton createSmallButton(String text, Icon icon)
  {
    JButton b = createSmallButton();
    b.setIcon(icon);
    b.setText(text);
    return(b);
  }

  public static JButton createSmallButton(String text, String iconName)
  {
    JButton b = createSmallButton();
    b.setIcon(getIcon(iconName));
    b.setText(text);
    return(b);
  }

  public static JButton createSmallButton(String text)
  {
    JButton b = createSmallButton();
    b.setText(text);
    return(b);
  }

  public static JButton createSmallButton(Icon icon)
  {
    JButton b = createSmallButton();
    b.setIcon(icon);
    return(b);
  }

  /**
   * Base for every small button: a light grey line border with 1 pixel of horizontal padding, and
   * the 12-point dialog font. The border object is shared across all buttons.
   */
  public static JButton createSmallButton()
  {
    JButton b = new JButton();
    b.setBorder(smallButtonBorder);
    b.setFont(standardFont);
    return(b);
  }

  /**
   * Applies the same shared border and font as createSmallButton.
   */
  public static JEnumerator createSmallEnumerator()
  {
    JEnumerator e = new JEnumerator();
    e.setBorder(smallButtonBorder);
    e.setFont(standardFont);
    return(e);
  }

  public static void disableFocusTraversalKeys(Component c)
  {
    // Empty sets for both directions stop Tab and Shift+Tab from moving focus, so those keys reach
    // the component's own key handling.
    Set<AWTKeyStroke> s = new HashSet<AWTKeyStroke>();
    c.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, s);
    c.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, s);
  }

  /**
   * Returns whatever the current factory produces for the name.
   */
  public static Icon getIcon(String name) {return(getIconFactory().instanciate(name)); }

  public static Factory<Icon, String> getIconFactory() {
    // The default factory is created on first use; assigning iconFactory before any lookup
    // replaces it.
    if (iconFactory == null)
      iconFactory = FileIconFactory.getDefault();
    return(iconFactory);
  }

  public static boolean ask(String s)
  {
    boolean b = false;
    // The text is used as both the message and the title. With a null parent the dialog is not
    // tied to any window, and only YES returns true, so NO or closing the dialog both give false.
    int r = JOptionPane.showConfirmDialog(null, s, s, JOptionPane.YES_NO_OPTION);
    b = (r == JOptionPane.YES_OPTION);
    return(b);
  }
}
