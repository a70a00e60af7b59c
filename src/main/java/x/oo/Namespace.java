/*
 * A component that can report whether it holds any documented units.
 */
package x.oo;

public interface Namespace extends Component {
    public boolean hasDocumentedUnits();
}
