package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureManager; no textures are made here. */
public class TextureManager {
}
