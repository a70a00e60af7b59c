package gpx.html.htom;

/**
 * A run of text. Pages keep their text as dom4j text nodes, which the print side turns into PText.
 */
public class Text extends HTMLElement {
}
