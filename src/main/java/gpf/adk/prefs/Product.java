/*
 * Product exposing a name and a vendor, which key its preferences and folders.
 */
package gpf.adk.prefs;

import gpi.core.Nameable;

public interface Product extends Nameable<String>
{
          public String getVendor();
}
