package gpf.time.awt;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class JDurationBarTest {

    /** a load set to zero hours at the start of the day, before any time is counted */
    @Test
    public void aZeroLoadWithNothingElapsedPaints() {
        JDurationBar bar = new JDurationBar(0);
        bar.setTimeValue(0);
        bar.setSize(128, 8);
        BufferedImage image = new BufferedImage(128, 8, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        bar.paint(g);
        g.dispose();
    }
}
