package com.ov.generaladaptiveapps;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;

/**
 * A scene of TextMenuItems stacked down the middle of the screen. A touch-down inside an item plays
 * the menu sound and hands the item's id to onMenuItemTouched.
 */
public abstract class MenuItemsScene extends Scene implements IOnSceneTouchListener {
	BaseActivity activity;
	SharedPreferences mPreferences;
	private float nextY;
	private ArrayList<IMenuItem> menuItems = new ArrayList<IMenuItem>();

	public MenuItemsScene() {
		setBackground(new Background(0.97541f, 0.967213f, 0.913934f));

		activity = BaseActivity.getSharedInstance();
		mPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		setOnSceneTouchListener(this);
		// The first line's top sits 15% down the screen; each added line moves this down.
		nextY = activity.CAMERA_HEIGHT * 0.15f;
	}

	protected abstract void onMenuItemTouched(int id);

	/** Adds a line of text under the previous one, centred horizontally. */
	protected IMenuItem addLabel(int id, Font font, String text) {
		IMenuItem label = new TextMenuItem(id, font, text, activity.getVertexBufferObjectManager());
		// Centred: with CAMERA_WIDTH 480 and a label 200 wide, x is 240 - 100 = 140.
		label.setPosition((activity.CAMERA_WIDTH/2) - (label.getWidthScaled()/2), nextY);
		// Lines start 1.5 heights apart: a 40-high label moves nextY by 60.
		nextY += label.getHeightScaled() * 1.5f;
		this.attachChild(label);
		return label;
	}

	/** Adds a label that acts when touched. */
	protected void addMenuItem(int id, Font font, String text) {
		menuItems.add(addLabel(id, font, text));
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Only touch-down counts; moves and lifts fall through and return false.
		if (pSceneTouchEvent.isActionDown()) {
			for (IMenuItem menuItem : menuItems) {
				if (menuItem.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					activity.playMenuSound();
					onMenuItemTouched(menuItem.getID());
					// Stop at the first hit: the handler may have disposed this scene.
					return true;
				}
			}
		}
		return false;
	}

	/** Detaches and disposes the current scene, as GameScene does before it changes scenes. */
	protected void leaveScene() {
		BaseActivity.sm.getCurrScene().detachChildren();
		BaseActivity.sm.getCurrScene().dispose();
	}

	/**
	 * Counts a finished round. Every SHOW_AD_TIME-th one shows the interstitial, while ads are on and
	 * it is loaded; closing it loads the next.
	 */
	protected void countRoundAndShowInterstitial() {
		activity.finishedRounds++;
		// With SHOW_AD_TIME 5 the ad comes on rounds 5, 10, 15; the count still rises while ads
		// are off.
		if (activity.finishedRounds % activity.SHOW_AD_TIME == 0 && mPreferences.getString("shouldShowAds", null).equals("YES")) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A round whose ad has not loaded yet is skipped, not retried.
					if (activity.interstitial != null && activity.interstitial.isLoaded()) {
						activity.interstitial.show();
					}
				}
			});
		}
	}
}
