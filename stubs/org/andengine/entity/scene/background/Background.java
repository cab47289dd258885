/* Stand-in for AndEngine's Background: a plain colour, which nothing draws here. */
package org.andengine.entity.scene.background;

public class Background {
	public Background(float pRed, float pGreen, float pBlue) {
	}
}
