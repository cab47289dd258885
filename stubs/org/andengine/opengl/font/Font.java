/* Stand-in for AndEngine's Font: only its size is kept, for the size of the texts set in it; no glyphs are made. */
package org.andengine.opengl.font;

public class Font {
	private final float mSize;

	public Font(float pSize) {
		mSize = pSize;
	}

	public float getLineHeight() {
		return mSize;
	}

	public void load() {
	}
}
