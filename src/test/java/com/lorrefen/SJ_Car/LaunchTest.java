/*
 * Robolectric tests of GreetActivity's launch routing and GuideActivity's last page, with the
 * backend started before each test. launch() builds GreetActivity and waits for the intent it
 * starts. The first launch goes to GuideActivity after storing the located province and city and
 * the served-city list in homedw. A second launch in the same test goes to MainActivity with gx
 * set to 1.
 */
package com.lorrefen.SJ_Car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launch and city bootstrap, the first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private Application app;

	@Before
	public void setUp() {
		AppHost.startBackend();
		app = RuntimeEnvironment.getApplication();
	}

	private Intent launch() {
		Robolectric.buildActivity(GreetActivity.class).setup();
		assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
		return AppHost.nextStarted();
	}

	@Test
	public void launchStoresFixAndCitiesThenGuideFirstAndMainAfter() {
		Intent first = launch();
		assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());
		SharedPreferences home = app.getSharedPreferences("homedw", 0);
		assertEquals("上海市", home.getString("province", null));
		assertEquals("上海", home.getString("city", null));
		// num is the count of stored cities, and the last pair, city<num>/city_id<num>, must
		// exist.
		int num = Integer.parseInt(home.getString("num", "0"));
		assertTrue(num > 0);
		assertNotNull(home.getString("city" + num, null));
		assertNotNull(home.getString("city_id" + num, null));

		Intent second = launch();
		assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());
		assertEquals("1", second.getStringExtra("gx"));
	}

	@Test
	public void guideLastPageOpensMain() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		((ViewPager) guide.findViewById(R.id.contentPager)).setCurrentItem(2);
		AppHost.settle(200);
		guide.findViewById(R.id.iv_open).performClick();
		Intent main = AppHost.nextStarted();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("1", main.getStringExtra("gx"));
	}
}
