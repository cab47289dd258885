package com.ov.generaladaptiveapps;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/** A heads-up message over the game. */
public class SVProgressHUD {
	/** Shows text, with no progress indicator, for the given seconds. */
	public static void showInViewWithoutIndicator(Context context, String text, float seconds) {
		TextView textView = new TextView(context);
		textView.setText(text);
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(textView);
		dialog.show();
		// Posted on the main looper, so the dismiss runs on the UI thread whatever thread called;
		// 1.5 s becomes 1500 ms.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, (long) (seconds * 1000));
	}
}
