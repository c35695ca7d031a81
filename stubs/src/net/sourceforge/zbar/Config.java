package net.sourceforge.zbar;

/**
 * Stand-in for ZBar's Config: the configuration numbers the app passes to
 * ImageScanner.setConfig (scan densities), with ZBar's values.
 */
public class Config {

	public static final int X_DENSITY = 256;
	public static final int Y_DENSITY = 257;

	private Config() {
	}
}
