/*
 * Holds three global mode flags behind static accessors and refreshes the look of HexaComponent
 * Swing components across a component tree. updateComponentTreeUI walks depth first: each nested
 * container is handled by the recursive call, which updates that container's children before the
 * container itself, so descendants are refreshed before their ancestors.
 */
package gpf.awt;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;

public class HexaUIManager {
	
	protected static boolean easy;
	
	protected static boolean fine;
	
	protected static boolean standard;

	public static boolean getEasy() {
		return easy;
	}

	public static void setEasy(boolean easyMode) {
		HexaUIManager.easy = easyMode;
	}

	public static boolean getFine() {
		return fine;
	}

	public static void setFine(boolean fineMode) {
		HexaUIManager.fine = fineMode;
	}

	public static boolean getStandard() {
		return standard;
	}

	public static void setStandard(boolean standardMode) {
		HexaUIManager.standard = standardMode;
	}
	
	/**
	 * Only components that are both HexaComponent and JComponent get updateUI; all other
	 * components are merely traversed.
	 */
	public static void updateComponentTreeUI(Container container) {
		for(Component component: container.getComponents()) {
			if(component instanceof Container) HexaUIManager.updateComponentTreeUI((Container) component);
			else{
				if(component instanceof HexaComponent && component instanceof JComponent) {
					((JComponent)component).updateUI();
				}
			}
		}//end of loop
		
		//don't forget the container that was passed itself
		if(container instanceof HexaComponent && container instanceof JComponent) {
			((JComponent)container).updateUI();
		}
			
	}//updateComponentTreeUI

}//class
