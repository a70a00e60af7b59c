/*
 * Tests the postcode locator. It checks a distance read from the shipped geodata files, and
 * PostcodeToCoordinates appending prefix records with averaged coordinates to a data file. It also
 * runs the Test program in a separate JVM without data files and checks the validation demo's
 * corrections and messages. The data file in the second test holds fixed-size records: an 8-byte,
 * space-padded key followed by two longs.
 */
package gpf.world.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class LocatorTest {

    /** the distance between the two postcodes that Test names, from the shipped geodata files */
    @Test
    public void distanceBetweenShippedPostcodes() throws Exception {
        QDistance d = GeoData.getInstance(false).getDistance("UB82DQ", "UB83PH");
        // The exact text of the distance is pinned, so any change in the shipped data or in the
        // calculation shows up here.
        assertEquals("[1.120019142466165~0]", d.toString());
    }

    @Test
    public void partialPostcodesAreAppendedWithAverageCoordinates() throws Exception {
        File f = File.createTempFile("geodata", ".dat");
        f.deleteOnExit();
        // Two records, AB12CD at (10, 20) and AB13EF at (31, 41), each key padded to 8 bytes with
        // two spaces.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
            out.writeBytes("AB12CD  "); out.writeLong(10); out.writeLong(20);
            out.writeBytes("AB13EF  "); out.writeLong(31); out.writeLong(41);
        }
        // The tool rewrites the file named by its argument, appending the prefix records after the
        // two originals.
        PostcodeToCoordinates.main(new String[] { f.getPath() });

        Map<String, long[]> records = new HashMap<String, long[]>();
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            // Reads records until the file is used up; for a file stream, available() gives the
            // bytes remaining.
            while (in.available() > 0) {
                byte[] key = new byte[8];
                in.readFully(key);
                // trim removes the padding, so the empty prefix is stored under "".
                records.put(new String(key).trim(), new long[] { in.readLong(), in.readLong() });
            }
        }
        // the two postcodes, then AB12C AB12 AB13E AB13 AB1 AB A and the empty prefix
        assertEquals(10, records.size());
        // AB13E covers only AB13EF, so it keeps that postcode's first coordinate, 31.
        assertEquals(31, records.get("AB13E")[0]);
        // AB1 covers both postcodes: (10 + 31) / 2 = 20.5, stored as the long 20.
        assertEquals(20, records.get("AB1")[0]);
        // The empty prefix also covers both: (20 + 41) / 2 = 30.5 for the second coordinate,
        // stored as 30.
        assertEquals(30, records.get("")[1]);
    }

    /** Test run where its data files are not: after the warning it ends with its error */
    @Test(timeout = 60000)
    public void withoutDataFilesTheDistanceEndsInUnknownCoordinates() throws Exception {
        // An empty directory serves as both the working directory and user.home, so the program
        // finds no data files in either.
        File dir = Files.createTempDirectory("nodata").toFile();
        File out = new File(dir, "out.txt");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
                "-Duser.home=" + dir, "-cp", System.getProperty("java.class.path"), "gpf.world.locator.Test")
                .directory(dir).redirectErrorStream(true).redirectOutput(out).start();
        // The wait is bounded, so a process stuck waiting for data fails the next assert instead
        // of hanging the test.
        boolean ended = p.waitFor(30, TimeUnit.SECONDS);
        // The child JVM is ended in either case, so none is left running after the test.
        p.destroyForcibly();
        assertTrue("still waiting for the data", ended);
        assertTrue(Files.readString(out.toPath()).contains("LocatorException: unknown coordinates:UB82DQ"));
    }

    @Test
    public void validationDemoCorrectsAPostcodeOrSaysWhyNot() {
        PostcodeValidationDemo demo = new PostcodeValidationDemo();
        demo.input.setText("ub8 2dq");
        // postActionEvent fires the field's action listeners, as pressing Enter would.
        demo.input.postActionEvent();
        // Lower case is raised and the space removed.
        assertEquals("UB82DQ", demo.output.getText());
        demo.input.setText("UB8 BDQ");
        demo.input.postActionEvent();
        // The B sits where a digit must be, and the message names it and why.
        assertEquals("[B] is illegal in postcode; digit expected, letter found instead", demo.msg.getText());
    }
}
