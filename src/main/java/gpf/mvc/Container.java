package gpf.mvc;

import gpi.pattern.Parent;

/**
 *
 * @param <T> Type of Container and member 'children'
 */
public interface Container<M,V,T,L> extends Component<M,V>,Parent<T, L>{

}
