/*
 * Robolectric tests of MainActivity's tabs and exit, HomePageActivity's data and taps, its city
 * popup, CityActivity's district pick, banner landing pages and the call button. Before each test
 * the backend is started and the homedw preferences are seeded with two served cities (ids 1 and
 * 2) and a located city, plus gg i = 1. home() builds the home screen and waits until four
 * asynchronous loads have filled its views; most tests start from it. Started intents are read
 * with AppHost.nextStarted, which removes each intent as it returns it, so each click's intent
 * must be read before the next click.
 */
package com.lorrefen.SJ_Car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Tabs and exit, home page, city popup, district, banner landing, hotline. */
@RunWith(RobolectricTestRunner.class)
public class HomeCityTest {

	/**
	 * All preference seeding and checks go through this application context.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/** What GreetActivity leaves on a launch: the served cities (getOpenCity), the located city, gg.i = 1. */
	@Before
	public void launched() {
		// The backend is started before any screen is built, because the home page and
		// CityActivity fill their lists from it.
		AppHost.startBackend();
		// num gives how many cityN/city_idN pairs follow (here 2); city is the located city, which
		// the unserved-city test overwrites with one not in the list.
		app.getSharedPreferences("homedw", 0).edit().putString("num", "2").putString("city1", "上海")
				.putString("city_id1", "1").putString("city2", "杭州").putString("city_id2", "2")
				.putString("city", "上海").commit();
		// Written with commit() so the value is stored synchronously, before any activity of the
		// test reads it.
		app.getSharedPreferences("gg", 0).edit().putInt("i", 1).commit();
	}

	/**
	 * Treats a view whose adapter is not set yet as 0 rows, so wait conditions can poll it before
	 * data arrives.
	 */
	private static int count(Activity activity, int id) {
		AdapterView<?> view = (AdapterView<?>) activity.findViewById(id);
		return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * If nothing was started, nextStarted returns null and the getComponent call throws, which
	 * fails the test.
	 */
	private static String started() {
		return AppHost.nextStarted().getComponent().getClassName();
	}

	/** The home tab once modules, banner, promotions and oil brands have come in. */
	private static HomePageActivity home() {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		// All four must hold at once: a title text, two item lists and the banner pager's adapter.
		// waitFor runs the main looper meanwhile, and the assert fails the test if they are not
		// all met within 10 s.
		assertTrue(AppHost.waitFor(() -> text(home, R.id.hp_5_1_tv).length() > 0 && count(home, R.id.hp_5_1_gv) > 0
				&& count(home, R.id.hp_3_3_hlv) > 0 && ((ViewPager) home.findViewById(R.id.hp_vp)).getAdapter() != null, 10000));
		return home;
	}

	@Test
	public void homeShowsTheStandInDataAndTilesOpenTheirScreens() {
		HomePageActivity home = home();
		assertEquals("到店保养", text(home, R.id.hp_1_1_tv_1));
		assertEquals("正品机油 专业技师", text(home, R.id.hp_1_1_tv_2));
		assertEquals("社区洗车", text(home, R.id.hp_2_2_tv));
		assertEquals("限时促销", text(home, R.id.hp_3_1_tv));
		// Exact counts as the backend serves them here: 3 banner slides, 4 list items and 3 grid
		// items.
		assertEquals(3, ((ViewPager) home.findViewById(R.id.hp_vp)).getAdapter().getCount());
		assertEquals(4, count(home, R.id.hp_3_3_hlv));
		assertEquals(3, count(home, R.id.hp_5_1_gv));
		// The service price reaches the serviceprice preferences asynchronously, so it is polled
		// rather than read once.
		assertTrue(AppHost.waitFor(() -> "50.00".equals(app.getSharedPreferences("serviceprice", 0).getString("price1", "")), 5000));
		// A notice dialog with a tv_gg text is expected to open on its own once the page has
		// loaded.
		assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000));
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_gg)).getText().toString().startsWith("春节期间"));

		home.findViewById(R.id.hp_2_2_ll).performClick();
		assertEquals(CommunityActivity.class.getName(), started());
		((AdapterView<?>) home.findViewById(R.id.hp_5_1_gv)).performItemClick(null, 1, 1);
		// Grid position 1 is the second item; its intent carries cid 14 and id 2 from the backend
		// data.
		Intent oil = AppHost.nextStarted();
		assertEquals(JyDqActivity.class.getName(), oil.getComponent().getClassName());
		assertEquals("14", oil.getStringExtra("cid"));
		assertEquals("2", oil.getStringExtra("id"));
	}

	/** A located city that is not served gets the notice; another city picked in the popup reloads the page. */
	@Test
	public void anUnservedCityShowsTheNoticeAndAPickedCityReloads() {
		// The located city is overridden with one absent from the seeded list, so the page shows
		// the unserved notice while the location label still shows the first seeded city.
		app.getSharedPreferences("homedw", 0).edit().putString("city", "北京").commit();
		HomePageActivity home = home();
		// Shown dialogs keep their opening order, so index 0 must be the unserved notice, ahead of
		// any later dialog.
		List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
		assertEquals("当前定位到的城市为北京,并未开通此城市的服务。",
				((TextView) dialogs.get(0).findViewById(R.id.tv_gg)).getText().toString());
		assertEquals("上海", text(home, R.id.tv_main_dingwei));

		home.findViewById(R.id.tv_main_dingwei).performClick();
		ListView cities = (ListView) home.popupWindow.getContentView().findViewById(R.id.menulist);
		// The popup lists exactly the two seeded cities; row 1 is city2, with id 2.
		assertEquals(2, cities.getCount());
		cities.performItemClick(null, 1, 1);
		// The pick is stored as xzcity_id, and the lower counts (1 and 1) show the page refetched
		// for city 2 instead of keeping the old lists.
		assertEquals("2", app.getSharedPreferences("homedw", 0).getString("xzcity_id", ""));
		assertTrue(AppHost.waitFor(() -> count(home, R.id.hp_5_1_gv) == 1 && count(home, R.id.hp_3_3_hlv) == 1, 10000));
		assertEquals("杭州", text(home, R.id.tv_main_dingwei));
	}

	/** The district list (started for a result by the order forms) */
	@Test
	public void cityActivityListsTheDistrictsAndReturnsThePick() {
		// The chosen city id is stored before the activity is built; for city 2 the backend
		// returns two districts.
		app.getSharedPreferences("homedw", 0).edit().putString("xzcity_id", "2").commit();
		CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
		ListView list = (ListView) city.findViewById(R.id.city_listView);
		assertTrue(AppHost.waitFor(() -> list.getAdapter() != null, 10000));
		assertEquals(2, list.getCount());
		// Row 1 comes back as the area extra with RESULT_OK, and the screen finishes.
		list.performItemClick(null, 1, 1);
		assertTrue(city.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
		assertEquals("滨江区", shadowOf(city).getResultIntent().getStringExtra("area"));
	}

	/** The promotion detail that the car picker opens once a car is picked in it. */
	private static String promotionAfterTheCar(Intent car) {
		// A promotion opened without a car goes to CarModelsActivity first, with goActivity set to
		// cxxq; once a car is picked, the next started activity is the detail whose title this
		// helper returns.
		assertEquals(CarModelsActivity.class.getName(), car.getComponent().getClassName());
		assertEquals("cxxq", car.getStringExtra("goActivity"));
		AppHost.pickCar(AppHost.start(car), "奥迪");
		Activity detail = AppHost.start(AppHost.nextStarted());
		assertTrue(AppHost.waitFor(() -> text(detail, R.id.tv_cxqx_title).length() > 0, 10000));
		return text(detail, R.id.tv_cxqx_title);
	}

	/** A banner with a landing page opens it and its tap routes by cid; one without routes at once (without a car, a promotion opens after the car picker). */
	@Test
	public void bannersOpenTheLandingPageOrTheirModule() {
		HomePageActivity home = home();
		// The banner views are read from the home handler; slides 0, 1 and 2 are the three served
		// banners, and each takes a different path.
		List<?> slides = ((HomePageHandler) home.messageHandler).bannerImages;
		// Click listeners are attached only after loading, so the test waits until slide 1 has one
		// before tapping slides 0 and 1.
		assertTrue(AppHost.waitFor(() -> ((View) slides.get(1)).hasOnClickListeners(), 5000));
		((View) slides.get(0)).performClick();
		// Slide 0 has no landing page and goes straight to the car picker.
		assertEquals("夏季空调清洗套餐", promotionAfterTheCar(AppHost.nextStarted()));

		((View) slides.get(1)).performClick();
		Intent landing = AppHost.nextStarted();
		assertEquals(SalesPromotionActivity.class.getName(), landing.getComponent().getClassName());
		// Slide 1 has a landing page, whose image path travels in the acitve_image extra.
		assertEquals("/uploads/active/beauty.png", landing.getStringExtra("acitve_image"));
		SalesPromotionActivity promo = AppHost.start(landing);
		promo.findViewById(R.id.sp_spll).performClick();
		Intent[] next = new Intent[1];
		// The routed intent arrives asynchronously after the landing tap, hence the wait; for
		// slide 1 it opens SmmrXiangqingActivity with bid 2.
		assertTrue(AppHost.waitFor(() -> (next[0] = AppHost.nextStarted()) != null, 10000));
		assertEquals(SmmrXiangqingActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals("2", next[0].getStringExtra("bid"));
		assertEquals("内饰清洁自选", next[0].getStringExtra("name"));
	}

	/** A promotion's landing page, without a car: its tap opens that promotion after the car picker. */
	@Test
	public void aPromotionLandingOpensThePromotionAfterTheCarPicker() {
		HomePageActivity home = home();
		List<?> slides = ((HomePageHandler) home.messageHandler).bannerImages;
		// Slide 2 has a landing page too, but its tap leads through the car picker like slide 0.
		assertTrue(AppHost.waitFor(() -> ((View) slides.get(2)).hasOnClickListeners(), 5000));
		((View) slides.get(2)).performClick();
		SalesPromotionActivity landing = AppHost.start(AppHost.nextStarted());
		landing.findViewById(R.id.sp_spll).performClick();
		assertEquals("雨刮器上门更换", promotionAfterTheCar(AppHost.nextStarted()));
	}

	@Test
	public void theCallButtonDialsTheHotline() {
		// No backend data is needed; only the ACTION_CALL intent and its tel: URI are checked.
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		home.findViewById(R.id.call_phone).performClick();
		Intent call = AppHost.nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4001234567", call.getDataString());
	}

	/** The radio buttons switch the tabs, each tab opens, and two Back presses on the home tab leave the app. */
	@Test
	public void tabsSwitchAndTwoBackPressesLeave() {
		// Extra gx is set to 1, as the launch and the guide pass it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(app, MainActivity.class).putExtra("gx", "1")).setup().get();
		assertEquals(HomePageActivity.class.getName(), AppHost.currentTabIntent(main).getComponent().getClassName());
		main.findViewById(R.id.main_tab_zxwm).performClick();
		Intent zxwm = AppHost.currentTabIntent(main);
		assertEquals(ZXWMActivity.class.getName(), zxwm.getComponent().getClassName());
		main.findViewById(R.id.main_tab_grzx).performClick();
		Intent my = AppHost.currentTabIntent(main);
		assertEquals(MyActivity.class.getName(), my.getComponent().getClassName());
		main.findViewById(R.id.main_tab_home).performClick();
		// The zxwm and my intents were captured while their tabs were current, because
		// currentTabIntent only reflects the current tab.
		HomePageActivity home = AppHost.start(AppHost.currentTabIntent(main));
		assertFalse(AppHost.start(zxwm).isFinishing());
		assertFalse(AppHost.start(my).isFinishing());

		// The same Back event is sent twice: the first only shows the toast and leaves
		// MainActivity running, and the second finishes both activities and kills the process.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		home.dispatchKeyEvent(back);
		assertTrue(main.isFinishing() && home.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** A first start with no served city stored (the city list did not come in) still opens the home page. */
	@Test
	public void homeOpensWithNoStoredCity() {
		// Every homedw key is cleared; the home page must neither finish nor store a chosen city
		// id.
		app.getSharedPreferences("homedw", 0).edit().clear().commit();
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		assertFalse(home.isFinishing());
		assertEquals("", app.getSharedPreferences("homedw", 0).getString("xzcity_id", ""));
	}
}
