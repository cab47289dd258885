/*
 * Stand-in for AndEngine's RenderSurfaceView: a plain view that hands its touches, in the camera's
 * coordinates, to the engine's current scene; nothing is rendered.
 */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public void setRenderer(Engine pEngine, SimpleBaseGameActivity pRendererListener) {
		mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent pMotionEvent) {
		Camera camera = mEngine.getCamera();
		Scene scene = mEngine.getScene();
		if (scene != null) {
			scene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getX() * camera.getWidth() / getWidth(),
					pMotionEvent.getY() * camera.getHeight() / getHeight(), pMotionEvent.getActionMasked()));
		}
		return true;
	}
}
