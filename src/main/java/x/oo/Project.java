package x.oo;

import gpi.search.Criterion;

import gpx.xmlrt.AbstractXMLObject;
import gpx.xmlrt.XMLObject;
import gpx.xmlrt.XMLRuntime;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

public class Project extends AbstractModule {

    protected static final String KEY_TOOLS_CLASS = "tools_class";

    protected static final String[] ATTRIBUTES = {
            KEY_TOOLS_CLASS,
    };

    public Project(Element element) {
        super(element);
    }

    public Project(String name) {
        super(name);
        // The build and tools children are created up front; getBuild and getTools also create
        // them on demand.
        create(Constants.TYPE_BUILD, Constants.TYPE_BUILD);
        create("tools", "tools");
    }

    @Override
    public void exportDoclet() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String[] getComponentTypes() {
        return COMPONENT_TYPES;
    }

    public Build getBuild() {
        XMLObject build = selectChild(Constants.TYPE_BUILD);
        if (build == null) {
            create(Constants.TYPE_BUILD, Constants.TYPE_BUILD);
            build = selectChild(Constants.TYPE_BUILD);
        }

        return (Build) build;
    }

    @Override
    public String getNameTip() {
        return "project name";
    }

    /**
     * produces the types of this project with the specified simple name.
     * @param name the simple name, e.g. "Foo".
     * @return the matching types, or <code>null</code> if there is none.
     */
    public List<Type> typesForName(String name) {
        List<Type> types = new ArrayList<Type>();
        for (XMLObject o : descent(false, TYPE_DECLARATIONS)) {
            if (o instanceof Type && name.equals(o.getName()))
                types.add((Type) o);
        }
        return types.isEmpty() ? null : types;
    }

    /**
     * produces the package of this project with the specified logical path, e.g. "a.b". a null or
     * empty path gives the project itself, which holds the default package. when no package has
     * the path and create is true, a package named after the rest of the path is created in the
     * package whose path is the longest leading part of it, or else in the project.
     * @param path the logical path of the package.
     * @param create whether a missing package is created.
     * @return the package, or <code>null</code> if it is missing and not created.
     */
    public AbstractModule packageForPath(String path, boolean create) {
        if (path == null || path.length() == 0)
            return this;

        AbstractModule parent = this;
        String parentPath = "";
        for (XMLObject o : descent(false, Constants.TYPE_PACKAGE)) {
            String p = ((Package) o).logicalPath();
            if (p.equals(path))
                return (Package) o;
            if (path.startsWith(p + '.') && p.length() > parentPath.length()) {
                parent = (Package) o;
                parentPath = p;
            }
        }
        if (!create)
            return null;

        String name = parentPath.length() == 0 ? path : path.substring(parentPath.length() + 1);
        return (Package) wrap((Element) parent.create(name, Constants.TYPE_PACKAGE));
    }

    /**
     * determines if specified resource belongs to the reference project. if the resource has an
     * inherited reason attribute, it must match the project's name; otherwise the resource's
     * enclosing project must be the reference project.
     * @param resource the resource to check.
     * @param project the reference project.
     * @return <code>true</code> or <code>false</code>.
     */
    public static boolean isExplicitProjectResource(AbstractXMLObject resource, Project project) {
        // An inherited reason attribute decides alone: when present, enclosure in the project is
        // not consulted.
        String reason = resource.getInheritedAttributeValue(Constants.KEY_REASON);
        if (reason != null)
            return reason.equals(project.getName());

        Project resourceProject = project(resource);
        System.out.println("project for[" + resource + "] " + resourceProject);
        System.out.println("match with [" + project + "] " + (resourceProject == project));
        // Projects are compared by identity, not by name.
        if (resourceProject == project)
            return true;

        return false;
    }

    /**
     * select and return the one project this resource relates to.
     */
    public static Project project(AbstractXMLObject resource) {
        // A project is its own project; anything else uses its nearest project ancestor.
        if (resource.getType().equals(Constants.TYPE_PROJECT))
            return (Project) resource;

        return (Project) resource.selectAncestor(Constants.TYPE_PROJECT);
    }

    /**
     * Inner class bound to the enclosing project; unlike isExplicitProjectResource it ignores the
     * reason attribute.
     */
    public class ExplicitResourceTest implements Criterion<Element> {
        @Override
        public boolean accept(Element e) {
            AbstractXMLObject resource = (AbstractXMLObject) XMLRuntime.wrap(e);

            Project project = project(resource);
            if (project == Project.this)
                return true;

            return false;

        }

    }

    // TOOLS

    public Tools getTools() {
        // The tools child's type comes from the tools_class attribute, defaulting to "tools"; the
        // child found or created must be a Tools.
        String toolsClass = attributeValue(KEY_TOOLS_CLASS, "tools");

        XMLObject tools = selectChild(toolsClass);
        if (tools == null) {
            create("tools", toolsClass);
            tools = selectChild(toolsClass);
        }

        return (Tools) tools;
    }
}
