package gpi.cyber;

/**
 * @param <X>
 * @param <Y>
 * @param <Z>
 * @param <S>
 * @category GI-Actor Interface
 * @category Interface '<Actor>'
 */
public interface PolymorphicActor<X,Y,Z,S> 
extends Emitter<X>,Receiver<Y>,Listener<Z> {
  /**
   * Like Actor, but sent, received and heard messages may differ in type.
   */
  public void setScope(S scope);
}
