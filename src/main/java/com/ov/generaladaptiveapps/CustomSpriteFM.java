/*
 * A Sprite subclass that adds only public per-sprite fields: an angle, two flags and a loop
 * counter. It passes position, texture region and buffer manager straight to Sprite.
 */
package com.ov.generaladaptiveapps;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CustomSpriteFM extends Sprite {
	public float currentAngle;
	public boolean isNorm;
	public boolean isBlank;
	public int loop;
	public CustomSpriteFM(int pX, int pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, vertexBufferObjectManager);
	}
}
