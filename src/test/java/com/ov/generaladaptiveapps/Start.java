package com.ov.generaladaptiveapps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its host would and prints what it shows: `mvn -q test -Dtest=Start`. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Host.launch();
		// Three seconds get past the splash, so the intro's texts print.
		Host.idle(3);
		System.out.println("On screen: " + Host.sceneName() + "\n" + Host.texts());
	}
}
