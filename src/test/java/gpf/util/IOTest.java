package gpf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InvalidClassException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.tree.DefaultElement;
import org.junit.Test;

public class IOTest {

	/** receive takes the JDK's and the program's own classes, and refuses any other class before it is built */
	@Test(timeout = 20000)
	public void receiveTakesOnlyTheProgramsClasses() throws Exception {
		List<String> list = new ArrayList<String>(List.of("a", "b"));
		try (ServerSocket server = new ServerSocket(0);
				Socket client = new Socket("localhost", server.getLocalPort());
				Socket peer = server.accept()) {
			IO.send(list, client);
			assertEquals(list, IO.receive(peer));
			IO.send(new DefaultElement("root"), client);
			try {
				IO.receive(peer);
				fail("a library class was read");
			} catch (InvalidClassException e) {
			}
		}
	}

	/** a new extension replaces only the part after the last dot */
	@Test
	public void extensionIsWhatFollowsTheLastDot() {
		File f = new File("dir", "notes.2026.txt");
		assertEquals("txt", IO.extension(f));
		assertEquals(new File("dir", "notes.2026.xml").getAbsoluteFile(), IO.usingExtension(f, ".xml"));
	}
}
