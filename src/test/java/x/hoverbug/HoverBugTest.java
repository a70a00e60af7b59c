/*
 * HoverBug keeps its notes text in user Preferences under "notes": exit stores it and a new
 * HoverBug reads it back. The test saves any existing value first and restores it in finally, so
 * the user's stored notes survive the run.
 */
package x.hoverbug;

import static org.junit.Assert.assertEquals;

import java.util.prefs.Preferences;

import org.junit.Test;

public class HoverBugTest {

    @Test
    public void notesTypedAreThereWhenTheWindowOpensAgain() {
        Preferences prefs = Preferences.userNodeForPackage(HoverBug.class);
        String kept = prefs.get("notes", null);
        try {
            HoverBug bug = new HoverBug();
            bug.text.setText("call the bank");
            // what closing the window runs
            bug.exit();
            assertEquals("call the bank", new HoverBug().text.getText());
        } finally {
            // Preferences.put rejects a null value, so a key that was absent before is removed
            // instead.
            if (kept == null) prefs.remove("notes");
            else prefs.put("notes", kept);
        }
    }
}
