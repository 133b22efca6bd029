/*
 * Follows the ordering screens from each list to the order screen or the stored order, checking
 * the prices, counts and ids that arrive there. The @Before method starts the backend and writes
 * the city and chosen car the way the home screen and car picker leave them. Every test therefore
 * starts mid-journey with a car already chosen. Screens are chained by taking the next started
 * intent, checking its class and building it. Lists are waited on until enough rows are laid out,
 * because their data comes in after setup returns.
 */
package com.lorrefen.SJ_Car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.init.HttpClientHelper;
import app.model.PreOnlineProductItem;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorrefen.SJ_Car.application.MyApplication;

/** Promotions, home beauty, community car wash. */
@RunWith(RobolectricTestRunner.class)
public class PromotionBeautyWashTest {

	/**
	 * The application context shared by every test for preferences, intents and the direct HTTP
	 * call.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/** Shanghai chosen on the home screen and a car chosen in the car picker, as those screens leave them. */
	@Before
	public void cityAndCar() {
		AppHost.startBackend();
		app.getSharedPreferences("homedw", 0).edit().putString("xzcity", "上海").putString("xzcity_id", "1").commit();
		// The car as the picker stores it: brand, series and model names plus the model's id and
		// lyid.
		app.getSharedPreferences("chexing", 0).edit().putString("pinpai_name", "奥迪").putString("xilie_name", "A4L")
				.putString("xinghao_name", "2015款 1.8T 舒适型").putString("xinghao_id", "1").putString("xinghao_lyid", "LY0001")
				.commit();
		// The flag the ordering screens check before going on to an order form. PackagesOilTest
		// shows the car-picker detour when it is false.
		MyApplication.hasCarTypeSelected = true;
	}

	private static <T extends Activity> T next(Class<T> cls) {
		// Fails at once if the app started any other screen; otherwise the screen it did start is
		// built.
		Intent intent = AppHost.nextStarted();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return AppHost.start(intent);
	}

	/** The list once its rows are shown (the data comes from a worker thread). */
	private static ListView filled(View view, int rows) {
		ListView list = (ListView) view;
		// getChildCount counts rows actually laid out. Waiting for it, not just for the adapter,
		// means getChildAt(i) gives a row for each i below rows.
		assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getChildCount() >= rows, 10000));
		return list;
	}

	private static void drag(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// One event at x 100 and the given y, with the down time equal to the event time.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The list loads, and reloads when pulled and let go; a promotion's item counts reach the order screen. */
	@Test
	public void promotionCountsReachTheOrderScreen() {
		CXZQActivity cxzq = Robolectric.buildActivity(CXZQActivity.class).setup().get();
		PullToRefreshListView pull = (PullToRefreshListView) cxzq.findViewById(R.id.cxzq_listview);
		ListView list = filled(pull.getRefreshableView(), 2);
		// Press at y 100, move through 140 and 160, then jump to 1500 and release. The small steps
		// come first so the view sees a drag begin before the long move.
		drag(pull, MotionEvent.ACTION_DOWN, 100);
		for (float y : new float[] {140, 160, 1500}) {
			drag(pull, MotionEvent.ACTION_MOVE, y);
		}
		drag(pull, MotionEvent.ACTION_UP, 1500);
		// Released far past the threshold, the list is refreshing at once. It stops only after the
		// reload's reply is handled.
		assertTrue(pull.isRefreshing());
		assertTrue(AppHost.waitFor(() -> !pull.isRefreshing(), 10000));
		// row 0 is the pull header; row 1 is the first promotion (id 1: fixed item, add-on at 30.00)
		list.performItemClick(null, 1, 1);
		// The detail screen reads the chosen promotion from sid in the cxzq preferences.
		assertEquals("1", app.getSharedPreferences("cxzq", 0).getString("sid", ""));

		CxzqXiangqingActivity detail = next(CxzqXiangqingActivity.class);
		ListView items = filled(detail.findViewById(R.id.cxzq_listView), 2);
		assertEquals("夏季空调清洗套餐", text(detail, R.id.tv_cxqx_title));
		// Row 1 holds the adjustable add-on. With it at 30.00, two taps account for 60.00 of the
		// 159.00. In the backend only items whose control is 1 add their price, and fixed ones
		// come with the package.
		View plus = items.getChildAt(1).findViewById(R.id.bt_cxqx_jia);
		plus.performClick();
		plus.performClick();
		assertEquals("159.00", text(detail, R.id.tv_cxqx_zongjia1));

		detail.findViewById(R.id.cxxq_queding).performClick();
		Intent order = AppHost.nextStarted();
		assertEquals(OrderDetermineActivity.class.getName(), order.getComponent().getClassName());
		// Module "cx" sends the order screen to the cx preferences for its items.
		assertEquals("cx", order.getStringExtra("module"));
		Map<String, Integer> counts = new HashMap<String, Integer>();
		// Counts per item id in cxArrayList: the fixed item stays at 1 and the add-on carries the
		// 2 set above.
		for (Object item : PrefsStore.getInstance().readList(app.getSharedPreferences("cx", 0), "cxArrayList")) {
			counts.put(((PreOnlineProductItem) item).getId(), ((PreOnlineProductItem) item).getNum());
		}
		assertEquals(Integer.valueOf(1), counts.get("1"));
		assertEquals(Integer.valueOf(2), counts.get("2"));
	}

	/** A pick-your-own package opens all ticked and orders so; a row moves the price by its own; nothing ticked is refused, the ticked items' sum is the form's price. */
	@Test
	public void beautyItemsPriceFollowsIntoTheForm() {
		SMMRActivity smmr = Robolectric.buildActivity(SMMRActivity.class).setup().get();
		ListView packages = filled(smmr.findViewById(R.id.smmr_listView), 2);
		// The detail link is a button inside row 1, so it is clicked directly instead of through
		// the list.
		packages.getChildAt(1).findViewById(R.id.to_smmrxq).performClick();

		SmmrXiangqingActivity detail = next(SmmrXiangqingActivity.class);
		ListView items = filled(detail.findViewById(R.id.smmrxq_listview), 3);
		// All three items are ticked on opening, so 238.00 is the sum of all three.
		assertEquals("238.00", text(detail, R.id.tv_smmrxq_zongjia));
		assertTrue(((CheckBox) detail.findViewById(R.id.cb_smmrxq_qx)).isChecked());
		for (int i = 0; i < 3; i++) {
			assertTrue(((CheckBox) items.getChildAt(i).findViewById(R.id.smmrxq_checkBox2)).isChecked());
		}
		detail.findViewById(R.id.smmrxq_queding).performClick();
		assertEquals(OrderSubmitActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
		// beauty_id lists the ticked ids in row order. With beauty_nexus 1 the backend charges
		// each listed item and refuses an id belonging to another package.
		assertEquals("4,5,6", app.getSharedPreferences("smmrtijiao", 0).getString("beauty_id", ""));
		items.getChildAt(1).findViewById(R.id.smmrxq_checkBox2).performClick();
		// Unticking row 1 takes its price off: 238.00 - 178.00 = 60.00.
		assertEquals("178.00", text(detail, R.id.tv_smmrxq_zongjia));
		items.getChildAt(1).findViewById(R.id.smmrxq_checkBox2).performClick();
		assertEquals("238.00", text(detail, R.id.tv_smmrxq_zongjia));
		// The select-all box now unticks every row, so confirming is refused with a toast.
		detail.findViewById(R.id.cb_smmrxq_qx).performClick();
		detail.findViewById(R.id.smmrxq_queding).performClick();
		assertEquals("请您至少勾选一项", ShadowToast.getTextOfLatestToast());
		// Rows 0 and 2 ticked again give 178.00, the same as all rows but row 1.
		items.getChildAt(0).findViewById(R.id.smmrxq_checkBox2).performClick();
		items.getChildAt(2).findViewById(R.id.smmrxq_checkBox2).performClick();
		assertEquals("178.00", text(detail, R.id.tv_smmrxq_zongjia));

		detail.findViewById(R.id.smmrxq_queding).performClick();
		OrderSubmitActivity form = next(OrderSubmitActivity.class);
		assertEquals("178.00", text(form, R.id.tv_os_prcie));
		// Only the ticked ids, 4 and 6, reach the order preferences.
		assertEquals("4,6", app.getSharedPreferences("smmrtijiao", 0).getString("beauty_id", ""));
	}

	/**
	 * District and community, a project, a time; without a time the form refuses. The member's car-wash coupon,
	 * picked on the form, replaces points and E-value: the total shown is what the order charges.
	 */
	@Test
	public void communityWashBooksATime() throws Exception {
		// A member profile with 500 points and 50.00 E-value, so the form can show deductions and
		// submit as member 1.
		app.getSharedPreferences("grzx", 0).edit().putString("uid", "1").putString("username", "13800138000")
				.putString("name", "张明").putString("integral", "500").putString("evalue", "50.00").commit();
		MyApplication.isLoggedIn = true;

		CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class).setup().get();
		ListView districts = filled(community.findViewById(R.id.community_listView), 2);
		// Choosing district 1 and then district 0 again checks that the community list follows the
		// latest choice, not the first.
		districts.performItemClick(null, 1, 1);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(community).contains("田林新村"), 5000));
		districts.performItemClick(null, 0, 0);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(community).contains("联洋花园"), 5000));
		((ListView) community.findViewById(R.id.community_listView1)).performItemClick(null, 0, 0);

		SQXCActivity sqxc = next(SQXCActivity.class);
		android.widget.GridView projects = (android.widget.GridView) sqxc.findViewById(R.id.sqxc_gridview);
		assertTrue(AppHost.waitFor(() -> projects.getAdapter() != null, 10000));
		// The first project of the community is opened.
		projects.performItemClick(null, 0, 0);

		SqxcXqActivity project = next(SqxcXqActivity.class);
		filled(project.findViewById(R.id.sqxcxq_listview), 3);
		project.findViewById(R.id.sqxcxq_queding).performClick();

		// The controller is kept so the form can be paused and resumed after the coupon screen.
		// That is when it picks up the chosen coupon.
		ActivityController<SQXCTxxxActivity> controller = Robolectric.buildActivity(SQXCTxxxActivity.class,
				AppHost.nextStarted()).setup();
		SQXCTxxxActivity form = controller.get();
		// The project price before any coupon.
		assertEquals("35.00", text(form, R.id.sqxc_price));
		// Activates a coupon for member 1 through the app's own HTTP helper, as the coupon screen
		// would. active_coupon binds an unowned coupon whose code matches, ignoring case, to that
		// member.
		Map<String, String> code = new HashMap<String, String>();
		code.put("eno", "CPCODE20250001");
		code.put("uid", "1");
		new HttpClientHelper().request("http://www.carshop.example/index.php/appService/active_coupon", code, app);
		form.findViewById(R.id.sqxc_yhq).performClick();
		TxxxYouhuiquanActivity yhq = next(TxxxYouhuiquanActivity.class);
		AppHost.pickCoupon(yhq, "洗车25元券");
		// After the resume the form shows the coupon: 35.00 - 25.00 = 20.00.
		controller.pause().resume();
		assertEquals("25.00", text(form, R.id.sqxc_yhq_price));
		assertEquals("20.00", text(form, R.id.sqxc_price));
		((EditText) form.findViewById(R.id.sqxc_cph)).setText("A12345");
		((EditText) form.findViewById(R.id.sqxc_wz)).setText("B2-018");
		// The plate and parking spot are filled but no date is chosen, so the form refuses with a
		// toast.
		form.findViewById(R.id.sqxc_qd).performClick();
		assertEquals("请选择预约日期", ShadowToast.getTextOfLatestToast());

		// The day is confirmed first. The time confirm button gets its listener only once the
		// slots have arrived.
		form.findViewById(R.id.sqxc_xzrq).performClick();
		form.findViewById(R.id.wv_qd1).performClick();
		View timeConfirm = form.findViewById(R.id.wv_qd2);
		assertTrue(AppHost.waitFor(timeConfirm::hasOnClickListeners, 10000));
		timeConfirm.performClick();
		// The day the picker offered, whatever it is; the stored order must carry the same one.
		String day = text(form, R.id.sqxc_yyrq);
		assertEquals("09:00-11:00", text(form, R.id.sqxc_yysj));
		form.findViewById(R.id.sqxc_qd).performClick();
		// The order is stored before payment is tried, so the payment toast marks the end of the
		// submission.
		assertTrue(AppHost.waitFor(() -> "微信支付暂不可用".equals(ShadowToast.getTextOfLatestToast()), 10000));

		JSONObject order = AppHost.newestOrder("1");
		// Source 8 is the community wash. The backend prices it from the project given as meal_id
		// and books its slot per village.
		assertEquals("8", order.getString("order_source"));
		assertEquals("2", order.getString("meal_id"));
		assertEquals(day, order.getString("ytime"));
		assertEquals("09:00-11:00", order.getString("yyname"));
		// The backend's charge after deductions equals the 20.00 shown, so the coupon alone
		// separates it from the 35.00 price.
		assertEquals(text(form, R.id.sqxc_price), order.getString("goods_amount"));
	}
}
