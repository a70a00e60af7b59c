/*
 * Holds the ordered list of process managers and acts as their factory, creating a manager from a
 * name. It starts or stops chosen managers or all of them; for each manager that fails to start
 * with an I/O error it shows a warning and moves on to the rest. The list is saved as a sequence
 * of serialized managers: write writes each one in order, and read clears the list and then reads
 * managers until the stream ends.
 */
package mpl;

import gpf.awt.JModal;
import gpf.collection.DNList;
import gpf.collection.NList;

import gpi.io.Factory;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class
  ProcessList
implements Factory<ProcessManager, String>    
{
  protected NList<ProcessManager>
    processes;
  
  public NList<ProcessManager>
  getProcesses()
   {return processes;}

  public ProcessManager
  instanciate(String name)
   {return new ProcessManager(name);}
  
  public
  ProcessList()
  {processes = new DNList<ProcessManager>();}
  
  public void
  clear()
   {processes.clear();}
  
  public void
  start(ProcessManager[] ps)
  {
    for (ProcessManager pm : ps)
     {
      // Only IOException is caught; an unset or blank program throws a different exception, which
      // ends the loop.
      try { pm.start(); }
      catch(IOException iox)
       {
        JModal.warn("could not start process:IOException:"+iox.getMessage());
        iox.printStackTrace();
       }
    }
  }
  
  public void
  stop(ProcessManager[] ps)
  {
    for (ProcessManager pm : ps)
     {pm.stop();}    
  }
  
  public void
  startAll()
  {
    for (ProcessManager pm : processes)
     {
      try { pm.start(); }
      catch(IOException iox)
       {
        JModal.warn("could not start process:IOException:"+iox.getMessage());
        iox.printStackTrace();
       }
    }    
  }
  
  public void
  stopAll()
  {
    for (ProcessManager pm : processes)
     {pm.stop();}
  }
  
  public void
  read(InputStream in)
  throws IOException
  {
    ObjectInputStream
      oin = null;
    
    try
    {
      // Clearing first means a stream that fails part-way leaves only the managers read before the
      // failure.
      clear();
      
      oin = new ObjectInputStream(in);
      
      boolean
        moreAvailable = true;
      
      ProcessManager
        pm;
      
      // reads until the end of the stream is signalled by EOFException
      while (moreAvailable)
      {
        pm = (ProcessManager) oin.readObject();
        
        processes.add(pm);
      }
    }
    catch(ClassNotFoundException cnfx)
     {throw new RuntimeException(cnfx);}
    catch(EOFException eofx)
     {if (oin != null) oin.close();}
  }
      
  public void
  write(OutputStream out)
  throws IOException
  {
    ObjectOutputStream
      oout;
    
    oout = new ObjectOutputStream(out);

    for (ProcessManager pm : processes)
     {oout.writeObject(pm);}

    // Closing the object stream also closes the given stream. An empty list still writes a stream
    // header, which read turns back into an empty list.
    oout.close();
  }
}
