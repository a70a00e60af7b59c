/*
 * A small Swing panel for trying the UK postcode validator by hand. Pressing Enter in the input
 * field validates its text and puts the result in the read-only output field. The blue label then
 * reports whether the input was already valid, was corrected, or was rejected with the validator's
 * message.
 */
package gpf.world.locator;

import gpf.awt.Utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PostcodeValidationDemo extends JPanel implements ActionListener
{
    protected JTextField input;
    protected JTextField output;
    protected JLabel msg;

    public PostcodeValidationDemo()
    {
        super(new BorderLayout());
        JPanel source=new JPanel(new GridLayout(2, 2));
        input=new JTextField();
        output=new JTextField();
        msg=new JLabel("***");
        msg.setForeground(Color.blue);
        source.add(new JLabel("input"));
        source.add(input);
        source.add(new JLabel("output"));
        source.add(output);
        output.setEditable(false);
        add(source);
        add(msg, BorderLayout.SOUTH);
        input.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        PostcodeValidator vali=PostcodeValidator.getInstance("uk");
        String in, out;
        try
        {
            in=input.getText();
            out=vali.validate(in);
            output.setText(out);
            // Only an exact match counts as valid. Because the validator removes spaces and
            // upper-cases, "ub8 2dq" is reported as a corrected postcode.
            if(in.equals(out))
                msg.setText("valid postcode");
            else
                msg.setText("corrected postcode");
        }
        catch(PostcodeException ex)
        {
            msg.setText(ex.getMessage());
        }
        catch(RuntimeException ex)
        {
            // Any other runtime failure during validation is shown in the label instead of
            // propagating to the event thread.
            msg.setText("internal error: "+ex.getMessage());
        }
    }

    public static void main(String[] args)
    {
        PostcodeValidationDemo pvd=new PostcodeValidationDemo();
        Utilities.frame(pvd, pvd.getClass());
    }
}
