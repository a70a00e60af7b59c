package gpi.state;

/**
 * State of an object
 * <br/>Contains a markovian segment of memory allowing to compute the
 * following state independently of the prior state sequence
 */
public interface State {
}
