/*
 * Builds the main menu from the stored preferences: a record label from currentLevel, PLAY, a
 * SOUND item that shows the current "sound" value, REMOVE ADS only while ads are on, and UNLOCK
 * ALL LEVELS. A touched id either starts a round, flips the sound and rebuilds this scene, or
 * starts a purchase.
 */
package com.ov.generaladaptiveapps;

/** The menu: the record, PLAY, the sound switch and the purchases. */
public class IntroScene extends MenuItemsScene {
	/**
	 * Ids 1 to 4 come back through onMenuItemTouched; the label's id 0 never does, because
	 * addLabel does not register it as touchable.
	 */
	private static final int PLAY = 1;
	private static final int SOUND = 2;
	private static final int REMOVE_ADS = 3;
	private static final int UNLOCK_ALL_LEVELS = 4;

	public IntroScene() {
		addLabel(0, activity.mFontWorldRecordLabel, "YOUR RECORD\n" + mPreferences.getInt("currentLevel", 0));
		addMenuItem(PLAY, activity.mFontCircleBackground, "PLAY");
		addMenuItem(SOUND, activity.mFontCircleBackground, "SOUND " + mPreferences.getString("sound", null));
		// The item appears only while the preference is exactly "YES", so once it reads "NO" the
		// menu is rebuilt without it.
		if (mPreferences.getString("shouldShowAds", null).equals("YES")) {
			addMenuItem(REMOVE_ADS, activity.mFontRed, "REMOVE ADS");
		}
		addMenuItem(UNLOCK_ALL_LEVELS, activity.mFontRed, "UNLOCK ALL LEVELS");
	}

	@Override
	protected void onMenuItemTouched(int id) {
		if (id == PLAY) {
			leaveScene();
			BaseActivity.sm.setGameScene();
		} else if (id == SOUND) {
			// The old value is read before it is written, so "ON" becomes "OFF" and any other
			// value becomes "ON".
			boolean soundOn = mPreferences.getString("sound", null).equals("ON");
			mPreferences.edit().putString("sound", soundOn ? "OFF" : "ON").commit();
			if (soundOn) {
				activity.stopMusic();
			}
			// Rebuilding the scene is what makes the SOUND item show the new value.
			leaveScene();
			BaseActivity.sm.setIntroScene();
		} else if (id == REMOVE_ADS) {
			activity.purchaseRemoveAds();
		} else if (id == UNLOCK_ALL_LEVELS) {
			activity.purchaseUnlockAllLevels();
		}
	}
}
