/*
 * Opens Swing frames around a component or a block of text and shows them later on the event
 * dispatch thread. Frames cascade through one shared point that moves 16 pixels down and right on
 * each call. Closing any of these frames exits the whole application.
 */
package gpx.util;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class AWTUtilities {
	
	public static Point nextFrame = new Point(16,16);
	/**
	 * ShowWindow is an inner class and needs an enclosing object, which this static instance
	 * provides.
	 */
	public static AWTUtilities instance = new AWTUtilities();
		
	public static JFrame frame(Component component){
		JFrame.setDefaultLookAndFeelDecorated(true);
		JFrame frame = new JFrame();
		frame.add(component);
		frame.pack();
		int w = frame.getWidth();
		int h = frame.getHeight();
		// Only the 640 by 480 size survives here, since setLocation below overrides the position.
		frame.setBounds(32,32,640,480);
		frame.setDefaultCloseOperation(
		         WindowConstants.EXIT_ON_CLOSE);
		frame.setLocation(getNextFrameLocation()); 
		instance.showLater(frame);
		return frame;
	}
	
	public void showLater(Window window){
		SwingUtilities.invokeLater(new ShowWindow(window));
	}
	
	public class ShowWindow implements Runnable{
		public Window window;
		public ShowWindow(Window window){
			this.window = window;
		}
		public void run() {
			this.window.setVisible(true);
		}
	}
	
	public static JFrame frame(String string){
		JFrame.setDefaultLookAndFeelDecorated(true);
		JFrame frame = new JFrame();
		JTextArea textArea = new JTextArea(string);
		textArea.setTabSize(1);
		JScrollPane sp = new JScrollPane(textArea);
		frame.add(sp);
		frame.setBounds(32,32,640,480);
		frame.setDefaultCloseOperation(
		         WindowConstants.EXIT_ON_CLOSE);
		frame.setLocation(getNextFrameLocation()); 
		instance.showLater(frame);
		return frame;
	}
	
	/**
	 * The first call returns (32,32), the next (48,48), and so on. The same Point object is
	 * returned each time, so a caller that keeps it sees it move.
	 */
	public static Point getNextFrameLocation(){
		nextFrame.x = nextFrame.x+16;
		nextFrame.y = nextFrame.y+16;
		return nextFrame;
	}

	
}
