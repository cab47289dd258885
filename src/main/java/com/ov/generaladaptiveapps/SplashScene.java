/*
 * Shows the app's name as a label that cannot be touched, then a one-shot 1.5-second timer
 * disposes this scene and sets the intro scene.
 */
package com.ov.generaladaptiveapps;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/** Shows the app's name, then moves on to the intro. */
public class SplashScene extends MenuItemsScene {
	public SplashScene() {
		addLabel(0, activity.mFontCircleBackground, activity.getString(R.string.app_name));

		registerUpdateHandler(new TimerHandler(1.5f, false, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				leaveScene();
				BaseActivity.sm.setIntroScene();
			}
		}));
	}

	/**
	 * No menu items are added, so this is never called.
	 */
	@Override
	protected void onMenuItemTouched(int id) {
	}
}
