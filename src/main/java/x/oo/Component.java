package x.oo;

import java.io.IOException;
import java.util.List;

/**
 * A unit of a project's code, such as a module, a package or a type: it has a logical path and
 * locations for its source and output, and it exports its source and its documentation.
 */
public interface Component {

    /**
     * produces the logical, dot-separated path of this component, e.g. "a.b.Foo".
     */
    public String logicalPath();

    /**
     * produces the path of this component's source file, or folder for a module.
     */
    public String sourceFilePath();

    /**
     * produces the path of this component's compiled file, or folder for a module.
     */
    public String outputFilePath();

    /**
     * writes the source of this component.
     */
    public void export() throws IOException;

    /**
     * writes the documentation comment file of this component.
     */
    public void exportDoclet() throws IOException;

    /**
     * produces the components whose sources are written when this component is exported.
     * @param hidden <code>true</code> to include the components that are out of use.
     */
    public List<? extends Component> allExportationUnits(boolean hidden);

    /**
     * produces the components documented when this component is documented.
     * @param hidden <code>true</code> to include the components that are out of use.
     */
    public List<? extends Component> allDocumentationUnits(boolean hidden);
}
