/*
 * Stand-in for AndEngine's SimpleBaseGameActivity: creates the Engine from onCreateEngineOptions
 * and a RenderSurfaceView as the content, calls onCreateResources and onCreateScene on the first
 * resume, and while resumed updates the engine every UPDATE_MILLISECONDS on the main looper, which
 * is the update thread here. Nothing is drawn.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class SimpleBaseGameActivity extends Activity {
	private static final long UPDATE_MILLISECONDS = 20;

	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private final FontManager mFontManager = new FontManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mUpdateRunnable = new Runnable() {
		@Override
		public void run() {
			// Passes a fixed 0.02 seconds, unlike AndEngine, which measures the real time between
			// updates on its own update thread.
			mEngine.onUpdate(UPDATE_MILLISECONDS / 1000f);
			mHandler.postDelayed(this, UPDATE_MILLISECONDS);
		}
	};

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		setContentView(mRenderSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resources and scene are made on the main thread at first resume, unlike AndEngine, which
		// makes them once its GL surface exists.
		if (mEngine.getScene() == null) {
			onCreateResources();
			mEngine.setScene(onCreateScene());
		}
		mHandler.postDelayed(mUpdateRunnable, UPDATE_MILLISECONDS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mHandler.removeCallbacks(mUpdateRunnable);
	}

	public Engine getEngine() {
		return mEngine;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}
}
