package gpx.xml;

import gpi.search.Criterion;

import org.dom4j.Element;

/**
 * This <tt>Criterion</tt> is a filter in the <tt>Selection</tt> framework
 * to allow only <tt>Element</tt>s with a name of among these specified at
 * construction time.
 * 
 * @see Criterion
 */
public class ElementNameCriterion implements Criterion<Element> {

    public String[] types;

    public ElementNameCriterion(String... types) {
        this.types = types;
    }

    /**
     * Exact, case-sensitive name match against any entry.
     */
    public boolean accept(Element el) {
        String name = el.getName();
        // An empty types array rejects every element.
        for (String type : types) {
            if (type.equals(name))
                return true;
        }

        return false;
    }
}
