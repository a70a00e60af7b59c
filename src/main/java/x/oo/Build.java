package x.oo;

import gpx.xmlrt.AbstractXMLObject;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/**
 * The build settings of a project that its tools read: the folders of the sources, the compiled
 * classes, the documentation and the archives, and the extra class and source paths.
 */
public class Build extends AbstractXMLObject {

    protected static final String KEY_SOURCE_FOLDER = "src";
    protected static final String KEY_OUTPUT_FOLDER = "out";
    protected static final String KEY_DOCUMENTATION_FOLDER = "doc";
    protected static final String KEY_BUILD_FOLDER = "jar";
    protected static final String KEY_CLASSPATH = "class_path";
    protected static final String KEY_SOURCEPATH = "source_path";

    protected static final String[] ATTRIBUTES = {
            KEY_SOURCE_FOLDER,
            KEY_OUTPUT_FOLDER,
            KEY_DOCUMENTATION_FOLDER,
            KEY_BUILD_FOLDER,
            KEY_CLASSPATH,
            KEY_SOURCEPATH,
    };

    public Build(Element element) {
        super(element);
    }

    public Build(String name) {
        super(name);
    }

    @Override
    public String[] getUserAttributes() {
        return ATTRIBUTES;
    }

    /**
     * The folders are asked for when first needed, then kept on the element.
     */
    public String getSourceFolder() {
        return inTimeAttributeValue(KEY_SOURCE_FOLDER);
    }

    public String getOutputFolder() {
        return inTimeAttributeValue(KEY_OUTPUT_FOLDER);
    }

    public String getDocumentationFolder() {
        return inTimeAttributeValue(KEY_DOCUMENTATION_FOLDER);
    }

    /**
     * The folder that archives are written to.
     */
    public String getBuildFolder() {
        return inTimeAttributeValue(KEY_BUILD_FOLDER);
    }

    /**
     * Entries of the class path besides the output folder; empty when none is set.
     */
    public List<String> classpath() {
        return pathEntries(KEY_CLASSPATH);
    }

    /**
     * Entries of the source path besides the source folder; empty when none is set.
     */
    public List<String> sourcepath() {
        return pathEntries(KEY_SOURCEPATH);
    }

    protected List<String> pathEntries(String key) {
        List<String> result = new ArrayList<String>();
        String value = attributeValue(key);
        if (value == null)
            return result;
        // entries are stored separated by the tools' STOP; the tools join them with PATH_SEPARATOR
        for (String entry : value.split(x.tools.jdk.Constants.STOP)) {
            if (entry.trim().length() > 0)
                result.add(entry.trim());
        }
        return result;
    }
}
