/*
 * Plays the platform's part for the tests. Before the activity is built, it answers the billing
 * bind intent with a billing service object, gives media players their data, and clears the
 * recorded leaderboard scores. After that, it finishes each sound's load and runs the main looper.
 * The remaining helpers read the current scene's TextMenuItems and turn scene coordinates into
 * touches on the render view. All of this state is static and is replaced on each launch.
 */
package com.ov.generaladaptiveapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.PlayStoreBillingService;
import com.google.android.gms.games.Games;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part, done as Android and the Play Store do it for the app: the Play Store's billing
 * service bound, sounds that finish loading, the clock, and a finger on the screen.
 */
class Host {
	/**
	 * Order matters: SOUNDS[i] is expected in field sp(i+1), so tests use pool 0 for the menu
	 * sound, 1 for the dot sound and 2 for the success sound.
	 */
	static final int[] SOUNDS = {R.raw.play_menu_sound, R.raw.play_dot_sound, R.raw.play_success_sound, R.raw.play_fail_sound};
	static PlayStoreBillingService billing;
	static ActivityController<BaseActivity> controller;
	static BaseActivity activity;
	static SharedPreferences prefs;

	static BaseActivity launch() {
		Application application = RuntimeEnvironment.getApplication();
		billing = new PlayStoreBillingService(application);
		// A bindService call whose intent equals this one gets billing as its service, which is
		// why GameTest can assertSame on mService.
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", "InAppBillingService"), billing);
		// Every data source gets default media info, so the music player can be set up without a
		// real file.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		// The scores map is static and outlives each test, so it is emptied before each launch.
		Games.Leaderboards.scores.clear();
		// setup() takes the activity through create, start and resume, and makes it visible.
		controller = Robolectric.buildActivity(BaseActivity.class).setup();
		activity = controller.get();
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		for (int sound = 0; sound < SOUNDS.length; sound++) {
			// Completing each load is what lets BaseActivity's sounds play.
			shadowOf(soundPool(sound)).notifyResourceLoaded(SOUNDS[sound], true);
		}
		// Runs the main-looper tasks that are already due, without moving the clock.
		idle(0);
		return activity;
	}

	/** The SoundPool that BaseActivity loaded SOUNDS[sound] into, one pool a sound. */
	static SoundPool soundPool(int sound) {
		try {
			// The pools are read by name (sp1 to sp4). A missing field fails the test with an
			// AssertionError.
			java.lang.reflect.Field field = BaseActivity.class.getDeclaredField("sp" + (sound + 1));
			field.setAccessible(true);
			return (SoundPool) field.get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void idle(double seconds) {
		// Seconds become milliseconds, truncated; for example, 3.6 becomes 3600 ms of clock run on
		// the main looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static String sceneName() {
		return BaseActivity.sm.getCurrScene().getClass().getSimpleName();
	}

	static List<TextMenuItem> items() {
		List<TextMenuItem> items = new ArrayList<TextMenuItem>();
		for (IEntity child : BaseActivity.sm.getCurrScene().getChildren()) {
			// addLabel also makes TextMenuItems, so labels such as "YOUR RECORD\n1" are included
			// along with the touchable items.
			if (child instanceof TextMenuItem) {
				items.add((TextMenuItem) child);
			}
		}
		return items;
	}

	static String texts() {
		StringBuilder texts = new StringBuilder();
		for (TextMenuItem item : items()) {
			texts.append(item.getText()).append('\n');
		}
		return texts.toString();
	}

	/** Touches the screen where the scene shows point (x, y), and lifts the finger. */
	static void touch(float x, float y) {
		// If the content view's first child is not the RenderSurfaceView, it is taken to be a
		// layout whose first child is.
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		if (!(view instanceof RenderSurfaceView)) {
			view = ((ViewGroup) view).getChildAt(0);
		}
		// Scales from the camera to the view: the centre of the camera maps to the centre of the
		// view, whatever the view's pixel size.
		float viewX = x * view.getWidth() / activity.CAMERA_WIDTH;
		float viewY = y * view.getHeight() / activity.CAMERA_HEIGHT;
		long now = SystemClock.uptimeMillis();
		// The down and up happen at the same time and place; MenuItemsScene acts only on the down.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, viewX, viewY, 0));
	}

	/** Taps the middle of the screen taps times in a round, and waits for its result scene. */
	static void playRound(int taps) {
		for (int tap = 0; tap < taps; tap++) {
			touch(activity.CAMERA_WIDTH / 2, activity.CAMERA_HEIGHT / 2);
		}
		// Waits five seconds, enough for the round to end and its result scene to appear.
		idle(5);
	}

	/** Touches the middle of the scene's item with this text. */
	static void tap(String text) {
		for (TextMenuItem item : items()) {
			if (item.getText().toString().equals(text)) {
				// Touching the item's centre makes MenuItemsScene's contains() check succeed.
				touch(item.getX() + item.getWidthScaled() / 2, item.getY() + item.getHeightScaled() / 2);
				return;
			}
		}
		// The failure message names the scene and lists its texts, to show what could have been
		// tapped.
		throw new AssertionError("no " + text + " in " + sceneName() + ":\n" + texts());
	}
}
