/*
 * Writes ten PNG frames whose widths are 10+i pixels and plays them through a FileSequence in
 * PlayerUI. The test drives the frame field, step and play/pause buttons as a user would. Each
 * check reads both the player's index and the width of the image it loaded, so the frame number
 * and the picture shown must agree.
 */
package gpx.video.awt;

import static org.junit.Assert.assertEquals;

import gpx.video.FileSequence;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

public class PlayerTest {

    /**
     * For example, frame 7 must be 17 pixels wide.
     */
    private static void assertShows(Player player, int frame) {
        assertEquals(frame, player.getIndex());
        assertEquals(10 + frame, player.imageSize[0]);       // frame i is 10+i pixels wide
    }

    @Test(timeout = 20000)
    public void goingToAFrameShowsItAndAStepGoesOnFromIt() throws Exception {
        File folder = Files.createTempDirectory("frames").toFile();
        for (int i = 0; i < 10; i++)
            ImageIO.write(new BufferedImage(10 + i, 5, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "f0" + i + ".png"));
        PlayerUI ui = new PlayerUI(new FileSequence(folder));
        Player player = ui.getPlayer();

        ui.frame.setText("7");
        ui.frame.postActionEvent();
        assertShows(player, 7);
        ui.stepForward.doClick();
        assertShows(player, 8);

        // once played and paused, the player's thread waits for the next play
        ui.play.doClick();
        ui.pause.doClick();
        // The pause gives the player's thread time to reach its wait before the frame is set.
        Thread.sleep(300);
        ui.frame.setText("3");
        ui.frame.postActionEvent();
        // Jumping and stepping must still work while the thread waits, not only before the first
        // play.
        assertShows(player, 3);
        ui.stepForward.doClick();
        assertShows(player, 4);
    }
}
