/*
 * Runs a portrait AndEngine game activity that also manages sound, background music, banner and
 * interstitial ads, Google sign-in for Games, and in-app purchases. onCreate fills in missing
 * default preferences, binds the billing service and builds the Google API client, then builds the
 * ad layout only when the stored "shouldShowAds" value is "YES". The engine callbacks size the
 * camera to the screen, load sounds and fonts, and start a SceneManager on a splash scene. The
 * purchase methods ask the billing service for a buy intent, and onActivityResult applies a
 * completed purchase by writing preferences and switching scenes through the shared SceneManager.
 * The stored preferences "currentLevel", "shouldShowAds" and "sound" are read and written across
 * these paths.
 */
package com.ov.generaladaptiveapps;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.parse.ParseAnalytics;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Other classes reach this activity through the static instance and sm fields, so only one running
 * activity is expected at a time.
 */
public class BaseActivity extends SimpleBaseGameActivity
		implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Request code passed to the sign-in failure resolver; onActivityResult checks it to retry the
	 * connection.
	 */
	private static final int RC_SIGN_IN = 9001;

	/**
	 * Starting values only; onCreateEngineOptions replaces both with the screen's pixel size.
	 */
	public float CAMERA_WIDTH					= 480f;
	public float CAMERA_HEIGHT					= 800f;
	public Camera mCamera;

	public Scene mCurrentScene;
	/**
	 * Set in onCreateScene; purchase handling uses it to tear down the current scene and show
	 * another.
	 */
	public static SceneManager sm;
	public GoogleApiClient mGoogleApiClient;
	/**
	 * Each SoundPool holds one effect; the matching soundIdNLoaded flag turns true once its sample
	 * finishes loading, and the play methods check it first.
	 */
	private SoundPool sp1, sp2, sp3, sp4;
	private int soundId1, soundId2, soundId3, soundId4;
	private boolean soundId1Loaded = false;
	private boolean soundId2Loaded = false;
	private boolean soundId3Loaded = false;
	private boolean soundId4Loaded = false;

	public Font mFontRemoveAds;
	public Font mFontWorldRecordLabel;
	public Font mFontCircleBackground;
	public Font mFontDotLabel;
	public Font mFontMedalAndLevelLabel;
	public Font mFontCurrentLevel;
	public Font mFontPlayLevel;
	public Font mFontWhite;
	public Font mFontRed;
	public Font mFontLarge;
	public Font mFontWhiteLarge;
	public static AdView adView;
	public InterstitialAd interstitial;

	/**
	 * Assigned in onCreateEngineOptions, so getSharedInstance returns null before the engine
	 * options are built.
	 */
	public static BaseActivity instance;

	/**
	 * Set by onPause only when music was playing, so onResume restarts music that was already
	 * running and nothing else.
	 */
	private boolean playOnResume = false;
	private MediaPlayer mediaPlayerMusic = null;

	public final int SHOW_AD_TIME = 16;
	public int finishedRounds = 0;

	public static BaseActivity getSharedInstance() {
		return instance;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Measures the display so the camera and resolution policy match the screen exactly, e.g.
		// a 1080x1920 screen gives a 1080x1920 camera and a ratio of 0.5625.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);

		float width  = displayMetrics.widthPixels;
		float height = displayMetrics.heightPixels;

		CAMERA_WIDTH = width;
		CAMERA_HEIGHT = height;
		instance = this;

		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument turns on fullscreen; the ratio policy keeps that aspect ratio when
		// the surface is scaled.
		final EngineOptions mEngineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);

		mEngineOptions.getTouchOptions().setNeedsMultiTouch(true);

		return mEngineOptions;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		try {
			// Loads the AsyncTask class now, on the thread running onCreate; any failure is
			// ignored.
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {}

		// Defaults must be written before setupAds, which reads "shouldShowAds" and shows ads only
		// when it is "YES", the value first launch stores.
		setupDataInits();
		// setupAds hands mEngine to a new render view, so it runs after super.onCreate.
		setupAds();

	}

	protected void getWorldsBestScore() {
	}

	@Override
	protected void onCreateResources() {

		// Four pools of up to five streams each, one per effect; load returns the sample id that
		// play later needs.
		sp1 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		soundId1 = sp1.load(getBaseContext(), R.raw.play_menu_sound,1);
		sp1.setOnLoadCompleteListener(new OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				// Marks the sample ready; until this runs, playMenuSound does nothing.
				soundId1Loaded = true;
			}
		});

		sp2 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		soundId2 = sp2.load(getBaseContext(), R.raw.play_dot_sound,1);
		sp2.setOnLoadCompleteListener(new OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				soundId2Loaded = true;
			}
		});

		sp3 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		soundId3 = sp3.load(getBaseContext(), R.raw.play_success_sound,1);
		sp3.setOnLoadCompleteListener(new OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				soundId3Loaded = true;
			}
		});

		sp4 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		soundId4 = sp4.load(getBaseContext(), R.raw.play_fail_sound,1);
		sp4.setOnLoadCompleteListener(new OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				soundId4Loaded = true;
			}
		});

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Font sizes are given in density-independent units and multiplied by this density, e.g.
		// 16 at density 1.5 gives a 24 px font.
		float scale = getResources().getDisplayMetrics().density;

		// bold 16
		int mFontSize = (int) (16 * scale);
		// Each font gets its own texture atlas; the larger sizes below use 256x512 or 512x512
		// atlases so their glyphs fit.
		this.mFontRemoveAds = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), mFontSize);
		this.mFontRemoveAds.load();

		// bold 12
		mFontSize = (int) (12 * scale);
		this.mFontMedalAndLevelLabel = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), mFontSize);
		this.mFontMedalAndLevelLabel.load();

		// bold 16
		mFontSize = (int) (16 * scale);
		this.mFontCurrentLevel = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), mFontSize);
		this.mFontCurrentLevel.load();

		// bold 10
		mFontSize = (int) (10 * scale);
		this.mFontPlayLevel = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), mFontSize);
		this.mFontPlayLevel.load();

		// bold 20
		mFontSize = (int) (20 * scale);
		this.mFontCircleBackground = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 512, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), mFontSize, Color.BLACK);
		this.mFontCircleBackground.load();

		// bold 8
		mFontSize = (int) (8 * scale);
		this.mFontWorldRecordLabel = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 512, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), mFontSize, Color.BLACK);
		this.mFontWorldRecordLabel.load();

		// bold 40
		mFontSize = (int) (40 * scale);
		this.mFontDotLabel = FontFactory.create(this.getFontManager(), this.getTextureManager(), 512, 512, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), mFontSize, Color.WHITE);
		this.mFontDotLabel.load();

		mFontSize = (int) (16 * scale);
		// Same 16-unit bold size as mFontRemoveAds, drawn in an opaque red.
		this.mFontRed = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), mFontSize, Color.argb(255, 237, 22, 77));
		this.mFontRed.load();

		// normal 30
		mFontSize = (int) (30 * scale);
		// The field mFontWhiteLarge and mFontWhite are not assigned in this method.
		mFontLarge = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 512, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), mFontSize);
		mFontLarge.load();
	}

	@Override
	protected Scene onCreateScene() {
		// 1. Initialise the scene manager
		SceneManager.init(this);
		// 2. Get the SceneManager (Singleton)
		sm = SceneManager.getManager();
		// 3. set the current scene to be a splash screen
		sm.setSplashScene();
		// 4. return the scene
		return sm.getCurrScene();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Connects each time the activity becomes visible and disconnects in onStop, so Games
		// calls only work between the two.
		mGoogleApiClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mGoogleApiClient.disconnect();
	}

	// Pause the background music while the activity is in the background and resume it afterwards
	@Override
	protected void onPause() {

		super.onPause();

		// Pause errors are ignored, but playOnResume is still set so onResume tries to restart.
		if ((mediaPlayerMusic != null) && (mediaPlayerMusic.isPlaying())) {
			try {
				mediaPlayerMusic.pause();
			} catch(Exception e) {}
			playOnResume = true;
		}
	}

	@Override
	protected void onResume() {

		super.onResume();

		// Clears the flag after one try so later resumes do not restart music that stopMusic
		// paused.
		if ((playOnResume) && (mediaPlayerMusic != null)) {
			try {
				mediaPlayerMusic.start();
			} catch(Exception e) {}
			playOnResume = false;
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// Hands the failure to BaseGameUtils with RC_SIGN_IN; a successful sign-in returns through
		// onActivityResult, which connects again.
		BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult, RC_SIGN_IN,
				getString(R.string.signin_other_error));
	}

	@Override
	public void onConnected(Bundle connectionHint) {
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	public void setupDataInits() {

		// Report the app open to Parse analytics
		try {
			// Analytics failures are ignored so they cannot stop start-up.
			ParseAnalytics.trackAppOpenedInBackground(getIntent());
		} catch (Exception ex) {}

		// mService is non-null only while the billing service is bound; the purchase and query
		// methods call it directly.
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}

			@Override
			public void onServiceConnected(ComponentName name,
										   IBinder service) {
				mService = IInAppBillingService.Stub.asInterface(service);
			}
		};

		Intent serviceIntent =
				new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// Binds to the Play Store billing service by its explicit package; the connection callback
		// above fills mService asynchronously, so it may still be null right after this call.
		bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
				.addApi(Games.API).addScope(Games.SCOPE_GAMES)
				.build();

		// Normalises stored settings: currentLevel of 0 or less becomes 1, a missing or unknown
		// shouldShowAds (e.g. "maybe") becomes "YES", and a missing sound becomes "ON".
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		SharedPreferences.Editor editor = prefs.edit();

		int currentLevel = prefs.getInt("currentLevel",0);
		if(currentLevel <= 0) {
			// First launch: start at level 1
			editor.putInt("currentLevel",1);
			editor.commit();
		}
		String shouldShowAds = prefs.getString("shouldShowAds", null);
		if(shouldShowAds == null) {
			shouldShowAds = "YES";
			editor.putString("shouldShowAds","YES");
			editor.commit();
		}
		// Reached with a non-null value only, since the null case above was replaced by "YES".
		if(!shouldShowAds.equals("NO") && !shouldShowAds.equals("YES")) {
			shouldShowAds = "YES";
			editor.putString("shouldShowAds","YES");
			editor.commit();
		}
		// The sound play methods call equals on this value, so they rely on this default being
		// stored first.
		if(prefs.getString("sound", null) == null) {
			editor.putString("sound","ON");
			editor.commit();
		}
	}

	public void setupAds() {

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		final String shouldAdsShow = prefs.getString("shouldShowAds", null);

		// Any value other than "YES" leaves the plain engine view in place, with adView and
		// interstitial not created.
		if(shouldAdsShow != null && shouldAdsShow.equals("YES")) {

			//-------------------------
			// Create the Ad Views
			//-------------------------
			final FrameLayout frameLayout   = new FrameLayout(this);
			// The frame replaces the engine's own content view so the banner can sit over the game
			// surface.
			FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

			//-------------------------
			//  Banner Ad View
			//-------------------------
			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

			// Wraps the banner and pins it to the bottom centre; being added after the surface, it
			// is drawn on top of it.
			final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);

			//-------------------------
			//  AndEngine Surface View
			//-------------------------
			this.mRenderSurfaceView = new RenderSurfaceView(this);
			// A new render surface is created here because the engine's view is swapped for the
			// frame built below.
			mRenderSurfaceView.setRenderer(mEngine, this);

			//-------------------------
			//  Add Ad Request
			//-------------------------
			final AdRequest adRequest = new AdRequest.Builder().build();

			//-------------------------
			//  Add All Layout Views
			//-------------------------
			final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
			frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
			frameLayout.addView(adView, adViewLayoutParams);

			//-------------------------
			//  Create Layout View
			//-------------------------
			this.setContentView(frameLayout, frameLayoutLayoutParams);

			//-------------------------
			//  Load Ad Now
			//-------------------------
			adView.loadAd(adRequest);

			//-------------------------
			//  Set Ad Listener
			//-------------------------
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					// Re-layout runs on the UI thread so the frame measures the banner once its
					// size is known.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							frameLayout.requestLayout();
						}
					});
				}
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
				}
			});

			//-------------------------
			//  Interstitial Ad
			//-------------------------
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

			final AdRequest interAdRequest = new AdRequest.Builder().build();

			// Loads the first interstitial ahead of time so one is ready when the game asks to
			// show it.
			interstitial.loadAd(interAdRequest);

			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					final AdRequest interAdRequest = new AdRequest.Builder().build();
					// Requests a fresh interstitial each time one is closed, keeping another ready
					// for the next show.
					interstitial.loadAd(interAdRequest);
				}
			});
		}
	}

	IInAppBillingService mService;
	private ServiceConnection mServiceConn;
	/**
	 * Product ids sent to the billing service; onActivityResult compares the returned productId
	 * against them.
	 */
	private static final String SKU_REMOVE_ADS = "ovremoveads";
	private static final String SKU_SKIP_LEVEL = "ovskiplevel";

	private static final String SKU_UNLOCK_ALL_LEVELS = "ovunlockalllevels";

	/**
	 * Requests details for the three products with billing API version 3 and type "inapp"; a
	 * response code of 0 means the list of JSON details is present.
	 */
	public void queryForProducts() {

		ArrayList<String> skuList = new ArrayList<String> ();
		skuList.add(SKU_REMOVE_ADS);
		skuList.add(SKU_SKIP_LEVEL);
		skuList.add(SKU_UNLOCK_ALL_LEVELS);
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
		Bundle skuDetails = null;
		try {
			skuDetails = mService.getSkuDetails(3, getPackageName(), "inapp", querySkus);
			int response = skuDetails.getInt("RESPONSE_CODE");
			if (response == 0) {
				ArrayList<String> responseList
						= skuDetails.getStringArrayList("DETAILS_LIST");

				for (String thisResponse : responseList) {
					JSONObject object = null;
					try {
						// Each entry is a JSON object whose "productId" field names the product.
						object = new JSONObject(thisResponse);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					String sku = null;
					try {
						sku = object.getString("productId");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if(sku.equals("remove_ads")) {
					} else if(sku.equals("skip_level")) {
					} else if(sku.equals("unlock_all_levels")) {
					}
				}
			}
		} catch (RemoteException e) {}
	}

	public void purchaseRemoveAds() {
		Bundle buyIntentBundle = null;
		try {
			// Each purchase method follows the same pattern: code 0 starts the Play purchase
			// screen with request code 1001, whose result lands in onActivityResult.
			buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
					SKU_REMOVE_ADS, "inapp", "YOUR_DEVELOPER_PAYLOAD");
			int response = buyIntentBundle.getInt("RESPONSE_CODE");
			if(response == 0) { // no error
				PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
				try {
					startIntentSenderForResult(pendingIntent.getIntentSender(),
							1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
							Integer.valueOf(0));
				} catch (SendIntentException e) {
					e.printStackTrace();
				}
			} else if(response == 7) { // item already purchased
				final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Hiding the banner touches views, so it runs on the UI thread.
						adView.setEnabled(false);
						adView.setVisibility(View.GONE);
					}
				});

				SharedPreferences.Editor editor = prefs.edit();
				// Storing "NO" keeps setupAds from building ads on later launches.
				editor.putString("shouldShowAds","NO");
				editor.commit();
				// The old scene is detached and disposed before the intro scene is set, freeing
				// its entities.
				sm.getCurrScene().detachChildren();
				sm.getCurrScene().dispose();
				sm.setIntroScene();
			}
		} catch (RemoteException e) {
		}
	}

	public void purchaseSkipLevel() {
		Bundle buyIntentBundle = null;
		try {
			buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
					SKU_SKIP_LEVEL, "inapp", "YOUR_DEVELOPER_PAYLOAD");
			int response = buyIntentBundle.getInt("RESPONSE_CODE");
			if(response == 0) { // no error
				PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
				try {
					startIntentSenderForResult(pendingIntent.getIntentSender(),
							1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
							Integer.valueOf(0));
				} catch (SendIntentException e) {
					e.printStackTrace();
				}
			} else if(response == 7) { // item already purchased
				// The code consumes the purchase for every non-zero response.
				mService.consumePurchase(3, getPackageName(), "skiplevel");
			} else if(response == 6) {
				mService.consumePurchase(3, getPackageName(), "skiplevel");
			} else {
				mService.consumePurchase(3, getPackageName(), "skiplevel");
			}
		} catch (RemoteException e) {
		}
	}

	public void purchaseUnlockAllLevels() {
		Bundle buyIntentBundle = null;
		try {
			buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
					SKU_UNLOCK_ALL_LEVELS, "inapp", "YOUR_DEVELOPER_PAYLOAD");
			int response = buyIntentBundle.getInt("RESPONSE_CODE");
			if(response == 0) { // no error
				PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
				try {
					startIntentSenderForResult(pendingIntent.getIntentSender(),
							1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
							Integer.valueOf(0));
				} catch (SendIntentException e) {
					e.printStackTrace();
				}
			} else if(response == 7) { // item already purchased
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				SharedPreferences.Editor editor = prefs.edit();
				// Owning this product stores currentLevel 701 and replay "NO", the same values the
				// completed purchase writes in onActivityResult.
				editor.putInt("currentLevel", 701);
				editor.putString("replay", "NO");
				editor.commit();

				// Update the levels-cleared leaderboard
				if(mGoogleApiClient.isConnected()) {
					try {
						// Score submission needs a connected client and any error is ignored, so
						// the unlock still goes through when offline.
						Games.Leaderboards.submitScore(mGoogleApiClient, "YOUR_LEADERBOARD_ID", 601L);
					} catch(Exception ex) {}
				}

				sm.getCurrScene().detachChildren();
				sm.getCurrScene().dispose();
				sm.setIntroScene();
			}
		} catch (RemoteException e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful sign-in resolution started under RC_SIGN_IN; connecting again finishes it.
		if (requestCode == RC_SIGN_IN && resultCode == RESULT_OK) {
			mGoogleApiClient.connect();
		}
		// Purchase results use request code 1001; the JSON in INAPP_PURCHASE_DATA carries the
		// productId used to pick the branch.
		if (requestCode == 1001 && data != null) {
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			try {
				String sku = "";
				// Cancelled or failed purchases leave preferences and scenes untouched; bad JSON
				// is caught below and also changes nothing.
				if (resultCode == RESULT_OK) {
					JSONObject jo = new JSONObject(purchaseData);
					sku = jo.getString("productId");

					if(sku.equals(SKU_REMOVE_ADS)) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								adView.setEnabled(false);
								adView.setVisibility(View.GONE);
							}
						});

						final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("shouldShowAds","NO");
						editor.commit();
						// Shows a short message with no spinner for 0.75 seconds.
						SVProgressHUD.showInViewWithoutIndicator(this, "ADS HAVE BEEN REMOVED!", 0.75f);
					} else if(sku.equals(SKU_SKIP_LEVEL)) {

						final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
						SharedPreferences.Editor editor = prefs.edit();
						// Advances one level from the stored value, e.g. currentLevel 5 becomes 6;
						// a missing value reads as 0 and becomes 1.
						int nextLevel = prefs.getInt("currentLevel", 0) + 1;
						editor.putInt("currentLevel", nextLevel);
						editor.commit();

						SVProgressHUD.showInViewWithoutIndicator(this, "LEVEL SKIPPED!", 0.75f);

						sm.getCurrScene().detachChildren();
						sm.getCurrScene().dispose();
						// The fail scene is shown after a skip, unlike the intro scene used by the
						// other products.
						sm.setFailScene();

						// consume the purchase
						try {
							// Consuming lets the skip be bought again; a billing error here is
							// ignored after the level has already advanced.
							mService.consumePurchase(3, getPackageName(), "skiplevel");
						} catch (RemoteException e) {}

					} else if(sku.equals(SKU_UNLOCK_ALL_LEVELS)) {
						// unlock all levels
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("currentLevel", 701);
						editor.putString("replay", "NO");
						editor.commit();

						// Update the levels-cleared leaderboard
						if(mGoogleApiClient.isConnected()) {
							try {
								Games.Leaderboards.submitScore(mGoogleApiClient, "YOUR_LEADERBOARD_ID", 601L);
							} catch(Exception ex) {}
						}

						SVProgressHUD.showInViewWithoutIndicator(this, "ALL LEVELS UNLOCKED!", 0.75f);
						sm.getCurrScene().detachChildren();
						sm.getCurrScene().dispose();
						sm.setIntroScene();
					}
				}
			} catch (JSONException e) {}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinds only when the service connected; unbind errors are ignored.
		if (mService != null) {
			try {
				unbindService(mServiceConn);
			} catch(Exception ex) {}
		}
		// All four pools are created together in onCreateResources, so checking sp1 covers the
		// rest.
		if (sp1 != null) {
			sp1.release();
			sp2.release();
			sp3.release();
			sp4.release();
		}
		if (mediaPlayerMusic != null) {
			// Releasing and nulling the player means a later playMusic would build a new one.
			mediaPlayerMusic.release();
			mediaPlayerMusic = null;
		}
	}

	public void playMusic() {
		// Player calls run on the UI thread so they are ordered with onPause and onResume.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if(mediaPlayerMusic != null) {
					// A player that already exists restarts from the 1 ms mark instead of being
					// recreated.
					mediaPlayerMusic.seekTo(1);
					try {
						mediaPlayerMusic.start();
					} catch(Exception ex) {}
				} else {
					// Music hasn't been initialized
					final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
					final String shouldPlaySound = prefs.getString("sound", null);
					// The player is created only when sound is "ON"; with "OFF" it stays null and
					// each call checks again.
					if(shouldPlaySound.equals("ON")) {
						try {
							mediaPlayerMusic = MediaPlayer.create(getBaseContext(), R.raw.background_music);
							mediaPlayerMusic.start();
						} catch (Exception ex) {}
					}
				}
			}
		});
	}

	public void stopMusic() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(mediaPlayerMusic != null) {
					try {
						// Pauses but keeps the player, so the next playMusic reuses it and
						// restarts it from the beginning.
						mediaPlayerMusic.pause();
					} catch(Exception ex) {}
				}
			}
		});
	}

	public void playMenuSound() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		final String shouldPlaySound = prefs.getString("sound", null);
		// Plays only when the sound setting is "ON" and the sample has finished loading; a call
		// made earlier is dropped, not queued.
		if(shouldPlaySound.equals("ON") && soundId1Loaded) {
			try {
				// Full left and right volume, priority 0, no loop, normal rate.
				sp1.play(soundId1, 1f, 1f, 0, 0, 1.0f);
			} catch(Exception ex) {}
		}
	}

	public void playDotSound() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		final String shouldPlaySound = prefs.getString("sound", null);
		// Same checks as playMenuSound, using the dot sample and its load flag.
		if(shouldPlaySound.equals("ON") && soundId2Loaded) {
			try {
				sp2.play(soundId2, 1f, 1f, 0, 0, 1.0f);
			} catch(Exception ex) {}
		}
	}

	public void playSuccessSound() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		final String shouldPlaySound = prefs.getString("sound", null);
		// Same checks as playMenuSound, using the success sample and its load flag.
		if(shouldPlaySound.equals("ON") && soundId3Loaded) {
			try {
				sp3.play(soundId3, 1f, 1f, 0, 0, 1.0f);
			} catch(Exception ex) {}
		}
	}

	public void playFailSound() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		final String shouldPlaySound = prefs.getString("sound", null);
		// Same checks as playMenuSound, using the fail sample and its load flag.
		if(shouldPlaySound.equals("ON") && soundId4Loaded) {
			try {
				sp4.play(soundId4, 1f, 1f, 0, 0, 1.0f);
			} catch(Exception ex) {}
		}
	}
}
