/*
 * Tests ResourceIconFactory loading icons by name from resources found through the test class.
 */
package gpf.awt.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.swing.Icon;

import org.junit.Test;

public class ResourceIconFactoryTest {

    @Test
    public void loadsTheIdeIconsFromTheClasspathRootLowerCased() {
        ResourceIconFactory factory = new ResourceIconFactory(ResourceIconFactoryTest.class);
        Icon console = factory.instanciate("Console");
        assertEquals(16, console.getIconWidth());
        // Names are matched lower-cased, so Console and console return the same icon object.
        assertSame(console, factory.instanciate("console"));
        Icon logo = factory.instanciate("logo");
        assertEquals(200, logo.getIconWidth());
        assertEquals(100, logo.getIconHeight());
    }

    @Test
    public void aMissingIconIsNull() {
        ResourceIconFactory factory = new ResourceIconFactory(ResourceIconFactoryTest.class);
        // An absent resource and a null name both give null rather than an exception.
        assertNull(factory.instanciate("no_such_icon"));
        assertNull(factory.instanciate((String) null));
    }
}
