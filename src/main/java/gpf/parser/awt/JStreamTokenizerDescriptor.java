package gpf.parser.awt;

import gpf.awt.mvc.JSVPanel;
import gpf.parser.StreamTokenizerDescriptor;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class JStreamTokenizerDescriptor extends JSVPanel<StreamTokenizerDescriptor> implements ActionListener
{
  protected JCheckBox[] flags;
  protected JTable charsets;
  protected CharsetTableModel charsetTableModel;

  protected JCheckBox   reset;

  public JStreamTokenizerDescriptor()
  {
    initComponents();
    initActions();
    initLayout();
  }

  public void actionPerformed(ActionEvent e)
  {
    // without a reset, number parsing stays forced on
    if(reset.isSelected())
    {
      flags[2].setEnabled(true);
    }
    else
    {
      flags[2].setSelected(true);
      flags[2].setEnabled(false);
    }
    model.setEolIsSignificant(flags[0].isSelected());
    model.setLowerCaseMode(flags[1].isSelected());
    model.setParseNumbers(flags[2].isSelected());
    model.setSlashStarComments(flags[3].isSelected());
    model.setSlashSlashComments(flags[4].isSelected());
    model.setReset(reset.isSelected());
  }

  protected void initActions()
  {
    for(JCheckBox c: flags)
      c.addActionListener(this);
    reset.addActionListener(this);
  }

  protected void initComponents()
  {
    charsetTableModel = new CharsetTableModel();
    charsets = new JTable(charsetTableModel);
    String[] flagLabels = new String[]
    {
      "EOL is significant",
      "lowercase mode",
      "parse numbers",
      "/* comments",
      "// comments",
    };
    flags = new JCheckBox[flagLabels.length];
    for(int i = 0; i < flags.length; i++)
    {
      flags[i] = new JCheckBox(flagLabels[i]);
    }
    reset = new JCheckBox("reset tokenizer first");
  }

  protected void initLayout()
  {
    setLayout(new BorderLayout());
    JScrollPane scroll = new JScrollPane(charsets);
    add(scroll);
    JPanel flagsPanel = new JPanel(new GridLayout(flags.length,1));
    for(JCheckBox c: flags)
      flagsPanel.add(c);
    add(reset, BorderLayout.NORTH);
    add(flagsPanel, BorderLayout.SOUTH);

  }

  @Override
  public void update()
  {
    if(model == null)
    {
      for(JCheckBox flag: flags)
      {
        flag.setEnabled(false);
        flag.setSelected(false);
      }
      reset.setSelected(false);
      reset.setEnabled(false);
      return;
    }
    for(JCheckBox flag: flags)
      flag.setEnabled(true);
    reset.setEnabled(true);

    flags[0].setSelected(model.getEolIsSignificant());
    flags[1].setSelected(model.getLowerCaseMode());
    flags[2].setSelected(model.getParseNumbers());
    flags[3].setSelected(model.getSlashStarComments());
    flags[4].setSelected(model.getSlashSlashComments());
    charsetTableModel.fireTableStructureChanged();
    reset.setSelected(model.getReset());

    if(!reset.isSelected())
    {
      flags[2].setSelected(true);
      flags[2].setEnabled(false);
    }
    revalidate();
    repaint();
  }

  public class CharsetTableModel extends AbstractTableModel
  {
    public int getColumnCount()
    {
      return 3;
    }

    @Override
    public String getColumnName(int column)
    {
      switch(column)
      {
        case 0: return "charset";
        case 1: return "value";
        case 2: return "default";
        default: return "???";
      }
    }

    public int getRowCount()
    {
      return 5;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
      if(columnIndex == 0)
        switch(rowIndex)
        {
          case 0: return "alphabetic";
          case 1: return "whitespace";
          case 2: return "quote";
          case 3: return "comment";
          case 4: return "ordinary";
        }
      else if(columnIndex == 1)
      {
        if(model == null) return "-";
        switch(rowIndex)
        {
          case 0: return model.getWordChars();
          case 1: return model.getWhitespaceChars();
          case 2: return model.getQuoteChars();
          case 3: return model.getCommentChars();
          case 4: return model.getOrdinaryChars();
        }
      }
      else if(columnIndex == 2)
        switch(rowIndex)
        {
          case 0: return "{a-z}{A-Z}{\\u00A0-\\u00FF}";
          case 1: return "{\\u0000-\\u0020}";
          case 2: return "'\"";
          case 3: return "/";
          case 4: return "";
        }
      return "???";
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
      return columnIndex == 1;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
      String str = (String) aValue;
      if(columnIndex == 1)
        switch(rowIndex)
        {
          case 0: model.setWordChars(str); break;
          case 1: model.setWhitespaceChars(str); break;
          case 2: model.setQuoteChars(str); break;
          case 3: model.setCommentChars(str); break;
          case 4: model.setOrdinaryChars(str); break;
        }
    }
  }
}
