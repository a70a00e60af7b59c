package gpx.html.htom;

/**
 * Document head: the title and the style sheet link.
 */
public class Head extends HTMLElement {
}
