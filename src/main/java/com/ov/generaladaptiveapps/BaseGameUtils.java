package com.ov.generaladaptiveapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/** Helps with Play Games sign-in. */
public class BaseGameUtils {
	/**
	 * Starts the failure's resolution for requestCode and returns true; where it can't be started,
	 * connects again and returns false. A failure without a resolution shows fallbackErrorMessage in a
	 * dialog and returns false.
	 */
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
			int requestCode, String fallbackErrorMessage) {
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
				return true;
			} catch (IntentSender.SendIntentException e) {
				// The resolution could not be sent, so a plain reconnect is tried; false says no
				// resolution is under way.
				client.connect();
				return false;
			}
		}
		// With no resolution there is nothing to start; OK only closes the dialog.
		new AlertDialog.Builder(activity).setMessage(fallbackErrorMessage).setNeutralButton(android.R.string.ok, null).show();
		return false;
	}
}
