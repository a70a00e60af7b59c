/*
 * Wraps a Player under a header holding a toolbar of playback buttons, a keep-frame-rate checkbox,
 * a frame field and two labels. The constructors create the player, then call initComponents,
 * initLayout and initActions in that order, since each later step uses components built by the
 * earlier ones. Button and field actions pass through actionPerformed to the matching Player
 * methods. The panel also listens to the player's pointer events to show the source-pixel position
 * under the mouse.
 */
package gpx.video.awt;

import gpf.awt.Fonts;
import gpf.awt.Utilities;
import gpf.time.TimeFormat;

import gpx.video.FileSequence;
import gpx.video.Sequence;
import gpx.video.Sequences;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class PlayerUI extends JPanel implements ActionListener, SequencePointerListener {

	public Player getPlayer() {
		return player;
	}

	public JToolBar controls;
	public Sequence sequence;
	public JButton fastBackward, fastForward, stepBackward, stepForward,
			play, pause, stop;
	public JCheckBox keepFrameRate;
	public JTextField frame;
	public JLabel info, mouseCoordinates;
	public JPanel labels, header;

	public PlayerUI(Sequence sequence) {
		super();
		this.sequence = sequence;
		player = new Player(sequence);
		initComponents();
		initLayout();
		initActions();
	}

	public Player player;

	public PlayerUI() {
		super();
		player = new Player();
		initComponents();
		initLayout();
		initActions();
	}

	/**
	 * Dispatches on the event source; fastBackward and fastForward have no listener and never
	 * reach here.
	 */
	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		if (source == play) {
			player.play();
		} else if (source == pause) {
			player.pause();
		} else if (source == stop) {
			player.stop();
		} else if (source == stepBackward) {
			player.previousFrame();
		} else if (source == stepForward) {
			player.nextFrame();
		} else if (source == keepFrameRate) {
			// The checkbox starts selected, matching Player's default KEEP_FRAME_RATE.
			if (keepFrameRate.isSelected()) {
				player.setPlayback(Player.Playback.KEEP_FRAME_RATE);
			} else {
				player.setPlayback(Player.Playback.PLAY_ALL);
			}
		} else if (source == frame) {
			// Fires when Enter is pressed in the field; non-numeric text makes parseLong throw
			// NumberFormatException out of the listener.
			long i = Long.parseLong(frame.getText());
			player.goToFrame(i);
		}
	}

	public void initActions() {
		play.addActionListener(this);
		stop.addActionListener(this);
		pause.addActionListener(this);
		frame.addActionListener(this);
		keepFrameRate.addActionListener(this);
		fastBackward.setEnabled(false);
		stepBackward.addActionListener(this);
		fastForward.setEnabled(false);
		stepForward.addActionListener(this);
		// Registering installs the player's MouseTool, so mouse tracking starts with this call.
		player.addSequencePointerListener(this);
	}

	public void initComponents() {
		// build UI
		fastBackward = Utilities.createSmallButton("<<");
		setupButton(fastBackward);
		stepBackward = Utilities.createSmallButton("<|");
		setupButton(stepBackward);
		pause = Utilities.createSmallButton("||");
		setupButton(pause);
		stop = Utilities.createSmallButton("#");
		setupButton(stop);
		stepForward = Utilities.createSmallButton("|>");
		setupButton(stepForward);
		play = Utilities.createSmallButton(">");
		setupButton(play);
		fastForward = Utilities.createSmallButton(">>");
		setupButton(fastForward);
		keepFrameRate = new JCheckBox("keep frame rate");
		keepFrameRate.setSelected(true);
		frame = new JTextField("0");
		info = new JLabel("-");
		info.setFont(Fonts.smallDialog);
		mouseCoordinates = new JLabel("-");
		mouseCoordinates.setFont(Fonts.smallDialog);
		info.setHorizontalAlignment(SwingConstants.CENTER);
		// Only the sequence constructor sets sequence; the no-argument one leaves info at "-".
		if (sequence != null) {
			info.setText("duration:"
					+ TimeFormat.HMS.format(Sequences.getDuration(sequence)));
		}
		controls = new JToolBar();
		labels = new JPanel(new GridLayout(1, 3));
		header = new JPanel(new BorderLayout());
		header.setBorder(BorderFactory.createRaisedBevelBorder());
	}

	public void initLayout() {
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		controls.add(fastBackward);
		controls.add(stepBackward);
		// The toolbar puts stop before pause, unlike the creation order.
		controls.add(stop);
		controls.add(pause);
		controls.add(stepForward);
		controls.add(play);
		controls.add(fastForward);
		controls.add(keepFrameRate);
		header.add(controls, BorderLayout.WEST);
		header.add(labels);
		labels.add(frame);
		labels.add(info);
		labels.add(mouseCoordinates);
		add(player);
	}

	public static void main(String[] args) {
		// args[0] names the file sequence to play.
		FileSequence images = new FileSequence(args[0]);
		Utilities.frame(new PlayerUI(images), 16, 16, 320, 240);
	}

	@Override
	public void pointerActivated(SequencePointer pointer) {
	}

	@Override
	public void pointerMoved(SequencePointer pointer) {
		// The coordinates are source-image pixels, not panel pixels.
		mouseCoordinates.setText("x:" + pointer.getX() + " y:" + pointer.getY());
	}

	public void setupButton(JButton button) {
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		Utilities.ensureNiceSize(button);
	}

}
