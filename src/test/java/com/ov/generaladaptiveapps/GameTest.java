/*
 * Robolectric tests that drive the game through Host, from launch to the intro, the sound switch,
 * a round of taps, the result scene and the interstitial. Each test gets a newly launched activity
 * from @Before. The result scene depends on whether the round's taps beat the stored record, which
 * starts at 1.
 */
package com.ov.generaladaptiveapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.google.android.gms.games.Games;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Line;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 to 6: the launch, the menu, a round, the result scenes and the interstitial. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	BaseActivity activity;

	@Before
	public void launch() {
		activity = Host.launch();
	}

	@Test
	public void launchStoresDefaultsBindsBillingAndGoesFromSplashToIntro() {
		assertEquals(1, Host.prefs.getInt("currentLevel", 0));
		assertEquals("YES", Host.prefs.getString("shouldShowAds", null));
		assertEquals("ON", Host.prefs.getString("sound", null));
		assertSame(Host.billing, activity.mService);
		assertNotNull(BaseActivity.adView.getParent());
		assertTrue(activity.interstitial.isLoaded());
		assertTrue(activity.mGoogleApiClient.isConnected());
		assertEquals("SplashScene", Host.sceneName());
		// Two seconds is longer than the splash scene's 1.5-second timer.
		Host.idle(2);
		assertEquals("IntroScene", Host.sceneName());
		// The Games client is expected to disconnect once the activity is paused and stopped.
		Host.controller.pause().stop();
		assertFalse(activity.mGoogleApiClient.isConnected());
	}

	@Test
	public void introSoundFlipsThePreferenceAndPlayStartsARound() {
		Host.idle(2);
		// The text comes from the current "sound" value, and the rebuilt scene then offers "SOUND
		// OFF". Pool 0 holds the menu sound.
		Host.tap("SOUND ON");
		assertEquals("OFF", Host.prefs.getString("sound", null));
		assertTrue(shadowOf(Host.soundPool(0)).wasResourcePlayed(R.raw.play_menu_sound));
		Host.tap("SOUND OFF");
		assertEquals("ON", Host.prefs.getString("sound", null));
		Host.tap("PLAY");
		assertEquals("GameScene", Host.sceneName());
	}

	@Test
	public void aRoundThatBeatsTheRecordRaisesTheLineStoresItAndSendsIt() {
		Host.idle(2);
		Host.tap("PLAY");
		// Each tap in mid-screen is expected to play the dot sound from pool 1, so three taps give
		// three playbacks.
		for (int tap = 0; tap < 3; tap++) {
			Host.touch(activity.CAMERA_WIDTH / 2, activity.CAMERA_HEIGHT / 2);
		}
		assertEquals(3, shadowOf(Host.soundPool(1)).getResourcePlaybacks(R.raw.play_dot_sound).size());
		Host.idle(3.6);
		assertTrue(Host.texts().contains("THIS ROUND 3"));
		// Child 1 of the game scene is taken as the line that marks this round's score.
		IEntity currentScoreLine = BaseActivity.sm.getCurrScene().getChildren().get(1);
		assertEquals(activity.CAMERA_HEIGHT * 0.75f - 6, ((Line) currentScoreLine).getY1(), 0.01f);
		// After two more seconds, 3 beats the record of 1, so the test expects SuccessScene, a
		// stored record of 3 and a leaderboard score of 3.
		Host.idle(2);
		assertEquals("SuccessScene", Host.sceneName());
		assertEquals(3, Host.prefs.getInt("currentLevel", 0));
		assertEquals(Long.valueOf(3), Games.Leaderboards.scores.get("LEADERBOARD_ID_PLACEHOLDER"));
		assertTrue(Host.texts().contains("NEW RECORD\n3"));
	}

	@Test
	public void aRoundThatOnlyEqualsTheRecordFails() {
		Host.idle(2);
		Host.tap("PLAY");
		// One tap only equals the starting record of 1, so no record is stored and no score is
		// sent.
		Host.playRound(1);
		assertEquals("FailScene", Host.sceneName());
		assertEquals(1, Host.prefs.getInt("currentLevel", 0));
		assertTrue(Games.Leaderboards.scores.isEmpty());
	}

	@Test
	public void resultScenesPlayAgainOrGoToTheMenu() {
		Host.idle(2);
		Host.tap("PLAY");
		// The rounds run as follows: 2 beats 1 and succeeds; 3 beats 2 and succeeds; 1 is below 3
		// and fails twice, first through TRY AGAIN and then through FailScene's MENU.
		Host.playRound(2);
		Host.tap("PLAY AGAIN");
		assertEquals("GameScene", Host.sceneName());
		Host.playRound(3);
		Host.tap("MENU");
		assertEquals("IntroScene", Host.sceneName());
		Host.tap("PLAY");
		Host.playRound(1);
		Host.tap("TRY AGAIN");
		assertEquals("GameScene", Host.sceneName());
		Host.playRound(1);
		Host.tap("MENU");
		assertEquals("IntroScene", Host.sceneName());
	}

	@Test
	public void theInterstitialShowsEverySHOW_AD_TIMEthRound() {
		Host.idle(2);
		Host.tap("PLAY");
		// FailScene's constructor counts each of these rounds, and finishedRounds is not a
		// multiple of SHOW_AD_TIME for any of them, so nothing is shown.
		for (int round = 1; round < activity.SHOW_AD_TIME; round++) {
			Host.playRound(1);
			Host.tap("TRY AGAIN");
		}
		assertEquals(0, activity.interstitial.getShowCount());
		// This round makes finishedRounds % SHOW_AD_TIME zero. Showing the ad closes it, and
		// closing it loads the next one, so isLoaded is true again.
		Host.playRound(1);
		assertEquals(1, activity.interstitial.getShowCount());
		assertTrue(activity.interstitial.isLoaded());
	}
}
