/*
 * Entry point that only calls SXIO.printHost.
 */
package gpx.sds;

import gpf.xio.SXIO;

public class Test {
  public static void main(String[] args) {
    SXIO.printHost();
  }
}
