/* Stand-in for AndEngine's TextureManager; no textures are made here. */
package org.andengine.opengl.texture;

public class TextureManager {
}
