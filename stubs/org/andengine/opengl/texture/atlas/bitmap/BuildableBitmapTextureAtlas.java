package org.andengine.opengl.texture.atlas.bitmap;

/** Stand-in for AndEngine's BuildableBitmapTextureAtlas; no textures are made here. */
public class BuildableBitmapTextureAtlas {
	public void unload() {
	}
}
