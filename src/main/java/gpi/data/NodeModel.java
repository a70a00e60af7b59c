package gpi.data;

/**
 * @param <F>
 * @param <M>
 * @param <T>
 * @category Meta-Data Interface
 */
public interface NodeModel<F, M, T>
	extends ElementModel<F, M>, AttributeListModel<M> ,ConstructorModel<M>, TextModel {

	/**
	 * Content type T is separate from the String text of TextModel.
	 */
	public T getContent();

	public void setContent(T content);
}
