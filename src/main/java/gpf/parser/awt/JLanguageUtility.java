/*
 * Test bench window that puts a language editor, a test input, the tokenizer's output and a parse
 * tree in a two-by-two grid. The go button tokenizes the test text with the current Language,
 * lists the tokens, parses them and shows the parse as a tree. setModel and update push the
 * model's language and test text into the child views, and the constructor runs component, action
 * and layout setup in that order because each step uses what the previous one built.
 */
package gpf.parser.awt;

import gpf.adk.awt.SimpleApplicationUI;
import gpf.awt.Utilities;
import gpf.awt.icon.FileIconFactory;
import gpf.awt.icon.ResourceIconFactory;
import gpf.parser.DefaultBranchToken;
import gpf.parser.Language;
import gpf.parser.Token;
import gpf.util.Format2;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;

public class JLanguageUtility extends SimpleApplicationUI<LanguageUtility> implements ActionListener
{
  protected JButton go;

  protected JLanguage language;

  protected JTextArea tokenizerOutput;

  protected TokenTreeModel treeModel;

  protected JTree result;

  protected JTextArea test;

  public JLanguageUtility()
  {
    initComponents();
    initActions();
    initLayout();
  }

  public void actionPerformed(ActionEvent e)
  {
    System.out.println("do it");
    String text = test.getText();
    // Empty input leaves every output panel showing its previous content.
    if(text.length() == 0) return;
    Language language = model.getLanguage();

    List tokens = null;
    try
    {
      tokens = language.tokenize(text);
    }
    catch(Exception ex)
    {
      // A tokenizer failure shows the exception class and message in the tokenizer panel and skips
      // parsing, so the tree keeps its last result.
      ex.printStackTrace();
      tokenizerOutput.setText(ex.getClass().getName() + " : " + ex.getMessage());
      return;
    }
    // Tokens are joined with '|', so tokens "a" and "b" show as something like a|b.
    tokenizerOutput.setText(Format2.formatList(tokens, '|'));

    System.out.println("RULES:");
    System.out.println(Format2.formatList(language.getRules(), '\n'));

    List parsed = language.parse(tokens);
    Token root = null;
    // A single parse result becomes the root itself; zero or several results are wrapped under a
    // synthetic branch named ROOT so the tree always has one root.
    if(parsed.size() == 1)
      root = (Token) parsed.get(0);
    else
      root = new DefaultBranchToken("ROOT", parsed);
    treeModel.setRoot(root);
    result.setModel(treeModel);
    result.revalidate();
    result.repaint();

  }

  @Override
  protected void initActions()
  {
    super.initActions();
    go.addActionListener(this);
  }

  @Override
  protected void initComponents()
  {
    super.initComponents();
    go = new JButton("go");

    language = new JLanguage();

    treeModel = new TokenTreeModel();
    result = new JTree();

    test = new JTextArea();

    tokenizerOutput = new JTextArea();
    tokenizerOutput.setEditable(false);
  }

  @Override
  protected void initLayout()
  {
    super.initLayout();

    JScrollPane t1, t2, t3;
    t1 = new JScrollPane(test);
    t2 = new JScrollPane(result);
    t3 = new JScrollPane(tokenizerOutput);

    t1.setBorder(BorderFactory.createTitledBorder("test"));
    t2.setBorder(BorderFactory.createTitledBorder("result"));
    language.setBorder(BorderFactory.createTitledBorder("language"));
    t3.setBorder(BorderFactory.createTitledBorder("tokenized"));

    // GridLayout fills rows first: language top left, test top right, tokenizer output bottom
    // left, parse tree bottom right.
    JPanel center = new JPanel(new GridLayout(2, 2));

    setLayout(new BorderLayout());
    center.add(language);
    center.add(t1);
    center.add(t3);
    center.add(t2);

    add(center);
    add(go, BorderLayout.SOUTH);
  }

  public static void main(String[] args)
  {
    // The icon factory is installed before any component of the window is constructed.
    FileIconFactory.setDefault(new ResourceIconFactory(JLanguageUtility.class));

    final JLanguageUtility j = new JLanguageUtility();
    j.setModel(new LanguageUtility());
    Utilities.frame(j, j.getClass());

  }

  @Override
  public void setModel(LanguageUtility model)
  {
    this.model = model;
    update();
  }

  @Override
  public void update()
  {
    // Hands the language to the editor, which moves its listener off the previous language.
    language.setModel(model.getLanguage());
    test.setText(model.getTest());
  }
}
