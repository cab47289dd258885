/* Stand-in for Google Analytics' HitBuilders: an app view hit as its parameters. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
	public static class AppViewBuilder {
		public Map<String, String> build() {
			Map<String, String> params = new HashMap<String, String>();
			params.put("&t", "appview");
			return params;
		}
	}
}
