package gpx.imaging.awt;

import gpf.awt.basic.SpringUtilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * interface to save images.
 * the user supplies the parameter values (e.g. image dimensions) and clicks save.
 * when the user clicks save the ImageOutputAgent is called
 */
public class JImageOutput extends JPanel implements ActionListener{
  protected ImageOutputAgent outputAgent;
  public ImageOutputAgent getOutputAgent(){ return outputAgent; }
  public void setOutputAgent(ImageOutputAgent outputAgent){ this.outputAgent = outputAgent; }

  protected JTextField height,width;
  protected JButton   save;

  /**
   * No agent and empty fields; clicks do nothing until an agent is set.
   */
  public JImageOutput(){ initialise(-1,-1,null); }
  public JImageOutput(int w,int h,ImageOutputAgent outputAgent){ initialise(w,h,outputAgent); }
  public JImageOutput(ImageOutputAgent outputAgent){ initialise(-1,-1,outputAgent); }

  /**
   * when the user clicks save the ImageOutputAgent is called from this component.
   */
  public void actionPerformed(ActionEvent evt){
    // Without an agent the click is ignored and the fields are not parsed.
    if(outputAgent==null){ return; }
    // Empty or non-numeric text makes parseInt throw NumberFormatException, and the agent is then
    // not called.
    int w = Integer.parseInt(width.getText());
    int h = Integer.parseInt(height.getText());
    outputAgent.outputImage(w,h);
  }

  /**
   * the preferred size with the width limited to 320
   */
  public Dimension getMaximumSize(){
    // Keeps the preferred height but fixes the width at 320, so layouts that honour the maximum
    // size will not stretch the panel wider.
    Dimension d = getPreferredSize();
    d.width = 320;
    return d;
  }
  /**
   * initialise listeners
   */
  protected void initActions(){
    save.addActionListener(this);
  }
  /**
   * creates the components of this panel
   */
  protected void initComponents(){
    height = new JTextField();
    width  = new JTextField();
    save   = new JButton("save");
  }
  /**
   * initalises the layout.
   * width height
   *   top save
   */
  protected void initLayout(){
    setLayout(new BorderLayout());
    JPanel panel = new JPanel();
    // Labels and components are paired by position, so both arrays must stay in the same order.
    SpringUtilities.makeForm(
      new String[]{"width","height"},
      new JComponent[]{width,height},
      panel
    );
    
    // With no constraint this goes to BorderLayout.CENTER, so the form takes the space left above
    // the button.
    add(panel);
    add(save,BorderLayout.SOUTH);
  }
  /**
   * helper method called from the constructors
   */
  protected void initialise(int w,int h,ImageOutputAgent agent){
    // Components must exist before the layout adds them and before the listener is registered on
    // save.
    initComponents();
    initLayout();
    initActions();  

    // -1 means leave the field empty, so -1 itself can never be pre-filled.
    if(w!=-1){ width.setText(""+w); }
    if(h!=-1){ height.setText(""+h); }
    outputAgent = agent;
  }
}
