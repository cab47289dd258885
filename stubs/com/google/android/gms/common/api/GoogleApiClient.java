/* Stand-in for Google Play services' GoogleApiClient: connect() connects at once and tells the callbacks; no server is asked. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private final ConnectionCallbacks mConnectionCallbacks;
	private boolean mConnected;

	private GoogleApiClient(ConnectionCallbacks connectionCallbacks) {
		mConnectionCallbacks = connectionCallbacks;
	}

	/**
	 * Unlike Play services, where connect() returns at once and onConnected comes later, this stub
	 * calls onConnected(null) before returning and never calls a failure listener.
	 */
	public void connect() {
		mConnected = true;
		mConnectionCallbacks.onConnected(null);
	}

	public void disconnect() {
		mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}

	public static class Builder {
		private ConnectionCallbacks mConnectionCallbacks;

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks connectionCallbacks) {
			mConnectionCallbacks = connectionCallbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public Builder addApi(String api) {
			return this;
		}

		public Builder addScope(String scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(mConnectionCallbacks);
		}
	}
}
