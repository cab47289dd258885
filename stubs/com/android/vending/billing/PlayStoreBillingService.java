/*
 * Stand-in for the Play Store's billing service. Nothing is paid here: every item is unowned, so a
 * buy intent is handed out, until a test's own call to markOwned; consuming a purchase token
 * unowns that item and is kept.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlayStoreBillingService extends IInAppBillingService.Stub {
	private final Context mContext;
	private final Set<String> mOwned = new HashSet<String>();
	private final List<String> mConsumed = new ArrayList<String>();

	public PlayStoreBillingService(Context context) {
		mContext = context;
	}

	public void markOwned(String sku) {
		mOwned.add(sku);
	}

	public List<String> getConsumed() {
		return mConsumed;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<String>();
		for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
			details.add("{\"productId\":" + JSONObject.quote(sku) + ",\"type\":" + JSONObject.quote(type) + "}");
		}
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 0);
		bundle.putStringArrayList("DETAILS_LIST", details);
		return bundle;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle bundle = new Bundle();
		if (mOwned.contains(sku)) {
			bundle.putInt("RESPONSE_CODE", 7);
		} else {
			Intent intent = new Intent("com.android.vending.billing.PURCHASE").putExtra("ITEM_ID", sku);
			bundle.putInt("RESPONSE_CODE", 0);
			bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE));
		}
		return bundle;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		// The token is matched as a sku here; the Play Store consumes by purchase token.
		mOwned.remove(purchaseToken);
		mConsumed.add(purchaseToken);
		return 0;
	}
}
