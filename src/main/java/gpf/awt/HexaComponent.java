package gpf.awt;

/**
 * SWING/AWT components tagged with this interface should be
 * HexaUIManager friendly.
 */
public interface HexaComponent {
}
