/*
 * Keeps one shared SceneManager that swaps the engine's active scene. init must be called with the
 * activity before getManager, which otherwise throws IllegalStateException; the instance is
 * created on the first successful call. Each set method builds a new scene, records it as current
 * and hands it to the engine, so getCurrScene returns the scene set most recently.
 */
package com.ov.generaladaptiveapps;

import org.andengine.entity.scene.Scene;

public class SceneManager
{
	//---------------------------------------------
	// SCENES
	//---------------------------------------------

	private Scene mScene;

	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	private static SceneManager sm;

			

	//---------------------------------------------
	// CLASS LOGIC
	//---------------------------------------------

	public static BaseActivity activity;
	/**
	 * Each static slot holds the latest scene of its kind; every set call replaces its slot with a
	 * new instance.
	 */
	private static SuccessScene successScene;
	private static GameScene gameScene;
	private static FailScene failScene;
	private static IntroScene introScene;
	private static SplashScene splashScene;

	private SceneManager() {
		
	}
	public static void init(BaseActivity pGame)
	{
		activity = pGame;
	}

	public static SceneManager getManager(){
		if (activity == null){
			throw new IllegalStateException("You must first initialize scenemanager class");
		}
		
		if (sm == null)
			sm = new SceneManager();
		
		return sm;
		
	}


	public void setSplashScene()
	{
		splashScene = new SplashScene();
		mScene = splashScene;
		activity.getEngine().setScene(mScene);
	}
	
	public void setIntroScene()
	{
		introScene = new IntroScene();
		mScene = introScene;
		activity.getEngine().setScene(mScene);
	}

	public void setGameScene()
	{
		gameScene = new GameScene();
		mScene = gameScene;
		activity.getEngine().setScene(mScene);
	}
	
	public void setFailScene()
	{
		failScene = new FailScene();
		mScene = failScene;
		activity.getEngine().setScene(mScene);
		
	}
	
	public void setSuccessScene()
	{
		successScene = new SuccessScene();
		mScene = successScene;
		activity.getEngine().setScene(mScene);
	}



	public Scene getCurrScene()
	{
		return mScene; 
	}

}// SCENE MANAGER CLASS
