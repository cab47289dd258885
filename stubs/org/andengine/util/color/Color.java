package org.andengine.util.color;

/** Stand-in for AndEngine's Color; nothing draws it here. */
public class Color {
	public static final Color BLACK = new Color();
}
