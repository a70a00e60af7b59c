package gpf.awt;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
* Container component, supporting flipping the content pane's
* currently "active" component. The user is able to drive the
* swap logic by clicking on the flip button.
*/
public class JFlipPane
extends JPanel
	implements ActionListener
{
	public boolean getClampSizeRequirements() { return clampSizeRequirements; }
	public void setClampSizeRequirements(boolean clampSizeRequirements) { this.clampSizeRequirements = clampSizeRequirements; }

	protected boolean clampSizeRequirements = true;

	/**
	* Upper limits for the minimum (MMH, MMW) and preferred (MPH, MPW) sizes.
	*/
	protected static final int
		MMH = 240,
		MMW = 240,
		MPH = 320,
		MPW = 320;

	public JButton flip = new JButton();
	public CardLayout cards = new CardLayout();
	public JPanel contentPane = new JPanel();
	private int cardCount;

	public JFlipPane()
	{
		super( new BorderLayout() );
		// A thin strip across the top; clicking it shows the next card.
		flip.setPreferredSize( new Dimension( 128, 8 ) );
		flip.addActionListener( this );
		// super.add bypasses the overridden add, which would place contentPane inside itself.
		super.add( contentPane );
		super.add( flip, BorderLayout.NORTH );
		contentPane.setLayout( cards );
	}

	/**
	* Obtain the preferred size, clamped at the MPH or MPW sizes.
	*/
	@Override
	public Dimension getPreferredSize()
	{
		Dimension size = super.getPreferredSize();
		// The preferred size is always clamped; clampSizeRequirements affects only getMinimumSize.
		if( size.width > MPW )
			size.width = MPW;
		if( size.height > MPH )
			size.height = MPH;
		return size;
	}

	/**
	* Obtain the minimum size, clamped at the MMH or MMW sizes if clamping is enabled.
	*/
	@Override
	public Dimension getMinimumSize()
	{
		Dimension size = super.getMinimumSize();
		if( !clampSizeRequirements ) return size;
		if( size.width > MMW ) size.width = MMW;
		if( size.height > MMH ) size.height = MMH;
		return size;
	}

	public void next()
	{
		cards.next( contentPane );
	}

	@Override
	public Component add( Component comp )
	{
		// Cards go into contentPane, never into this panel. next() shows them in the order added
		// and wraps after the last.
		contentPane.add( comp, Integer.toString( cardCount++ ) );
		return comp;
	}

	@Override
	public void remove( Component comp )
	{
		// Only cards can be removed; the flip button and contentPane stay in place.
		contentPane.remove( comp );
	}

	public void actionPerformed(ActionEvent e)
	{
		next();
	}

}
