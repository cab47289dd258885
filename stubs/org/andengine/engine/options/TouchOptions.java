/* Stand-in for AndEngine's TouchOptions: every touch reaches the scene here, one at a time. */
package org.andengine.engine.options;

public class TouchOptions {
	public TouchOptions setNeedsMultiTouch(boolean pNeedsMultiTouch) {
		// Ignores the flag, which AndEngine's TouchOptions stores.
		return this;
	}
}
