package x.oo;

public interface Type extends Component {

    /**
     * produces the fully qualified name of the described <code>Java</code> type.
     * @return the fully qualified name represented by this item.
     */
    public String fullyQualifiedName();

    public void deprecate();

    /**
     * True when this type is declared inside another type.
     */
    public boolean isInner();

}
