/* Stand-in for AndEngine's RatioResolutionPolicy: the surface view fills its parent here. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
