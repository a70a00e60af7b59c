package gpx.html.htom;

/**
 * Paragraph.
 */
public class P extends HTMLBlock {
}
