/*
 * Edits a Language model through two text areas, one for grammar rules and one for keywords, plus
 * a tabbed tokenizer editor. Each keystroke in either area writes both texts back into the model.
 * Model change events come back through the listener methods and refresh the whole view, except
 * while this view is pushing its own edit. The no-argument constructor leaves the model unset, so
 * setModel must run before any typing reaches the document listeners.
 */
package gpf.parser.awt;

import gpf.awt.Neo;
import gpf.awt.mvc.JSVPanel;
import gpf.parser.Language;
import gpf.parser.LanguageListener;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class JLanguage extends JSVPanel<Language> implements LanguageListener, DocumentListener
{
  protected JTextArea grammar;
  public JTextArea getGrammar()
  {
    return grammar;
  }

  // false while this view pushes its own edits into the model
  protected boolean      processModelEvents = true;

  /**
   * Editor for the model's tokenizer descriptor, shown on its own tab and handed a new descriptor
   * on each update.
   */
  protected JStreamTokenizerDescriptor tokenizer;
  public JStreamTokenizerDescriptor getTokenizer()
  {
    return tokenizer;
  }

  protected JTextArea keywords;

  public JLanguage()
  {
    // Components must exist before initActions attaches listeners to their documents and before
    // initLayout places them.
    initComponents();
    initActions();
    initLayout();
  }

  public JLanguage(Language model)
  {
    initComponents();
    initActions();
    initLayout();
    this.model = model;
    model.addListener(this);
    // Registering before update means the setText calls inside update already echo edits into the
    // model through this listener.
    update();
  }

  protected void initActions()
  {
    grammar.getDocument().addDocumentListener(this);
    keywords.getDocument().addDocumentListener(this);
  }

  protected void initComponents()
  {
    grammar = new JTextArea();
    grammar.setTabSize(2);

    keywords = new JTextArea();
    keywords.setTabSize(1);
    keywords.setLineWrap(true);

    tokenizer = new JStreamTokenizerDescriptor();
  }

  protected void initLayout()
  {
    setLayout(new BorderLayout());
    JTabbedPane pane = new JTabbedPane();

    JPanel left  = new JPanel(new BorderLayout());
    JPanel right = new JPanel(new BorderLayout());
    JPanel both  = new JPanel(new BorderLayout());

    left.add(Neo.createLabel("rules"), BorderLayout.NORTH);
    left.add(new JScrollPane(grammar));
    right.add(Neo.createLabel("keywords"), BorderLayout.NORTH);
    right.add(new JScrollPane(keywords));

    // The rules area fills the centre and takes any extra height; the keywords area sits
    // underneath at its preferred height.
    both.add(left);
    both.add(right, BorderLayout.SOUTH);

    pane.addTab("grammar", both);

    pane.addTab("tokenizer", tokenizer);

    add(pane);
  }

  @Override
  public void setModel(Language model)
  {
    System.out.println("set language model in JLanguage: " + model);
    // Detaches from the old model first so it stops refreshing this view after the swap.
    if(this.model != null)
      this.model.removeListener(this);
    this.model = model;
    if(this.model != null)
      this.model.addListener(this);
    update();
  }

  @Override
  public void update()
  {
    System.out.println("update JLanguage with new model: |" + model.getGrammar() + "|");
    // Both are read first: setting either area writes both areas' texts back into the model.
    String rules = model.getGrammar(), words = model.getKeywords();
    grammar.setText(rules);
    tokenizer.setModel(model.getTokenizer());
    keywords.setText(words);
  }

  public void changedUpdate(DocumentEvent e)
  {
    // Model events are muted here so update does not reset the text areas while they are still
    // notifying this listener about the edit.
    processModelEvents = false;
    model.setGrammar(grammar.getText());
    model.setKeywords(keywords.getText());
    processModelEvents = true;
  }

  public void insertUpdate(DocumentEvent e)
  {
    processModelEvents = false;
    model.setGrammar(grammar.getText());
    model.setKeywords(keywords.getText());
    processModelEvents = true;
  }

  public void removeUpdate(DocumentEvent e)
  {
    processModelEvents = false;
    model.setGrammar(grammar.getText());
    model.setKeywords(keywords.getText());
    processModelEvents = true;
  }

  public void grammarChanged(Language model)
  {
    // Ignored while this view is the one writing, and otherwise redraws everything, not just the
    // grammar.
    if(processModelEvents)
      update();
  }

  public void keywordsChanged(Language model)
  {
    if(processModelEvents)
      update();
  }

  public void tokenizerChanged(Language model)
  {
    if(processModelEvents)
      update();
  }
}
