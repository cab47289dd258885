/*
 * Runs one timed tapping round. The constructor draws the score lines and record label and enables
 * tapping. The first touch opens a 3-second window in which every touch-down raises count. When
 * the window closes, the current-score line rises two units per tap. About 1.25 seconds later the
 * count is compared with the best stored under "currentLevel": a higher count is saved and leads
 * to the success scene, anything else to the fail scene. canTap gates the counting and also turns
 * on a per-frame handler that keeps the labels and connectors on the moving line.
 */
package com.ov.generaladaptiveapps;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;

public class GameScene extends Scene implements IOnSceneTouchListener {
	boolean startUpdating = false;
	/**
	 * Set to true at the end of initialSetupAndDraw and back to false when the 3-second window
	 * closes; touches count only while it is true, and the per-frame repositioning runs only while
	 * it is false.
	 */
	boolean canTap = false;
	boolean gamePassed = false;
	boolean gameFailed = false;
	/**
	 * Set by the first counted touch so the indicator and the 3-second timer are created once per
	 * round.
	 */
	boolean tappingStarted = false;

	float angle = 0;
	boolean addItIn = false;
	Sprite circleBackground;
	
	private Timer countdownTimer;
	private IMenuItem countDownButton = null;
	private BuildableBitmapTextureAtlas spriteTexture;
	private ITextureRegion spriteImageTReg;
	private ArrayList<CustomSpriteFM> arrayToCirculate = new ArrayList<CustomSpriteFM>();
	private ArrayList<CustomSpriteFM> arrayCirculating = new ArrayList<CustomSpriteFM>();
	private ArrayList<CustomSpriteFM> allArray = new ArrayList<CustomSpriteFM>();
	private ArrayList<CustomSpriteFM> arrayCirculatingOverlap = new ArrayList<CustomSpriteFM>();
	private ArrayList<Line> lineArray = new ArrayList<Line>();

	/**
	 * Touch-downs accepted while canTap was true; it is also the rise distance (2 units per tap)
	 * and the value saved as the new best.
	 */
	private int count = 0;
	private Date sinceTap;
	private IMenuItem currentScoreLabel;
	private IMenuItem worldRecordLabel;
	BaseActivity activity;
	private Line baseLineCurrentScore;
	private Line baseLineRecordScore;
	private Line connectEndOfCurrentToStartOfRecord;
	private Line connectBaseOfCurrentToStartOfCurrent;
	/**
	 * Captured before any modifier moves baseLineCurrentScore, so the rise connector can be drawn
	 * from the original height up to the line's current height.
	 */
	private float origBaseCurrentX;
	private float origBaseCurrentY;
	private Rectangle indicator;

	private Display display;
	private Point size;
	
	float width;
	float height;
	
	float perceY;
	public GameScene() {
		setBackground(new Background(0.97541f, 0.967213f, 0.913934f));

		// The activity is fetched first because the sizes, fonts and vertex buffer manager used
		// below all come from it.
		activity =  BaseActivity.getSharedInstance();
		setOnSceneTouchListener(this);
		
		// The analytics calls are posted to the UI thread, and a failed send is swallowed so it
		// cannot interrupt scene setup.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity.getApplicationContext());
				
				if (analytics != null){
					Tracker tracker = analytics.newTracker("UA-00000000-0");
					tracker.setScreenName("ovGameDroid");
					
					if (tracker != null){
						try{
							tracker.send(new HitBuilders.AppViewBuilder().build());
						}catch (Exception e){
							
						}
					}
				}
			}});
		
		
		display = activity.getWindowManager().getDefaultDisplay();
		size = new Point();
		display.getSize(size);


		count = 0;
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);            
		// Layout uses the camera size rather than the display size and metrics read above, so
		// every position in this scene is in camera units.
		width =  activity.CAMERA_WIDTH;
		height = activity.CAMERA_HEIGHT;
		
		// perceY is 0.2 for camera heights of 320 or less and 0.3 otherwise; the branch for 1184
		// and above assigns the same 0.3 as the default.
		perceY = 0.3f;
		if (height <= 320)
			perceY = 0.2f;
		else if (height >= 1184)
			perceY = 0.3f;
		
		// Draws the board and sets canTap to true, so touches count from the moment this scene is
		// shown.
		initialSetupAndDraw();

		playMusic();
		
		
		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// called before every redraw

				if (canTap == false && connectEndOfCurrentToStartOfRecord!= null && connectBaseOfCurrentToStartOfCurrent != null){
					currentScoreLabel.setPosition(baseLineCurrentScore.getX1() + baseLineCurrentScore.getLineWidth()/2,baseLineCurrentScore.getY1() - height*0.025f);
					worldRecordLabel.setPosition(baseLineRecordScore.getX1() + baseLineRecordScore.getLineWidth()/2 + width*0.01f, baseLineRecordScore.getY1() - height *0.025f -worldRecordLabel.getHeightScaled());
					
					connectBaseOfCurrentToStartOfCurrent.setPosition(origBaseCurrentX, origBaseCurrentY, baseLineCurrentScore.getX1(), baseLineCurrentScore.getY1());
					connectEndOfCurrentToStartOfRecord.setPosition(baseLineRecordScore.getX1(), baseLineRecordScore.getY1(), baseLineCurrentScore.getX2(), baseLineCurrentScore.getY1());
				}



			}

		});
	}


	@Override
	public boolean onSceneTouchEvent(Scene pScene, final TouchEvent pSceneTouchEvent)
	{
		// Only touch-downs count, so a press-and-hold or a drag adds one tap. Returning false
		// leaves the event unconsumed.
		if ((pSceneTouchEvent.isActionDown()) && (canTap)){
			count++;
			playDotSound();
			
			// Only the first counted tap builds the indicator and arms the 3-second timer. Later
			// taps only increment count and play the dot sound.
			if (tappingStarted == false){
				tappingStarted = true;
				// Builds a 1-unit-wide black bar at the top edge. Its horizontal scale grows from
				// 1 to width*1.01 over 3 seconds, the same length as the tap window. For example,
				// width 480 gives a final scale of 484.8, just past the screen edge.
				indicator = new Rectangle(width/2, 0, 0, 0, activity.getVertexBufferObjectManager());
				indicator.setColor(org.andengine.util.color.Color.BLACK);
				this.attachChild(indicator);
				
				indicator.setWidth(1);
				indicator.setHeight(height*0.025f);
				indicator.setPosition(0, 0);
				
				IEntityModifier scaleModi = new ScaleModifier(3, indicator.getScaleX(), width*1.01f/indicator.getWidthScaled(),indicator.getScaleY(), indicator.getScaleY());
				IEntityModifier loop = new LoopEntityModifier(scaleModi);
				
				indicator.registerEntityModifier(loop);
				
				// Fires once, 3 seconds after the first tap. It starts the rise and the result
				// timer, stops counting, freezes the indicator and shows the tap count.
				TimerHandler spriteTimerHandler = new TimerHandler(3f, false, new ITimerCallback() 
				{                      
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) 
					{


						tappingEndedNowShowAndDraw();
						// currentScoreLabel is created in the same callback that clears canTap.
						// The per-frame handler reads the label only while canTap is false, so the
						// label already exists when the handler first runs.
						canTap = false;
						indicator.clearEntityModifiers();
						
						currentScoreLabel = new TextMenuItem(1, activity.mFontWorldRecordLabel, "THIS ROUND " + count, activity.getVertexBufferObjectManager());
						currentScoreLabel.setPosition(baseLineCurrentScore.getX1() + baseLineCurrentScore.getLineWidth()/2,baseLineCurrentScore.getY1() - height*0.025f);
						attachChild(currentScoreLabel);
					}

				});
				registerUpdateHandler(spriteTimerHandler);
			}
			

		}

		return false;
	}


	/**
	 * Builds the prompt, the two baselines, the record label and the two connectors, then enables
	 * tapping. Every line is 0.5% of the camera width thick.
	 */
	protected void initialSetupAndDraw() 
	{
		countDownButton = new TextMenuItem(1, activity.mFontCircleBackground, "WHEN YOU'RE READY,\nJUST START TAPPING!", activity.getVertexBufferObjectManager());
		countDownButton.setHeight(60);
		countDownButton.setPosition((width/2) - (countDownButton.getWidthScaled()/2), countDownButton.getHeightScaled());
		this.attachChild(countDownButton);

		baseLineCurrentScore = new Line(width*0.25f, height*0.75f, width*0.65f, height*0.75f, activity.getVertexBufferObjectManager());
		baseLineCurrentScore.setLineWidth(activity.CAMERA_WIDTH * 0.005f);
		baseLineCurrentScore.setColor(org.andengine.util.color.Color.BLACK);
		this.attachChild(baseLineCurrentScore);
		
		lineArray.add(baseLineCurrentScore);
		// The start point is saved before the line has moved; the per-frame handler anchors the
		// rise connector here.
		origBaseCurrentX = baseLineCurrentScore.getX1();
		origBaseCurrentY = baseLineCurrentScore.getY1();

		
		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		// The stored best defaults to 0 when none has been saved, which puts the record line at
		// exactly 0.70 of the height.
		int currentLevel = mPreferences.getInt("currentLevel", 0);
		
		// The record baseline sits at 0.70 of the height minus two units per point of the stored
		// best, the same 2-per-tap scale as the rise. For example, height 800 and a best of 30
		// give y = 560 - 60 = 500.
		baseLineRecordScore = new Line(width*0.65f, height*0.70f - (currentLevel * 2), width*0.75f, height*0.70f - (currentLevel * 2), activity.getVertexBufferObjectManager());
		baseLineRecordScore.setLineWidth(activity.CAMERA_WIDTH * 0.005f);
		baseLineRecordScore.setColor(org.andengine.util.color.Color.BLACK);
		this.attachChild(baseLineRecordScore);
		lineArray.add(baseLineRecordScore);
		
		worldRecordLabel = new TextMenuItem(1, activity.mFontWorldRecordLabel, "YOUR\nRECORD\n" +  currentLevel, activity.getVertexBufferObjectManager());
		worldRecordLabel.setPosition(baseLineRecordScore.getX1() + baseLineRecordScore.getLineWidth()/2 + width*0.01f, baseLineRecordScore.getY1() - height *0.025f -worldRecordLabel.getHeightScaled());
		this.attachChild(worldRecordLabel);
		
		// Both connectors start as zero-length lines at the origin. They get real endpoints only
		// from the per-frame handler after tapping ends.
		connectEndOfCurrentToStartOfRecord = new Line(0, 0, 0, 0, activity.getVertexBufferObjectManager());
		connectEndOfCurrentToStartOfRecord.setLineWidth(activity.CAMERA_WIDTH * 0.005f);
		connectEndOfCurrentToStartOfRecord.setColor(org.andengine.util.color.Color.BLACK);
		this.attachChild(connectEndOfCurrentToStartOfRecord);
		lineArray.add(connectEndOfCurrentToStartOfRecord);
		
		connectBaseOfCurrentToStartOfCurrent = new Line(0, 0, 0, 0, activity.getVertexBufferObjectManager());
		connectBaseOfCurrentToStartOfCurrent.setLineWidth(activity.CAMERA_WIDTH * 0.005f);
		connectBaseOfCurrentToStartOfCurrent.setColor(org.andengine.util.color.Color.BLACK);
		this.attachChild(connectBaseOfCurrentToStartOfCurrent);
		lineArray.add(connectBaseOfCurrentToStartOfCurrent);

		// onSceneTouchEvent ignores every touch until this flag is set.
		canTap = true;
	}

	/**
	 * Moves the current-score line straight up by count*2 over 0.5 seconds while keeping x fixed.
	 * For example, count 40 from y 600 ends at y 520. The result is judged 1.25 seconds later,
	 * after the rise has finished.
	 */
	protected void tappingEndedNowShowAndDraw() {
		
		//raise the current score line in proportion to the tap count
		IEntityModifier rise = new MoveModifier(0.5f, baseLineCurrentScore.getX1(), baseLineCurrentScore.getX1(), baseLineCurrentScore.getY1(), baseLineCurrentScore.getY1() - (count * 2));
		baseLineCurrentScore.registerEntityModifier(rise);
		
		TimerHandler spriteTimerHandler = new TimerHandler(1.25f, false, new ITimerCallback() 
		{                      
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				

				startUpdating = false;
				canTap = false;
				// The stored best is read again here. Only a strictly greater count wins, so tying
				// the record leads to the fail branch.
				SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
				SharedPreferences.Editor edit = mPreferences.edit();
				int currentL = mPreferences.getInt("currentLevel", 0);
				if (count > currentL){
					edit.putInt("currentLevel", count);
					// commit writes synchronously, so the new best is stored before the success
					// transition starts.
					edit.commit();

					// Music is stopped only when sound is on, matching playMusic, which starts it
					// only in that case.
					if (mPreferences.getString("sound", null).equals("ON")){
						
						activity.stopMusic();
						playSuccessSound();
					}

					gamePassed = true;

					//add delay before leaving the game scene
					setBackground(new Background(0, 1.045082f, 0.196721f));
					TimerHandler spriteTimerHandler = new TimerHandler(0.5f, true, new ITimerCallback() 
					{                      
						@Override
						public void onTimePassed(final TimerHandler pTimerHandler) 
						{
							successGame();
						}
					});
					registerUpdateHandler(spriteTimerHandler);
				}else{
					if (mPreferences.getString("sound", null).equals("ON")){
						activity.stopMusic();
						playFailSound();
					}
					
					gameFailed = true;
					setBackground(new Background(1.045082f,0,0.29918f));

					//add delay before leaving the game scene
					TimerHandler spriteTimerHandler = new TimerHandler(0.5f, true, new ITimerCallback() 
					{                      
						@Override
						public void onTimePassed(final TimerHandler pTimerHandler) 
						{
							failedGame();
						}
					});
					registerUpdateHandler(spriteTimerHandler);

				}
				
				


			}

		});
		registerUpdateHandler(spriteTimerHandler);
	}


	/**
	 * Clears the lists on the UI thread, then queues detaching and the switch to the fail scene on
	 * the update thread.
	 */
	protected void failedGame() {
		cleanUpStuff();
		removeAllEntitiesAndFailScene();
	}


	/**
	 * Writes count as the best again (the result timer already stored it). It submits the count to
	 * the leaderboard only while the Google API client is connected and ignores any exception from
	 * that call. Then it tears the scene down and shows the success scene.
	 */
	protected void successGame() {
		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		SharedPreferences.Editor edit = mPreferences.edit();
		edit.putInt("currentLevel", count);
		edit.commit();
		
		if (activity.mGoogleApiClient.isConnected()){
			try{
				Games.Leaderboards.submitScore(activity.mGoogleApiClient, "LEADERBOARD_ID_PLACEHOLDER", count);
			}catch (Exception e){

			}
		}

		cleanUpStuff();
		removeAllEntitiesAndSuccessScene();
		
		
		
	}

	/**
	 * Runs on the update thread so entities are detached and disposed between engine updates
	 * instead of while the engine is updating or drawing them. After releasing the prompt and
	 * texture references, it detaches and disposes the scene that SceneManager reports as current,
	 * then installs a new SuccessScene.
	 */
	private void removeAllEntitiesAndSuccessScene() {
		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				if(circleBackground !=null ){
					try{
						circleBackground.detachSelf();
						circleBackground.dispose();
					}catch (Exception e){
						
					}
				}

				if(countDownButton !=null ){
					try{
						countDownButton.detachSelf();
						countDownButton.dispose();
					}catch (Exception e){
						
					}
				}

				if (spriteTexture != null){
					spriteTexture.unload();
					if (spriteTexture != null)
						spriteTexture = null;
				}

				if (sinceTap != null)
					sinceTap = null;
				
				if (spriteImageTReg != null)
					spriteImageTReg = null;
				
				try{
					
					BaseActivity.sm.getCurrScene().detachChildren();
					BaseActivity.sm.getCurrScene().dispose();
					
					BaseActivity.sm.setSuccessScene();
				}catch (Exception e){
					
				}
				
			}});
	}


	/**
	 * Empties and drops the sprite and line lists on the UI thread. Only the list objects are
	 * released; the lines stay attached until the scene's children are detached.
	 */
	protected void cleanUpStuff() {

		activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {


				if (arrayToCirculate != null){
					arrayToCirculate.clear();
					if (arrayToCirculate != null)
						arrayToCirculate = null;
				}               
				if (arrayCirculating != null){
					arrayCirculating.clear();
					if (arrayCirculating != null)
						arrayCirculating = null;
				}
				if (allArray != null){
					allArray.clear();
					allArray = null;
				}
				if (arrayCirculatingOverlap != null){
					arrayCirculatingOverlap.clear();
					if (arrayCirculatingOverlap != null)
						arrayCirculatingOverlap = null;
				}
				
				if (lineArray != null){
					lineArray.clear();
					if (lineArray != null)
						lineArray = null;
				}

				if (countdownTimer != null)
					countdownTimer.cancel();
				
			}});

	}

	/**
	 * The same teardown as the success path, except that it leaves sinceTap untouched and ends in
	 * a new FailScene.
	 */
	private void removeAllEntitiesAndFailScene() {
		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				if(circleBackground !=null ){
					try{
						circleBackground.detachSelf();
						circleBackground.dispose();
					}catch (Exception e){
						
					}
				}

				if(countDownButton !=null ){
					try{
						countDownButton.detachSelf();
						countDownButton.dispose();
					}catch (Exception e){
						
					}
				}

				if (spriteTexture != null){
					spriteTexture.unload();
					if (spriteTexture != null)
						spriteTexture = null;
				}

				if (spriteImageTReg != null)
					spriteImageTReg = null;
				
				try{
					
					BaseActivity.sm.getCurrScene().detachChildren();
					BaseActivity.sm.getCurrScene().dispose();
					
					BaseActivity.sm.setFailScene();
				}catch (Exception e){
					
				}
			}
		});

	}

	/**
	 * Each play helper re-reads the "sound" preference when called, so a change made elsewhere
	 * applies to the next sound.
	 */
	protected void playSuccessSound(){
		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		if (mPreferences.getString("sound", null).equals("ON")){
			activity.playSuccessSound();
		}
	}

	protected void playFailSound(){
		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		if (mPreferences.getString("sound", null).equals("ON")){
			activity.playFailSound();
		}
	}
	/**
	 * Called on every counted tap.
	 */
	protected void playDotSound(){
		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		if (mPreferences.getString("sound", null).equals("ON")){
			activity.playDotSound();
		}
	}
	protected void playMusic(){
		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		if (mPreferences.getString("sound", null).equals("ON")){
			activity.playMusic();
		}
	}
	


	
}
