/* Stand-in for AndEngine's BuildableBitmapTextureAtlas; no textures are made here. */
package org.andengine.opengl.texture.atlas.bitmap;

public class BuildableBitmapTextureAtlas {
	public void unload() {
	}
}
