/*
 * Models a Java package as a module whose children, listed in COMPONENT_TYPES and ordered by
 * BRANCH_LAYOUT, include types, nested packages, modules and import lists. exportDoclet turns the
 * "i" child into a package.html file under the source path, and delete tears down nested packages
 * and classes before removing that file and any directories left empty. getUserAttributes adds the
 * reason and devnote keys while the package is schedulable.
 */
package x.oo;

import gpf.awt.CSSColours;
import gpf.awt.JModal;
import gpf.awt.tree.TreeCellRendererSource;
import gpf.util.IO;

import gpi.core.Disposable;
import gpi.pattern.BranchLayout;

import gpx.xmlrt.core.I;

import java.io.File;
import java.io.IOException;

import javax.swing.tree.TreeCellRenderer;

import org.dom4j.Element;

import x.oo.awt.ModuleTCR;

/**
 * represents a Java package.
 */
public class Package extends AbstractModule implements Namespace, Disposable, BranchLayout<String[]>, TreeCellRendererSource {

    protected static final ModuleTCR renderer = new ModuleTCR(CSSColours.goldenRod);

    /**
     * Besides type names, this holds the "i" and "sep" entries, placing "i" after annotations and
     * "sep" between enums and classes.
     */
    protected static final String[] BRANCH_LAYOUT = {
            Constants.TYPE_IMPORT_LIST, Constants.TYPE_ANNOTATION, "i", Constants.TYPE_MODULE, Constants.TYPE_PACKAGE, Constants.TYPE_INTERFACE, Constants.TYPE_ENUM, "sep", Constants.TYPE_CLASS,
    };

    protected static final String[] COMPONENT_TYPES = new String[] {
            Constants.TYPE_CLASS,
            Constants.TYPE_INTERFACE,
            Constants.TYPE_ENUM,
            Constants.TYPE_ANNOTATION,
            Constants.TYPE_PACKAGE,
            Constants.TYPE_MODULE,
            Constants.TYPE_IMPORT_LIST,
            "sep",
            "i"
    };

    protected static final String PACKAGE_DOC_FILE = "package.html";

    protected static final String[] USER_OPERATIONS = {
            Constants.OP_COMPILE,
            Constants.OP_DOCUMENT,
            Constants.OP_VIEW_DOC,
            Constants.OP_INFO,

    };

    protected static final String[] USER_ATTRIBUTES = {
            "cop",
    };

    protected static final String[] USER_ATTRIBUTES2 = {
            "cop",
            Constants.KEY_REASON,
            Constants.KEY_DEV_NOTE
    };

    public Package(Element e) {
        super(e);
    }

    public Package(String name) {
        super(name);
    }

    @Override
    public void exportDoclet() throws IOException {
        StringBuilder sb = new StringBuilder();
        // With no "i" child, or when it exports nothing, no file is written and an existing
        // package.html is left in place.
        I i = (I) selectChild("i");
        if (i == null)
            return;
        i.export(sb, 0);
        String content = sb.toString();
        if (content.length() == 0)
            return;

        String documentation = content;
        if (documentation != null) {
            // The text is wrapped in a body element and saved as package.html under the source
            // path, with missing parent directories created first.
            documentation = "<body>\n" + documentation + "\n</body>";
            String docFile = IO.pathToString(sourceFilePath(), PACKAGE_DOC_FILE);
            System.out.println("save overview file to: " + docFile);
            IO.ensureParentExists(docFile);
            IO.saveString(docFile, documentation);
        } else {
            String docFile = IO.pathToString(sourceFilePath(), PACKAGE_DOC_FILE);
            File f = new File(docFile);
            f.delete();
        }

    }


    @Override
    public String[] getComponentTypes() {
        return COMPONENT_TYPES;
    }

    @Override
    public boolean hasDocumentedUnits() {
        // This is true once the descent yields at least one class, enum, interface or annotation;
        // nested packages and modules do not count on their own.
        return !descent(true, Constants.TYPE_CLASS, Constants.TYPE_ENUM, Constants.TYPE_INTERFACE, Constants.TYPE_ANNOTATION).isEmpty();
    }

    @Override
    public String getNameTip() {
        return "package name";
    }

    @Override
    public String[] getUserOperations() {
        return USER_OPERATIONS;
    }

    @Override
    public String[] getUserAttributes() {
        if (isSchedulable())
            return USER_ATTRIBUTES2;
        else
            return USER_ATTRIBUTES;
    }

    @Override
    public TreeCellRenderer getTreeCellRenderer() {
        return renderer;
    }

    @Override
    public String[] getBranchLayout() {
        return BRANCH_LAYOUT;
    }

    @Override
    public void delete() {

        try {

            // Nested packages go first, then classes, so their files are gone before this
            // package's directories are checked for emptiness below.
            for (Package p: getDeclaredPackages()) {
                p.delete();
            }

            for (Class c: getDeclaredClasses()) {
                c.delete();
            }

            // delete package.html file.
            String s = IO.pathToString(sourceFilePath(), PACKAGE_DOC_FILE);
            File file = new File(s);

            if (file.exists()) {
                file.delete();
            }

            file = new File(sourceFilePath());
            File ouput = new File(outputFilePath());

            // Each directory is removed only when it exists and lists no entries, so one still
            // holding other files stays.
            if (file.exists() && file.list().length == 0) {
                file.delete();
            }

            if (ouput.exists() && ouput.list().length == 0) {
                ouput.delete();
            }

        } catch (Throwable e) {
            // Any Throwable from the steps above stops the teardown and is shown as a warning
            // dialog instead of reaching the caller.
            JModal.warn("error while releasing file resources for package: "+this);
        }
    }
}
