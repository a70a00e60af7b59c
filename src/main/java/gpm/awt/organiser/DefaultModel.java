package gpm.awt.organiser;

import gpf.time.Time;

import gpx.xml.XML;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Date;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.tree.DefaultDocument;
import org.dom4j.tree.DefaultElement;

/**
 * Default model encapsulates a document to which many data views could refer.
 */
public class DefaultModel implements Model {
    /**
     * Root element of document; year entries hang directly under it.
     */
    protected Element data;

    protected Document document;

    protected TasksModel tasksModel;

    public Element getData() {
        return data;
    }

    public Document getDocument() {
        return document;
    }

    public TasksModel getTasksModel() {
        return tasksModel;
    }

    public void setTasksModel(TasksModel tasksModel) {
        this.tasksModel = tasksModel;
    }

    public DefaultModel() {
        document = new DefaultDocument();
        document.setRootElement(new DefaultElement(TYPE_ORGANISER));
        data = document.getRootElement();
    }

    public DefaultModel(Document p_document) {
        document = p_document;
        data = document.getRootElement();
    }

    /**
     * Get or if not available create the DOM XML entry corresponding to a date.
     * 
     * @param p_date long - time stamp.
     * @param create boolean - create the entry if none found.
     * @return Element - null if no entry found.
     */
    public Element getEntry(long p_date, boolean create) {
        // Index 2 keys the year, 1 the month and 0 the day. This gives the path organiser > year >
        // month > day, each level matched on KEY_VALUE.
        String[] s = Time.formatDMYTimeToArray(p_date);

        // find year
        Element yearElem = XML.getElement(data, TYPE_YEAR, KEY_VALUE, s[2], create);
        // With create false, the first missing level ends the search with null.
        if (yearElem == null) {
            return null;
        }

        // find month
        Element monthElem = XML.getElement(yearElem, TYPE_MONTH, KEY_VALUE, s[1], create);
        if (monthElem == null) {
            return null;
        }

        // return day element
        Element dayElem = XML.getElement(monthElem, TYPE_DAY, KEY_VALUE, s[0], create);
        
        // Every lookup prints either the day's XML or the missing date to standard output.
        if (dayElem != null) { dayElem.normalize(); System.out.println(dayElem.asXML());}
        else System.out.println("no entry for day:" + new Date(p_date));
        return dayElem;
    }

    public String getNote(long date) {
        Element entry = getEntry(date, false);
        if (entry == null) {
            return null;
        }
        return XML.getFirstTextNodeContent(entry);
    }

    /**
     * Save current content.
     * 
     * @param p_file the file to save to.
     */
    public void save(File p_file) {
        try {
            XML.writeDocumentToFile(getDocument(), p_file.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void setNote(long date, String note) {
        // Always creates the year, month and day path if it is absent.
        Element entry = getEntry(date, true);
        XML.setFirstTextNodeContent(note, entry);
    }

    @Override
    public String tasksToString(long date) {
        // Without a tasks model there is no task text, so null is returned.
        if (this.tasksModel == null)
            return null;
        return this.tasksModel.tasksToString(date);
    }

}
