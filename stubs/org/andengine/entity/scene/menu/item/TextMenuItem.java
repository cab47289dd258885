/*
 * Stand-in for AndEngine's TextMenuItem: its text, sized as its lines set in the font would be
 * (each letter six tenths of the font's size wide); nothing is drawn.
 */
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextMenuItem extends RectangularShape implements IMenuItem {
	private final int mID;
	private final CharSequence mText;

	public TextMenuItem(int pID, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, 0, 0);
		mID = pID;
		mText = pText;
		for (String line : pText.toString().split("\n")) {
			mWidth = Math.max(mWidth, line.length() * pFont.getLineHeight() * 0.6f);
			mHeight += pFont.getLineHeight();
		}
	}

	@Override
	public int getID() {
		return mID;
	}

	public CharSequence getText() {
		return mText;
	}
}
