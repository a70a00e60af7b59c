package x.oo;

import gpx.process.ProcessHandler;
import gpx.xmlrt.XMLObject;

import java.io.IOException;
import java.util.List;

/**
 * represents a tool which can be run as a process to generate some kind of object from
 * a source object.
 */
public interface Tool {

    /**
     * produces the absolute path of this tool.
     * @return the OS dependent absolute path of this tool.
     */
    public String path();

    /**
     * generates and starts a process for this tool. the specified arguments can complete this tool's
     * defined path with extra arguments depending on the executable process.
     * @param arguments the set of arguments to pass to process builder.
     * @param owner the resource the process is created for.
     * @return the created process.
     */
    public ProcessHandler process(List<?> arguments, XMLObject owner)
        throws IOException;

    /**
     * produces the command to start this type of process.
     * @param arguments the list of arguments which determine the context of the action.
     * @return the command to start this type of process.
     */
    public String command(List<?> arguments);
}
