/*
 * Swing component that paints an image scaled to fit inside its borders, keeping its aspect ratio
 * and centring it; as the image observer it repaints whenever loading progresses.
 */
package gpx.imaging.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.ImageObserver;

import javax.swing.JComponent;

/**
 * displays an image
 */
public class JImage extends JComponent implements ImageObserver{
  protected Image image;
  /** @return the image */ public Image getImage(){ return image; }


  public JImage(Image image){ this.image = image; }
  public JImage(){}

  /**
   * callback to redraw incremental image drawing
   */
  public boolean imageUpdate(Image img,int bits,int x,int y,int w,int h){
    repaint(); return false;
  }

  public void paint(Graphics graphics){
    super.paint(graphics);
    Insets in = getInsets();
    
    int width  = getWidth()-in.left-in.right;
    int height = getHeight()-in.top-in.bottom;

    if(image==null){
      graphics.setColor(Color.black);
      graphics.fillRect(in.left,in.top,width,height);
    }else{
      graphics.setColor(Color.darkGray);      
      graphics.fillRect(in.left,in.top,width,height);
    
      float iw = image.getWidth(this);
      float ih = image.getHeight(this);
      // The tighter axis sets the scale, e.g. a 200x100 image in a 100x100 area gives
      // min(0.5,1)=0.5 and is drawn 100x50.
      float s  = Math.min(width/iw,height/ih);

      int w = (int)(iw*s);
      int h = (int)(ih*s);
      
      // Half the leftover space on each axis centres the image, here (100-50)>>1=25 pixels down.
      graphics.drawImage(image,in.left+((width-w)>>1),in.top+((height-h)>>1),w,h,this);
    }
  }

  public void setImage(Image image){ this.image = image; repaint(); }
}
