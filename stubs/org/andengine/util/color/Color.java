/* Stand-in for AndEngine's Color; nothing draws it here. */
package org.andengine.util.color;

public class Color {
	public static final Color BLACK = new Color();
}
