package org.andengine.opengl.font;

/** Stand-in for AndEngine's FontManager; fonts need no managing here. */
public class FontManager {
}
