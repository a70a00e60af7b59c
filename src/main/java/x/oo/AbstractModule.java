package x.oo;

import gpf.util.IO;

import gpx.process.ProcessHandler;
import gpx.xmlrt.AbstractXMLObject;
import gpx.xmlrt.XMLObject;
import gpx.xmlrt.core.I;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

import x.oo.awt.Console;
import x.oo.java.Construct;
import x.pipeline.CompilerClient;

/**
 * base of the modules of a project: the project itself, its modules and its packages. a module's
 * files lie under the build's source and output folders, in the folder of its logical path; only
 * packages add their name to that path.
 */
public abstract class AbstractModule extends Construct implements Component, CompilerClient {

    protected static final String[] COMPONENT_TYPES = {
            Constants.TYPE_PACKAGE,
            Constants.TYPE_MODULE,
            Constants.TYPE_CLASS,
            Constants.TYPE_INTERFACE,
            Constants.TYPE_ENUM,
            Constants.TYPE_ANNOTATION,
            Constants.TYPE_DISTRIBUTION,
            Constants.TYPE_IMPORT_LIST,
            "sep",
            "i"
    };

    protected static final String OVERVIEW_FILE = "overview.html";

    protected static final String KEY_COMPILE_OPTIONS = "cop";

    protected static final String[] TYPE_DECLARATIONS = {
            Constants.TYPE_CLASS,
            Constants.TYPE_INTERFACE,
            Constants.TYPE_ENUM,
            Constants.TYPE_ANNOTATION
    };

    public AbstractModule(Element e) {
        super(e);
    }

    public AbstractModule(String name) {
        super(name);
    }

    @Override
    public String[] getComponentTypes() {
        return COMPONENT_TYPES;
    }

    @Override
    public String[] getUserOperations() {
        return Constants.OO_OPERATIONS;
    }

    public abstract void exportDoclet() throws IOException;

    /**
     * the dot-separated names of the enclosing packages, and of this module if it is a package;
     * empty outside any package.
     */
    public String logicalPath() {
        AbstractModule pkg = (AbstractModule) parent(Constants.TYPE_PACKAGE);
        String path = pkg == null ? "" : pkg.logicalPath();
        if (!(this instanceof Namespace))
            return path;
        return path.length() == 0 ? getName() : path + '.' + getName();
    }

    public String sourceFilePath() {
        return folder(build().getSourceFolder());
    }

    public String outputFilePath() {
        return folder(build().getOutputFolder());
    }

    /**
     * the folder of the logical path under the given root, e.g. "src/a/b" for package a.b.
     */
    protected String folder(String root) {
        String path = logicalPath();
        if (path.length() == 0)
            return root;
        return IO.pathToString(root, path.replace('.', File.separatorChar));
    }

    /**
     * writes the overview file that the documentation generator reads, from the "i" child, and
     * produces its path.
     */
    public String overviewFile() throws IOException {
        StringBuilder sb = new StringBuilder();
        I i = (I) selectChild("i");
        if (i != null)
            i.export(sb, 0);
        String file = IO.pathToString(sourceFilePath(), OVERVIEW_FILE);
        IO.ensureParentExists(file);
        IO.saveString(file, "<body>\n" + sb + "\n</body>");
        return file;
    }

    /**
     * counts the classes, interfaces, enums and annotations below this module, nested ones included.
     */
    public int typeDeclarationsCount() {
        return countDescent(TYPE_DECLARATIONS);
    }

    /**
     * the packages whose nearest enclosing module of this module's type is this module.
     */
    public List<Package> getDeclaredPackages() {
        List<Package> result = new ArrayList<Package>();
        for (XMLObject o : descent(true, Constants.TYPE_PACKAGE)) {
            if (o instanceof Package)
                result.add((Package) o);
        }
        return result;
    }

    /**
     * the top-level types that belong to this module (as in getDeclaredPackages).
     */
    public List<Class> getDeclaredClasses() {
        return classes(descent(true, TYPE_DECLARATIONS), true);
    }

    /**
     * the top-level types below this module, at any depth.
     */
    public List<Class> allExportationUnits(boolean hidden) {
        return classes(descent(false, TYPE_DECLARATIONS), hidden);
    }

    protected List<Class> classes(List<XMLObject> objects, boolean hidden) {
        List<Class> result = new ArrayList<Class>();
        for (XMLObject o : objects) {
            if (o instanceof Class && !((Class) o).isInner() && (hidden || Components.use((AbstractXMLObject) o)))
                result.add((Class) o);
        }
        return result;
    }

    /**
     * this module, if it is a namespace, and the packages below it that hold documented units.
     */
    public List<Namespace> allDocumentationUnits(boolean hidden) {
        List<XMLObject> objects = descent(false, Constants.TYPE_PACKAGE);
        objects.add(0, this);
        List<Namespace> result = new ArrayList<Namespace>();
        for (XMLObject o : objects) {
            if (o instanceof Namespace && ((Namespace) o).hasDocumentedUnits() && (hidden || Components.use((AbstractXMLObject) o)))
                result.add((Namespace) o);
        }
        return result;
    }

    public String getCompileOptions() {
        return attributeValue(KEY_COMPILE_OPTIONS);
    }

    // OPERATIONS

    /**
     * writes the sources of every type below this module.
     */
    public void export() throws IOException {
        for (Class c: allExportationUnits(false)) {
            c.export();
        }
    }

    /**
     * writes the sources, then compiles them together.
     */
    public void compile() throws IOException {
        export();
        List<String> files = new ArrayList<String>();
        for (Class c: allExportationUnits(false)) {
            files.add(c.sourceFilePath());
        }
        ProcessHandler handler = tools().getCompiler().process(files, this);
        Console.getCompileConsole().printReport(getName(), handler);
    }

    /**
     * writes the sources and the package documentation files, then generates the documentation
     * of the packages that hold documented units.
     */
    public void doc() throws IOException {
        export();
        List<String> packages = new ArrayList<String>();
        for (Namespace n: allDocumentationUnits(false)) {
            n.exportDoclet();
            packages.add(n.logicalPath());
        }
        ProcessHandler handler = tools().getDocGenerator().process(packages, this);
        Console.getInfoConsole().printReport(getName(), handler);
    }

    public void view_doc() throws IOException {
        tools().getDocGenerator().showDoc(this);
    }

    public void info() {
        String info = getType() + " " + getName()
                + "\nlogical path: " + logicalPath()
                + "\nsource: " + sourceFilePath()
                + "\noutput: " + outputFilePath()
                + "\ntypes: " + typeDeclarationsCount();
        Console.getInfoConsole().printReport(getName(), info);
    }
}
