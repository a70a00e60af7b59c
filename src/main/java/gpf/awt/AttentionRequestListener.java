/*
 * Callback that receives an AttentionRequestEvent when attention is requested.
 */
package gpf.awt;

/**
 * DEPRECATED
 *
 */
@Deprecated
public interface AttentionRequestListener {
	public void attentionRequested(AttentionRequestEvent evt);
}
