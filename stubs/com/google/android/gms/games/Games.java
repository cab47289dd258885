/* Stand-in for Google Play Games' entry point: its API and scope names, and leaderboards that keep the last score sent to each id. */
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {
	public static final String API = "Games.API";
	public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";

	public static final class Leaderboards {
		public static final Map<String, Long> scores = new HashMap<String, Long>();

		public static void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
			// Overwrites with the last score sent; Play Games keeps the player's best score.
			scores.put(leaderboardId, score);
		}
	}
}
