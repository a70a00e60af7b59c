package gpf.ex;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface the agent calls to hand over either one report or a batch of reports to the
 * collection server.
 */
public interface RemoteErrorBase extends Remote {

  public void addAll(QualifiedThrowable[] qts) throws RemoteException;

  public void add(QualifiedThrowable qt) throws RemoteException;
}
