/*
 * Panel pairing a file selector with an image viewer: each action from the selector carries a file
 * path as its command, which is read through ImageIO and shown in the viewer, or reported in an
 * error dialog when reading fails. Construction must create the components before laying them out
 * and wiring the listener.
 */
package gpx.imaging.awt;

import gpf.awt.JFileSelector;
import gpf.awt.JModal;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * file selector plus image viewer.
 */
public class JImageSelector extends JPanel implements ActionListener{
  /** the file selector. */ protected JFileSelector selector; public JFileSelector getSelector(){ return selector; }
  /** the image viewer. */ protected JImage viewer;

  public JImageSelector(){
    initComponents(); initLayout(); initActions();
  }

  public void actionPerformed(ActionEvent evt){
    String path = evt.getActionCommand();
    System.out.println("update image viewer: "+path);

    try{
      // ImageIO.read returns null when no registered reader handles the file, so the viewer is
      // then given null and paints solid black.
      BufferedImage image = ImageIO.read(new File(path));
      viewer.setImage(image);
    }catch(IOException exception){
      JModal.error("could not load image - IO exception: "+exception.getMessage());
    }
  }

  protected void initActions(){
    selector.addActionListener(this);
  }

  protected void initComponents(){
    selector = new JFileSelector();
    viewer = new JImage();
  }

  protected void initLayout(){
    setLayout(new BorderLayout());
    viewer.setBorder(BorderFactory.createLoweredBevelBorder());
    // The viewer takes the centre region, so it fills the leftover space.
    add(viewer);
    add(selector,BorderLayout.SOUTH);
  }

  /** see same method in JFileSelector */
  public void setPath(String path){ selector.setPath(path); }
  /** see same method in JFileSelector */
  public void setPath(URL url){ selector.setPath(url); }
  /** see same method in JFileSelector */
  public void setPath(File file){ selector.setPath(file); }
}
