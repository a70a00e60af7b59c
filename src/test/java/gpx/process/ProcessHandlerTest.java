/*
 * Covers two ways of driving a ProcessHandler thread. In the first, the thread is started with no
 * process and set to reuse; each process is handed to it through set() only once it waits. In the
 * second, it is built with a process and then started. Its listener's processCompleted receives
 * the exit value and the collected output. A semaphore starting at zero lets the test thread block
 * until each completion is reported.
 */
package gpx.process;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.junit.Test;

public class ProcessHandlerTest {

    @Test(timeout = 10000)
    public void aReusedHandlerRunsEachProcessOnceThenWaits() throws Exception {
        List<String> runs = new ArrayList<>();
        Semaphore completed = new Semaphore(0);
        // set up as mpl.ProcessManager does: started, then reused for each start
        ProcessHandler handler = new ProcessHandler();
        // As a daemon, the handler, which is left waiting after the last run, does not keep the
        // JVM alive.
        handler.setDaemon(true);
        handler.start();
        handler.setReuse(true);
        handler.addOutputListener(new ProcessOutputListener() {
            public void lineRead(String line) {}
            public void processAssigned(Process process, String command) {}
            public void processCompleted(int exitValue, StringBuilder output) {
                // runs is guarded because processCompleted runs on the handler's thread while the
                // test thread reads the list afterwards.
                synchronized (runs) { runs.add(output.toString()); }
                completed.release();
            }
        });
        for (String word : new String[] {"one", "two"}) {
            // a user starts the next run once the handler waits for it
            while (handler.getState() != Thread.State.WAITING) Thread.sleep(10);
            handler.set(new ProcessBuilder("echo", word).start(), "echo " + word);
            completed.acquire();
        }
        // The pause gives any extra completion time to arrive, so a process run twice would add a
        // third entry and fail the comparison.
        Thread.sleep(200);
        synchronized (runs) {
            assertEquals(Arrays.asList("one\n", "two\n"), runs);
        }
    }

    @Test(timeout = 10000)
    public void aLastLineWithoutLineBreakIsInTheOutput() throws Exception {
        StringBuilder result = new StringBuilder();
        Semaphore completed = new Semaphore(0);
        // printf writes "one\ntwo" with no final line break, while echo in the first test ends its
        // output with "\n". The expected output keeps "two" as the last line without adding a
        // break.
        ProcessHandler handler = new ProcessHandler(new ProcessBuilder("printf", "one\\ntwo").start());
        handler.addOutputListener(new ProcessOutputListener() {
            public void lineRead(String line) {}
            public void processAssigned(Process process, String command) {}
            public void processCompleted(int exitValue, StringBuilder output) {
                result.append(output);
                completed.release();
            }
        });
        // The listener is registered before start(), so the completion cannot be reported before
        // anyone listens.
        handler.start();
        completed.acquire();
        assertEquals("one\ntwo", result.toString());
    }
}
