package com.ov.generaladaptiveapps;

/** After a round that did not beat the record: the record, TRY AGAIN, SKIP LEVEL and MENU. */
public class FailScene extends MenuItemsScene {
	private static final int TRY_AGAIN = 1;
	private static final int SKIP_LEVEL = 2;
	private static final int MENU = 3;

	public FailScene() {
		// Id 0 goes through addLabel alone, so the record is shown but never touchable.
		addLabel(0, activity.mFontCircleBackground, "YOUR RECORD\n" + mPreferences.getInt("currentLevel", 0));
		addMenuItem(TRY_AGAIN, activity.mFontCircleBackground, "TRY AGAIN");
		addMenuItem(SKIP_LEVEL, activity.mFontRed, "SKIP LEVEL");
		addMenuItem(MENU, activity.mFontCircleBackground, "MENU");
		countRoundAndShowInterstitial();
	}

	@Override
	protected void onMenuItemTouched(int id) {
		// No leaveScene here: the scene stays while the buy flow runs.
		if (id == SKIP_LEVEL) {
			activity.purchaseSkipLevel();
			return;
		}
		leaveScene();
		if (id == TRY_AGAIN) {
			BaseActivity.sm.setGameScene();
		} else {
			BaseActivity.sm.setIntroScene();
		}
	}
}
