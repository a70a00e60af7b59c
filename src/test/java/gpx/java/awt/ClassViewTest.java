/*
 * Types a class name into ClassView's name field and fires its action as Enter would. The test
 * then reads the three tabs, the first row of each member table and the inheritance label.
 */
package gpx.java.awt;

import static org.junit.Assert.assertEquals;

import javax.swing.JTable;

import org.junit.Test;

public class ClassViewTest {

    /**
     * Sample declares exactly one field, one constructor and one method, so each table must hold
     * one row.
     */
    public static class Sample {
        protected int count;
        public Sample(String name) { }
        public static String label(int a, long b) { return null; }
    }

    /**
     * Gives the row count, then every column of row 0 followed by "|", e.g.
     * "1:protected|int|count|" for the field table.
     */
    private static String row(JTable table) {
        StringBuilder b = new StringBuilder();
        for (int c = 0; c < table.getColumnCount(); c++)
            b.append(table.getValueAt(0, c)).append('|');
        return table.getRowCount() + ":" + b;
    }

    @Test
    public void aClassNameTypedShowsItsFieldsConstructorsAndMethods() {
        ClassView view = new ClassView();
        view.name.setText(Sample.class.getName());
        view.name.postActionEvent();

        assertEquals(3, view.tabs.getTabCount());
        assertEquals("fields constructors methods", view.tabs.getTitleAt(0) + " " + view.tabs.getTitleAt(1) + " " + view.tabs.getTitleAt(2));
        assertEquals("1:protected|int|count|", row(view.stateTable));
        assertEquals("1:public|(String)|", row(view.constructorTable));
        assertEquals("1:public static|String|label|(int, long)|", row(view.methodTable));
        // Sample extends Object directly, and the label text ends with a space after the type
        // name.
        assertEquals("extends Object ", view.inheritance.getText());
    }
}
