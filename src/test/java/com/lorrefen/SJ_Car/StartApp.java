package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start run (README): launches GreetActivity as Android does and follows each activity the
 * app starts, printing each screen's class and texts. A first start, then a second one.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		AppHost.startBackend();
		for (int launch = 1; launch <= 2; launch++) {
			System.out.println("== launch " + launch);
			Activity screen = Robolectric.buildActivity(GreetActivity.class).setup().get();
			while (screen != null) {
				AppHost.settle(1500);
				System.out.println("screen: " + screen.getClass().getName());
				System.out.println("  texts: " + AppHost.texts(screen));
				Intent next = AppHost.nextStarted();
				if (next == null && screen instanceof TabActivity) {
					next = AppHost.currentTabIntent((TabActivity) screen);
				}
				screen = next == null ? null : AppHost.start(next);
			}
		}
	}
}
