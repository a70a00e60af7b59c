package gpf.awt;

import java.awt.Color;
import java.util.Random;

/**
 * Holds named pastel constants and hands out colours by index from a hue palette, plus random and
 * hash-seeded pastels. The palette in colors is shared static state that defineDefaultHSBColors
 * must build before get is used.
 */
public class Colors {
	protected static Color[] colors;
	protected static Color[] transparent;
	protected static final Random random = new Random();
	
	/**
	 * The lowercase names repeat the uppercase constants, except lightYellow (1, 0.95, 0.75),
	 * which differs from LIGHT_YELLOW (1, 1, 0.9).
	 */
	@Deprecated
	public static final Color lightBeige = new Color(1f, 1f, 0.8f);	
	
	@Deprecated
	public static final Color clearGray = new Color(0.9f, 0.9f, 0.9f);	

	@Deprecated
	public static final Color clearBeige = new Color(1f, 1f, 0.9f);

	@Deprecated
	public static final Color clearYellow = new Color(1f, 1f, 0.8f);	

	@Deprecated
	public static final Color lightYellow = new Color(1f, 0.95f, 0.75f);

	public static final Color LIGHT_BEIGE = new Color(1f, 1f, 0.8f);

	public static final Color CLEAR_GRAY = new Color(0.9f, 0.9f, 0.9f);

	public static final Color CLEAR_BEIGE = new Color(1f, 1f, 0.9f);

	public static final Color CLEAR_YELLOW = new Color(1f, 1f, 0.8f);

	public static final Color LIGHT_RED = new Color(1f, 0.9f, 0.9f);
	
	public static final Color LIGHT_GREEN = new Color(0.9f, 1f, 0.9f);

	public static final Color LIGHT_BLUE = new Color(0.9f, 0.9f, 1f);
	
	public static final Color LIGHT_CYAN = new Color(0.9f, 1f, 1f);

	public static final Color LIGHT_MAGENTA = new Color(1f, 0.9f, 1f);
	
	public static final Color LIGHT_YELLOW = new Color(1f, 1f, 0.9f);
	
	/**
	 * Spaces n hues evenly at saturation 0.71 and full brightness; n = 4 gives hues 0, 0.25, 0.5
	 * and 0.75.
	 */
	public static void defineDefaultHSBColors(int n) {
		Colors.colors = new Color[n];
		for(int i = 0; i < n; i++) {
			colors[i] = Color.getHSBColor((float)i / (float)n, 0.71f, 1f);
		}
	}
	
	/**
	 * The index is wrapped by repeated subtraction or addition, so the palette needs at least one
	 * colour. With 4 colours, 9 becomes 1 and -3 becomes 1.
	 */
	public static Color get(int index) {
		while(index >= colors.length) index -= colors.length;
		while(index < 0) index += colors.length;
		return(colors[index]);
	}
	
	public static Color getTransparent(int index) {
		while(index >= 10) index -= 10;
		return(transparent[index]);
	}
	
	/**
	 * Each channel is 1 minus up to 0.16, so it lies in (0.84, 1].
	 */
	public static Color getRandomPastel() {
		float r = (float)Math.random();
		float g = (float)Math.random();
		float b = (float)Math.random();
		return(new Color(1f - 0.16f * r, 1f - 0.16f * g, 1f - 0.16f *b));
	}
	
	/**
	 * Reseeding the shared Random with the hash gives objects with equal hashes the same colour.
	 * Red and blue drop by at most 0.1, green by up to 0.16.
	 */
	public static Color getPseudoRandomPastel(Object o) {
		int hash = o.hashCode();
		random.setSeed(hash);
		float r = random.nextFloat();
		float g = random.nextFloat();
		float b = random.nextFloat();
		return(new Color(1f - 0.1f * r, 1f - 0.16f * g, 1f - 0.1f *b));
	}	
}
