/*
 * Checks both paths of onConnectionFailed through BaseGameUtils.resolveConnectionFailure. It also
 * checks that music and the round's sounds follow the "sound" preference.
 */
package com.ov.generaladaptiveapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.MediaPlayer;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 11 and 12: a failed sign-in, the sounds and the music. */
@RunWith(RobolectricTestRunner.class)
public class SignInAndSoundTest {
	BaseActivity activity;
	MediaPlayer music;

	@Before
	public void launch() {
		// Set before launch so that any player made at launch is caught. music stays null if no
		// MediaPlayer is created.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music = player);
		activity = Host.launch();
		Host.idle(2);
	}

	@Test
	public void aSignInFailureStartsItsResolutionOrShowsTheError() {
		// A result with a resolution starts it through startIntentSenderForResult with request
		// code 9001.
		PendingIntent resolution = PendingIntent.getActivity(activity, 0, new Intent("sign-in"), PendingIntent.FLAG_IMMUTABLE);
		activity.onConnectionFailed(new ConnectionResult(resolution));
		assertEquals(9001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
		// After disconnecting, an OK result for 9001 is expected to reconnect the client.
		activity.mGoogleApiClient.disconnect();
		activity.onActivityResult(9001, Activity.RESULT_OK, null);
		assertTrue(activity.mGoogleApiClient.isConnected());

		// Without a resolution, an alert dialog shows signin_other_error.
		activity.onConnectionFailed(new ConnectionResult(null));
		assertEquals(activity.getString(R.string.signin_other_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void musicPlaysWhileSoundIsOnAndPausesWithTheActivity() {
		Host.tap("PLAY");
		assertTrue(music.isPlaying());
		// The music is expected to stop with the activity's pause and restart with its resume.
		Host.controller.pause();
		assertFalse(music.isPlaying());
		Host.controller.resume();
		assertTrue(music.isPlaying());
	}

	@Test
	public void noMusicWhileSoundIsOff() {
		// Turning sound off before PLAY means no player should be created.
		Host.tap("SOUND ON");
		Host.tap("PLAY");
		assertNull(music);
	}

	@Test
	public void theRoundsSoundsPlayOnlyWhileSoundIsOn() {
		Host.tap("PLAY");
		// Two taps beat the record of 1, so the success sound plays once. With sound off, the
		// three-tap round still succeeds but adds no success or dot playback, so the dot count
		// stays at the first round's 2.
		Host.playRound(2);
		assertTrue(shadowOf(Host.soundPool(2)).wasResourcePlayed(R.raw.play_success_sound));
		Host.tap("MENU");
		Host.tap("SOUND ON");
		Host.tap("PLAY");
		Host.playRound(3);
		assertEquals("SuccessScene", Host.sceneName());
		assertEquals(1, shadowOf(Host.soundPool(2)).getResourcePlaybacks(R.raw.play_success_sound).size());
		assertEquals(2, shadowOf(Host.soundPool(1)).getResourcePlaybacks(R.raw.play_dot_sound).size());
	}
}
