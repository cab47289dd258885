/*
 * Stand-in for AndEngine's Line: from (x1, y1), the entity's position, to x2, the only part of the
 * far end that is read; moving the line's position moves both ends. Nothing is drawn.
 */
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Entity {
	private float mX2;
	private float mLineWidth = 1;

	public Line(float pX1, float pY1, float pX2, float pY2, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1);
		// pY2 is dropped; AndEngine's Line keeps both ends.
		mX2 = pX2;
	}

	public float getX1() {
		return mX;
	}

	public float getY1() {
		return mY;
	}

	public float getX2() {
		return mX2;
	}

	public float getLineWidth() {
		return mLineWidth;
	}

	public void setLineWidth(float pLineWidth) {
		mLineWidth = pLineWidth;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX2 += pX - mX;
		super.setPosition(pX, pY);
	}

	public void setPosition(float pX1, float pY1, float pX2, float pY2) {
		super.setPosition(pX1, pY1);
		mX2 = pX2;
	}
}
