/*
 * Runs a text console: pressing Enter in the bottom field passes its text to the command set on
 * top of a stack, and hands the result to valueReturned. enter and exit push and pop command sets,
 * so nested command sets can be entered and left.
 */
package gpf.awt.basic;

import gpi.function.Invocable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Stack;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class JInvocator extends JPanel implements ActionListener {
  public JInvocator(Invocable<?, String> root) {
    initLayout();
    initActions();
    enter(root);
  }

  public JInvocator() {
    initLayout();
    initActions();
  }

  /**
   * Prints the result to standard output; subclasses can override it to show results elsewhere.
   */
  public void valueReturned(Object value) {
    System.out.println(value);
  }

  public void initActions() {
    field.addActionListener(this);
  }

  public void initLayout() {
    setLayout(new BorderLayout());
    add(field, BorderLayout.SOUTH);
  }

  public void enter(Invocable<?, String> commandSet) {
    stack.push(commandSet);
  }

  public Invocable<?, String> exit() {
    return stack.pop();
  }

  /**
   * Any Exception, including EmptyStackException when nothing has been entered, is printed rather
   * than thrown.
   */
  public void actionPerformed(ActionEvent event) {
    String label = field.getText();
    try {
      valueReturned(stack.peek().invoke(label));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public Stack<Invocable<?, String>> stack = new Stack<Invocable<?, String>>();
  public JTextField field = new JTextField();
}
