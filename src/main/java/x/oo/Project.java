package x.oo;

import gpi.search.Criterion;

import gpx.xmlrt.AbstractXMLObject;
import gpx.xmlrt.XMLObject;
import gpx.xmlrt.XMLRuntime;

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
        setName(Constants.TYPE_PROJECT);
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
            create(toolsClass, "tools");
            tools = selectChild(toolsClass);
        }

        return (Tools) tools;
    }
}
