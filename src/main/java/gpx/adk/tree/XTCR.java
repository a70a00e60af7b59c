/*
 * Builds a PolymorphicTCR that holds XMLObjectTCR, XMLTCR and FileTCR delegates, added in that
 * order.
 */
package gpx.adk.tree;

import gpf.awt.tree.PolymorphicTCR;

import gpx.xmlrt.XMLObjectTCR;

public class XTCR extends PolymorphicTCR
{ public XTCR() { addDelegate(new XMLObjectTCR()); addDelegate(new XMLTCR()); addDelegate(new FileTCR()); }
}
