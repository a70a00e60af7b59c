package gpf.world.doc;

/**
 * Channels through which a document can be sent.
 */
public enum Channel {	PRINT, IO, NIO }
