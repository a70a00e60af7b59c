package gpi.cyber;

/**
 * @category GI-Actor Interface
 * @category Interface '<Actor>'
 */
public interface AgentClient {
  /**
   * Raw Agent type, so its type arguments are not checked here.
   */
  public void allocateAgent(Agent agent);

  public void deallocateAgent(Agent agent);
}
