/*
 * Converts between a workspace's open browsers and a Config list of views. encode replaces the
 * config's contents with one View per browser, built from the browser's target (cast to String)
 * and its history. load clears the workspace and reopens each stored view. Views that fail to open
 * are collected, and after every view has been tried they are reported together in a
 * ConfigException wrapped in a RuntimeException.
 */
package gpx.adk.workspace;

import gpf.adk.workspace.BrowserModel;
import gpf.adk.workspace.WorkspaceModel;

import gpi.io.CoDec2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pm2.Config;
import pm2.ConfigException;
import pm2.View;

public class ConfigToWorkspaceCoDec implements CoDec2<XWorkspace, Config>
{
    @Override
    public void encode(XWorkspace workspace, Config config)
    { if (config == null) return;
      config.clear();
      Collection<BrowserModel> browsers = ((WorkspaceModel)workspace.getModel()).getBrowsers();
      for (BrowserModel model : browsers) config.add(new View((String)model.getTarget(), model.getHistory()));
    }    
    @Override
    public void load(XWorkspace workspace, Config config)
    { workspace.clear();
      // The workspace is cleared first, so a null config leaves it empty.
      if (config == null) return;
      List<View> notLoaded = null;
      System.out.println("LOAD CONFIG -------------------");
      for (View v : config) try { workspace.openView(v.getTarget(), v.getHistory()); }
      catch (Exception ex) { if (notLoaded == null) notLoaded = new ArrayList<View>();
                             ex.printStackTrace(); notLoaded.add(v); }
      if (notLoaded != null)
      { String msg = notLoaded.size() < 2 ?  "A document cannot be displayed:"
                                          : "Some documents cannot not be displayed:";
        ConfigException ce = new ConfigException(msg, notLoaded);
        throw new RuntimeException(ce);
      }
    }
}
