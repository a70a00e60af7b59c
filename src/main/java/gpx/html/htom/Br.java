package gpx.html.htom;

/**
 * Line break.
 */
public class Br extends HTMLElement {
}
