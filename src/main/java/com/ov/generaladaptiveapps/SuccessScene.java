package com.ov.generaladaptiveapps;

/** After a round that beat the record: the new record, PLAY AGAIN and MENU. */
public class SuccessScene extends MenuItemsScene {
	private static final int PLAY_AGAIN = 1;
	private static final int MENU = 2;

	public SuccessScene() {
		addLabel(0, activity.mFontCircleBackground, "NEW RECORD\n" + mPreferences.getInt("currentLevel", 0));
		addMenuItem(PLAY_AGAIN, activity.mFontCircleBackground, "PLAY AGAIN");
		addMenuItem(MENU, activity.mFontCircleBackground, "MENU");
		// Both result scenes count the round, so every finished round moves the interstitial
		// count.
		countRoundAndShowInterstitial();
	}

	@Override
	protected void onMenuItemTouched(int id) {
		leaveScene();
		if (id == PLAY_AGAIN) {
			BaseActivity.sm.setGameScene();
		} else {
			BaseActivity.sm.setIntroScene();
		}
	}
}
