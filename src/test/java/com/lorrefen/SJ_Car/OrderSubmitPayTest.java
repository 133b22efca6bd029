/*
 * Tests the service order form, OrderSubmitActivity, from member login state to a stored order and
 * its payment. openForm fetches a member from the backend, writes the login, city and meal the
 * form reads, and builds the form with module 15. submit picks a day and slot, fills the address,
 * taps the order button, and polls until the backend's newest order number for that user changes.
 * BillingStandIn.setPaying decides whether the pay services report a payment; tests that turn it
 * on rely on tearDown to turn it off again. AppHost starts the backend before each test and hands
 * over each Intent the app starts.
 */
package com.lorrefen.SJ_Car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.init.HttpClientHelper;
import billing.BillingStandIn;
import com.lorrefen.SJ_Car.alipay.AlipayPayer;
import com.lorrefen.SJ_Car.application.MyApplication;

/**
 * Each test opens the order form as a logged-in member with a meal priced at 39.00, then checks
 * the totals shown, the stored order and its payment state.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitPayTest {

	/**
	 * Base URL of the app service actions; call appends an action name such as getPerson to it.
	 */
	private static final String ACTION = "http://www.carservice.example/index.php/appService/";

	@Before
	public void setUp() {
		// Every test needs a fresh backend before it opens the form, since openForm queries it for
		// the member.
		AppHost.startBackend();
	}

	@After
	public void tearDown() {
		// The paying switch outlives a test, so it is reset here; otherwise later tests would find
		// payments succeeding.
		BillingStandIn.setPaying(false);
	}

	/**
	 * Unpaid: district, slot, points and E-value go into the order the stand-in makes, at
	 * the price the form shows; WeChat Pay and Alipay leave it unpaid until the pay service pays.
	 */
	@Test
	public void submittedOrderStaysUnpaidUntilPaid() throws Exception {
		OrderSubmitActivity form = open("13800138000", "1", "1");
		// The area field starts CityActivity; its result must be handed back by hand.
		form.findViewById(R.id.tv_os_area).performClick();
		Intent cityIntent = AppHost.nextStarted();
		CityActivity city = AppHost.start(cityIntent);
		assertTrue(AppHost.waitFor(() -> city.listView.getOnItemClickListener() != null, 5000));
		// Clicking row 1 with a null view picks a city once the list has set its click listener,
		// which the line above waits for.
		city.listView.performItemClick(null, 1, 1);
		// Robolectric does not deliver the city screen's result to the form by itself, so the
		// result code and Intent are passed to receiveResult.
		shadowOf(form).receiveResult(cityIntent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		// The price is read before submitting so the stored goods_amount can be compared with what
		// the form showed.
		String price = text(form, R.id.tv_os_prcie);
		assertFalse(text(form, R.id.tv_os_area).isEmpty());
		// With paying off, WeChat Pay shows its unavailable toast, and the order stays stored with
		// pay_status 0.
		JSONObject order = submit(form, "微信支付暂不可用");
		assertEquals(price, order.getString("goods_amount"));
		assertEquals(text(form, R.id.tv_os_area), order.getString("city"));
		assertEquals(text(form, R.id.tv_os_time), order.getString("yyname"));
		assertEquals("0", order.getString("pay_status"));

		// Kept as a Runnable so the same Alipay payment can be tried twice, once with paying off
		// and once with it on.
		Runnable alipay = () -> new AlipayPayer(form, form).pay(order.optString("order_sn"), "上门汽车美容",
				"上门汽车美容", price, "0", order.optString("order_id"));
		alipay.run();
		assertTrue(AppHost.waitFor(() -> "支付宝支付暂不可用".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertEquals("0", AppHost.newestOrder("1").getString("pay_status"));
		// With paying on, the second try opens the done page and marks the order paid: pay becomes
		// 2 and pay_status 1.
		BillingStandIn.setPaying(true);
		alipay.run();
		assertEquals(TzPageActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("2", AppHost.newestOrder("1").getString("pay"));
		assertEquals("1", AppHost.newestOrder("1").getString("pay_status"));
	}

	/** Paid: WeChat Pay marks the order paid; the done page then opens the promotions list. */
	@Test
	public void paidOrderOpensDonePageThenPromotions() throws Exception {
		BillingStandIn.setPaying(true);
		OrderSubmitActivity form = open("13900139000", "2", "4");
		submit(form, null);
		Intent done = nextStarted();
		assertEquals(TzPageActivity.class.getName(), done.getComponent().getClassName());
		assertEquals("1", AppHost.newestOrder("2").getString("pay_status"));
		AppHost.start(done);
		// Opening the done page starts the promotions list, CXZQActivity.
		assertEquals(CXZQActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	/** An order that the coupon pays in full goes to the done page without a payer. */
	@Test
	public void orderWithNothingToPaySkipsPayer() throws Exception {
		// A 50.00 coupon stored before the form opens is more than the 39.00 meal, so goods_amount
		// comes out as 0.00 and no payer toast appears.
		RuntimeEnvironment.getApplication().getSharedPreferences("txxxyhq", 0).edit().putString("position", "0")
				.putString("coupon_id", "8").putString("price", "50.00").commit();
		OrderSubmitActivity form = open("13900139000", "2", "4");
		JSONObject order = submit(form, null);
		assertEquals(TzPageActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("0.00", order.getString("goods_amount"));
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	/** A coupon picked while the form is open replaces points and E-value; the order charges the total shown. */
	@Test
	public void couponPickedOnTheFormSetsTheTotal() throws Exception {
		ActivityController<OrderSubmitActivity> controller = openForm("13800138000", "1", "1");
		OrderSubmitActivity form = controller.get();
		form.findViewById(R.id.ll_os_djq).performClick();
		TxxxYouhuiquanActivity coupons = AppHost.start(AppHost.nextStarted());
		AppHost.pickCoupon(coupons, "上门美容10元券");
		// Resuming makes the form read the coupon picked on the other screen: 39.00 less the 10.00
		// coupon gives 29.00, with no points or E-value taken off as well.
		controller.pause().resume();
		assertEquals("10.00", text(form, R.id.tv_os_djq_price));
		assertEquals("29.00", text(form, R.id.tv_os_prcie));
		assertEquals(text(form, R.id.tv_os_prcie), submit(form, null).getString("goods_amount"));
	}

	/** After a restart (the coupon picked is kept, the screen's ticks are not) the coupon screen opens again and lists the coupons. */
	@Test
	public void couponScreenOpensAgainAfterARestart() throws Exception {
		ActivityController<OrderSubmitActivity> controller = openForm("13800138000", "1", "1");
		OrderSubmitActivity form = controller.get();
		form.findViewById(R.id.ll_os_djq).performClick();
		AppHost.pickCoupon(AppHost.start(AppHost.nextStarted()), "上门美容10元券");
		// Clearing the adapter's static checkedStates stands for a restart that loses the coupon
		// screen's ticks while the picked coupon is kept.
		TxxxYouhuiquanActivity.CouponAdapter.checkedStates.clear();
		controller.pause().resume();
		form.findViewById(R.id.ll_os_djq).performClick();
		TxxxYouhuiquanActivity again = AppHost.start(AppHost.nextStarted());
		// The coupon screen opened again must still list the coupon, though none of its ticks are
		// set.
		assertTrue(AppHost.waitFor(() -> AppHost.texts(again).contains("上门美容10元券"), 10000));
	}

	/** A malformed phone number is refused and no order is made. */
	@Test
	public void malformedPhoneIsRefused() throws Exception {
		OrderSubmitActivity form = open("13900139000", "2", "4");
		// The newest order number before the tap must be the same after it, so the ten-digit
		// number made no order.
		String before = AppHost.newestOrderSn("2");
		((EditText) form.findViewById(R.id.et_os_mobile)).setText("1390013900");
		((EditText) form.findViewById(R.id.et_os_address)).setText("文三路90号");
		form.findViewById(R.id.ll_os_determine).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		AppHost.settle(1000);
		assertEquals(before, AppHost.newestOrderSn("2"));
	}

	/** The form as SmmrXiangqingActivity opens it (module 15), for a member logged in as LoginThread saves him. */
	private static OrderSubmitActivity open(String phone, String cityId, String mealId) throws Exception {
		// Same setup as openForm, for tests that do not need to pause and resume the form.
		return openForm(phone, cityId, mealId).get();
	}

	/**
	 * Returns the controller so a test can pause and resume the form after picking a coupon on
	 * another screen.
	 */
	private static ActivityController<OrderSubmitActivity> openForm(String phone, String cityId, String mealId) throws Exception {
		// getPerson answers with JSON whose return object holds the member's uid, name, city,
		// integral and evalue, which are copied into grzx below.
		JSONObject member = new JSONObject(call("getPerson", "phone", phone)).getJSONObject("return");
		MyApplication.isLoggedIn = true;
		RuntimeEnvironment.getApplication().getSharedPreferences("grzx", 0).edit().putString("uid", member.getString("uid"))
				.putString("username", phone).putString("name", member.getString("name"))
				.putString("integral", member.getString("integral")).putString("evalue", member.getString("evalue")).commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("homedw", 0).edit()
				.putString("xzcity", member.getString("city")).putString("xzcity_id", cityId).commit();
		// The meal the form prices: 39.00, with 5.00 payable in E-value and beauty_nexus 0.
		RuntimeEnvironment.getApplication().getSharedPreferences("smmrtijiao", 0).edit().putString("meal_id", mealId)
				.putString("prices", "39.00").putString("beauty_nexus", "0").putString("discount_amount", "5.00").commit();
		// module_id 15 is the extra the form is opened with here.
		return Robolectric.buildActivity(OrderSubmitActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				OrderSubmitActivity.class).putExtra("module_id", "15")).setup();
	}

	/** Picks the first free slot of the suggested day, submits, and returns the order made. */
	private static JSONObject submit(OrderSubmitActivity form, String toast) throws Exception {
		// The date field opens the picker; wv_qd1 confirms the day, and the slot wheel only exists
		// once the day's slots load, so the test waits for timeWheel before confirming it with
		// wv_qd2.
		form.findViewById(R.id.tv_os_date).performClick();
		form.findViewById(R.id.wv_qd1).performClick();
		assertTrue(AppHost.waitFor(() -> form.timeWheel != null, 5000));
		form.findViewById(R.id.wv_qd2).performClick();
		((EditText) form.findViewById(R.id.et_os_address)).setText("张杨路100号");
		// The user id is read from the form's submit parameters so the order lookup uses the same
		// member the form sends.
		String uid = (String) form.submitParams.get("user_id");
		String before = AppHost.newestOrderSn(uid);
		form.findViewById(R.id.ll_os_determine).performClick();
		// A new order number for that user means the backend stored the order, whether or not
		// payment follows.
		assertTrue(AppHost.waitFor(() -> !before.equals(AppHost.newestOrderSn(uid)), 5000));
		// The toast is checked only when a test passes one, as for the unavailable WeChat Pay.
		if (toast != null) {
			assertTrue(AppHost.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 5000));
		}
		return AppHost.newestOrder(uid);
	}

	/**
	 * Unlike AppHost.nextStarted, this waits up to five seconds and fails the test when nothing
	 * starts, so it never returns null.
	 */
	private static Intent nextStarted() {
		Intent[] started = new Intent[1];
		assertTrue(AppHost.waitFor(() -> (started[0] = AppHost.nextStarted()) != null, 5000));
		return started[0];
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Calls the backend directly with a single parameter and no Context, and returns the raw
	 * response text.
	 */
	private static String call(String action, String key, String value) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(key, value);
		return new HttpClientHelper().request(ACTION + action, params, null);
	}
}
