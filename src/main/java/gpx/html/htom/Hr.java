package gpx.html.htom;

/**
 * Horizontal rule.
 */
public class Hr extends HTMLElement {
}
