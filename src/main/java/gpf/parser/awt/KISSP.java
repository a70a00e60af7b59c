/*
 * Application shell that pairs a JLanguageUtility window with a new LanguageUtility model and
 * starts it; loading and saving configuration do nothing.
 */
package gpf.parser.awt;

import gpf.adk.AbstractApplication;
import gpf.adk.SimpleApplicationUtility;

public class KISSP extends AbstractApplication<LanguageUtility>
{
  public KISSP()
  {
    JLanguageUtility v = new JLanguageUtility();
    model = new LanguageUtility();
    v.setModel(model);
    view = v;
  }

  @Override
  public String getName()
  {
    return "kissp";
  }

  @Override
  public String getVersion()
  {
    return "0.0";
  }

  @Override
  public void loadConfiguration()
  {

  }

  @Override
  public void saveConfiguration()
  {

  }

  public static void main(String[] args)
  {
    SimpleApplicationUtility.start(new KISSP());
  }

}
