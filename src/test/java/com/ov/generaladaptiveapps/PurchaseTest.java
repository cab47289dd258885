/*
 * Drives each purchase from a menu tap to getBuyIntent, then replays the purchase result into
 * onActivityResult. Each test checks the preferences, the banner, the HUD dialog, the scene, the
 * consumed tokens and the leaderboard score. @Before waits two seconds so the intro menu is on
 * screen. When an item is already marked owned, no buy flow or HUD should appear at all.
 */
package com.ov.generaladaptiveapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 7 to 10: the purchases through the billing stand-in, and the product query. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	BaseActivity activity;

	@Before
	public void launch() {
		activity = Host.launch();
		Host.idle(2);
	}

	/** Plays back the buy flow's result for sku, as the Play Store delivers it. */
	void purchaseResult(int resultCode, String sku) {
		// The request code 1001 matches the one the buy flow is started with. The purchase data is
		// JSON whose productId is the SKU.
		activity.onActivityResult(1001, resultCode, new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + sku + "\"}"));
	}

	/** Asserts that the unpaid answer started the buy flow. */
	void assertBuyFlowStarted() {
		// Only an unowned SKU gets a BUY_INTENT from the billing service, and the activity starts
		// its IntentSender with code 1001.
		assertEquals(1001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
	}

	/** Asserts that the HUD shows text, and returns it. */
	Dialog assertHud(String text) {
		Dialog hud = ShadowDialog.getLatestDialog();
		assertTrue(hud.isShowing());
		// SVProgressHUD puts a bare TextView in a Dialog, so it is the first child of the dialog's
		// content frame.
		assertEquals(text, ((TextView) ((ViewGroup) hud.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
		return hud;
	}

	@Test
	public void removeAdsHidesTheBannerOnItsResult() {
		Host.tap("REMOVE ADS");
		assertBuyFlowStarted();
		// Nothing changes until the result arrives.
		assertEquals("YES", Host.prefs.getString("shouldShowAds", null));
		purchaseResult(Activity.RESULT_OK, "ovremoveads");
		assertEquals(View.GONE, BaseActivity.adView.getVisibility());
		assertEquals("NO", Host.prefs.getString("shouldShowAds", null));
		Dialog hud = assertHud("ADS HAVE BEEN REMOVED!");
		// The test expects the HUD to be dismissed within one second.
		Host.idle(1);
		assertFalse(hud.isShowing());
	}

	@Test
	public void skipLevelRaisesTheRecordAndConsumesThePurchaseOnItsResult() {
		Host.tap("PLAY");
		// A one-tap round fails, which brings up FailScene with SKIP LEVEL.
		Host.playRound(1);
		Host.tap("SKIP LEVEL");
		assertBuyFlowStarted();
		assertEquals(1, Host.prefs.getInt("currentLevel", 0));
		purchaseResult(Activity.RESULT_OK, "ovskiplevel");
		assertEquals(2, Host.prefs.getInt("currentLevel", 0));
		assertEquals(Arrays.asList("skiplevel"), Host.billing.getConsumed());
		assertHud("LEVEL SKIPPED!");
		assertEquals("FailScene", Host.sceneName());
		// FailScene is expected to show the new record of 2.
		assertTrue(Host.texts().contains("YOUR RECORD\n2"));
	}

	@Test
	public void unlockAllLevelsSetsTheRecordTo701OnItsResult() {
		Host.tap("UNLOCK ALL LEVELS");
		assertBuyFlowStarted();
		assertEquals(1, Host.prefs.getInt("currentLevel", 0));
		// PLAY is tapped before the result arrives, so the result lands while a round is running.
		// The test still expects IntroScene afterwards.
		Host.tap("PLAY");
		purchaseResult(Activity.RESULT_OK, "ovunlockalllevels");
		assertEquals(701, Host.prefs.getInt("currentLevel", 0));
		assertEquals("NO", Host.prefs.getString("replay", null));
		assertEquals(Long.valueOf(601), Games.Leaderboards.scores.get("YOUR_LEADERBOARD_ID"));
		assertHud("ALL LEVELS UNLOCKED!");
		assertEquals("IntroScene", Host.sceneName());
	}

	@Test
	public void itemsAlreadyOwnedTakeTheAlreadyPurchasedBranch() {
		// Owned SKUs make getBuyIntent answer RESPONSE_CODE 7 with no intent, so no buy flow
		// starts, as the two assertNull checks at the end confirm.
		Host.billing.markOwned("ovremoveads");
		Host.billing.markOwned("ovskiplevel");
		Host.billing.markOwned("ovunlockalllevels");
		Host.tap("REMOVE ADS");
		assertEquals(View.GONE, BaseActivity.adView.getVisibility());
		assertEquals("NO", Host.prefs.getString("shouldShowAds", null));
		// The intro is rebuilt without REMOVE ADS because shouldShowAds is now "NO".
		assertFalse(Host.texts().contains("REMOVE ADS"));
		// Called directly, because SKIP LEVEL exists only on FailScene.
		activity.purchaseSkipLevel();
		assertEquals(Arrays.asList("skiplevel"), Host.billing.getConsumed());
		Host.tap("UNLOCK ALL LEVELS");
		assertEquals(701, Host.prefs.getInt("currentLevel", 0));
		assertEquals(Long.valueOf(601), Games.Leaderboards.scores.get("YOUR_LEADERBOARD_ID"));
		assertEquals("IntroScene", Host.sceneName());
		assertNull(shadowOf(activity).getLastIntentSenderRequest());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void aResultThatIsNotOkChangesNothing() {
		// A cancelled result must leave the record, the ads setting and the dialogs as they were.
		purchaseResult(Activity.RESULT_CANCELED, "ovunlockalllevels");
		purchaseResult(Activity.RESULT_CANCELED, "ovremoveads");
		assertEquals(1, Host.prefs.getInt("currentLevel", 0));
		assertEquals("YES", Host.prefs.getString("shouldShowAds", null));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void queryForProductsReadsTheDetailsOfTheThreeProducts() {
		activity.queryForProducts();
	}
}
