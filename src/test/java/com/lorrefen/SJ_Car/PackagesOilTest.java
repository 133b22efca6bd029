/*
 * Drives the add-on package and engine-oil screens from their list screens to an order, or to an
 * empty-result panel, against the backend that AppHost starts. Each test writes the
 * SharedPreferences and MyApplication static flags the screens read before it builds the first
 * activity. Each next screen comes from the intent AppHost.nextStarted hands back and is built
 * with AppHost.start. Loaded data appears only later, so every check on it goes through
 * AppHost.waitFor with a timeout and never asserts at once.
 */
package com.lorrefen.SJ_Car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.lorrefen.SJ_Car.application.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class PackagesOilTest {

	/**
	 * Builds the row view from the adapter and passes it in, with the position used as both
	 * position and id. Click listeners that read the clicked view then get a real row, even when
	 * the list has not laid that row out.
	 */
	private static void tapItem(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/**
	 * A list package opens its detail; buying saves the order and goes to the order form, or to the car picker
	 * first. The deposit form shows the full price with no deductions; the order holds it and the car picked.
	 */
	@Test
	public void dashcamPackageReachesOrderStep() throws Exception {
		// The backend is started before any activity is built, so the requests a screen sends
		// while it is set up get an answer.
		AppHost.startBackend();
		// The city the home screen would have left in homedw, with its id 1.
		RuntimeEnvironment.getApplication().getSharedPreferences("homedw", 0).edit().putString("xzcity", "上海")
				.putString("xzcity_id", "1").commit();
		// A member profile in grzx with 500 points and 50.00 E-value. Together with isLoggedIn,
		// the screens see a logged-in member.
		RuntimeEnvironment.getApplication().getSharedPreferences("grzx", 0).edit().putString("uid", "1")
				.putString("username", "13800138000").putString("name", "张明").putString("integral", "500")
				.putString("evalue", "50.00").commit();
		MyApplication.isLoggedIn = true;
		JLYActivity jly = Robolectric.buildActivity(JLYActivity.class).setup().get();
		ListView list = jly.findViewById(R.id.jly_listview);
		GridView grid = jly.findViewById(R.id.jly_gridview);
		// Each view gets its adapter only once its reply is in. The counts of 1 package row and 2
		// grid entries come from that reply.
		assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && grid.getAdapter() != null, 10000));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(2, grid.getAdapter().getCount());

		tapItem(list, 0);
		// The list tap started the detail screen. AppHost.nextStarted gives that intent, and the
		// detail activity is built from it.
		JlyXqActivity detail = AppHost.start(AppHost.nextStarted());
		TextView name = detail.findViewById(R.id.jlyxq_name);
		assertTrue(AppHost.waitFor(() -> "高清行车记录仪A1".equals(name.getText().toString()), 10000));
		// After two taps on plus the count reads 2. That count must reach the order as
		// annex_count.
		detail.findViewById(R.id.jlyxq_plus).performClick();
		detail.findViewById(R.id.jlyxq_plus).performClick();
		assertEquals("2", ((TextView) detail.findViewById(R.id.jlyxq_num)).getText().toString());

		// With a car already chosen, buying goes straight to the order form. The deposit step
		// below clears the flag to take the car-picker path.
		MyApplication.hasCarTypeSelected = true;
		detail.findViewById(R.id.jlyxq_buy).performClick();
		Intent order = AppHost.nextStarted();
		assertEquals(OrderSubmitActivity.class.getName(), order.getComponent().getClassName());
		// 10 is the module the backend lists these packages under (getMeal cid 10). Their orders
		// are matched to coupons of module 10 as well.
		assertEquals("10", order.getStringExtra("module_id"));
		// The order data travels in the jlytijiao preferences, not in the intent. The same
		// SharedPreferences object is read again after the deposit tap, so it sees the destatus
		// that tap writes.
		SharedPreferences saved = detail.getSharedPreferences("jlytijiao", 0);
		assertEquals("798.00", saved.getString("prices", null));
		assertEquals("2", saved.getString("annex_count", null));
		// destatus 0 is a full purchase. The deposit button writes 1, and with 1 the backend
		// records a deposit on the order and takes no coupon cash off.
		assertEquals("0", saved.getString("destatus", null));

		MyApplication.hasCarTypeSelected = false;
		detail.findViewById(R.id.jlyxq_buy_deposit).performClick();
		Intent car = AppHost.nextStarted();
		assertEquals(CarModelsActivity.class.getName(), car.getComponent().getClassName());
		// The test shows what "jly" does: after a pick, the car picker continues to the order
		// form.
		assertEquals("jly", car.getStringExtra("goActivity"));
		assertEquals("1", saved.getString("destatus", null));

		CarModelsActivity cm = AppHost.start(car);
		AppHost.pickCar(cm, "丰田");
		OrderSubmitActivity form = AppHost.start(AppHost.nextStarted());
		TextView total = form.findViewById(R.id.tv_os_prcie);
		// The deposit path shows the same 798.00 as the full purchase, so the form shows the whole
		// price and not a deposit.
		assertEquals("798.00", total.getText().toString());
		// The day is confirmed with wv_qd1. The time wheel is filled later, and only then is the
		// time confirmed with wv_qd2.
		form.findViewById(R.id.tv_os_date).performClick();
		form.findViewById(R.id.wv_qd1).performClick();
		assertTrue(AppHost.waitFor(() -> form.timeWheel != null, 5000));
		form.findViewById(R.id.wv_qd2).performClick();
		((EditText) form.findViewById(R.id.et_os_address)).setText("张杨路100号");
		// Member 1's newest order number before submitting. The wait below can then tell when a
		// new order has been stored.
		String before = AppHost.newestOrderSn("1");
		form.findViewById(R.id.ll_os_determine).performClick();
		assertTrue(AppHost.waitFor(() -> !before.equals(AppHost.newestOrderSn("1")), 5000));
		JSONObject stored = AppHost.storedOrder(AppHost.newestOrderSn("1"));
		// goods_amount is what the backend charged after coupon cash, E-value and points/100.
		// Matching the shown total means nothing was deducted.
		assertEquals(total.getText().toString(), stored.getString("goods_amount"));
		// The order keeps every parameter it was sent with under "request". Its car is the brand,
		// series and model of the car picked above.
		assertEquals("丰田 卡罗拉 2014款 1.6L 自动GL", stored.getJSONObject("request").getString("car"));
	}

	/**
	 * A brand's oils narrowed by pack size; a product opens with its reviews, which open in full. Buying it
	 * orders it alone and keeps what the cart holds.
	 */
	@Test
	public void oilFilteredDetailShowsReviews() {
		AppHost.startBackend();
		// cid 14 is the oil module. id is the brand whose oils are listed, and title is the name
		// shown for it.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), JyDqActivity.class)
				.putExtra("cid", "14").putExtra("id", "1").putExtra("title", "美孚");
		JyDqActivity oils = Robolectric.buildActivity(JyDqActivity.class, open).setup().get();
		GridView grid = oils.findViewById(R.id.jydq_gridview);
		assertTrue(AppHost.waitFor(() -> grid.getAdapter() != null, 10000));
		// Four oils of that brand before any filter.
		assertEquals(4, grid.getAdapter().getCount());

		oils.findViewById(R.id.jydq_sx).performClick();
		// Screening is started for a result, so its intent is kept to pair with the result below.
		Intent request = AppHost.nextStarted();
		JyDqScreeningActivity screening = AppHost.start(request);
		// The size RadioButton sits inside a row view built by the adapter, so it is clicked on
		// that view directly.
		GridView sizes = screening.findViewById(R.id.jys_rl);
		((RadioButton) sizes.getAdapter().getView(0, null, sizes).findViewById(R.id.jys_item_name)).performClick();
		screening.findViewById(R.id.jys_determine).performClick();
		// Robolectric does not pass results between activities built separately, so the screening
		// result is handed to the list by hand.
		shadowOf(oils).receiveResult(request, Activity.RESULT_OK, shadowOf(screening).getResultIntent());
		// Only the two oils of the chosen pack size remain.
		assertEquals(2, grid.getAdapter().getCount());

		tapItem(grid, 1);
		JyDetailsActivity detail = AppHost.start(AppHost.nextStarted());
		TextView count = detail.findViewById(R.id.jyxq_count);
		assertTrue(AppHost.waitFor(() -> count.getText().length() > 0, 10000));
		// The count is shown as "N人评价". This product has one review.
		assertEquals("1人评价", count.getText().toString());
		assertTrue(AppHost.waitFor(() -> "美孚速霸2000 10W-40 SN级 4L".equals(((TextView) detail.findViewById(R.id.jyxq_title)).getText().toString()), 10000));

		// Adding to the cart first, then buying. Buying orders only this product (one entry in
		// jyArrayList), while the cart keeps its one entry in jyCartList.
		detail.findViewById(R.id.jyxq_cart).performClick();
		detail.findViewById(R.id.jyxq_buy).performClick();
		assertEquals(OrderDetermineActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
		SharedPreferences jy = detail.getSharedPreferences("jy", 0);
		assertEquals(1, PrefsStore.getInstance().readList(jy, "jyArrayList").size());
		assertEquals(1, PrefsStore.getInstance().readList(jy, "jyCartList").size());

		// The full review list fills once the product's reviews arrive, so its adapter is waited
		// on.
		detail.findViewById(R.id.jyxq_more).performClick();
		EvaluationActivity reviews = AppHost.start(AppHost.nextStarted());
		assertTrue(AppHost.waitFor(() -> reviews.adapter != null && reviews.adapter.getCount() == 1, 10000));
	}

	/** A brand with no oils ends its loading on the failure panel. */
	@Test
	public void emptyBrandEndsItsLoading() {
		AppHost.startBackend();
		// Brand id 4 has no oils, so the list reply comes back empty.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), JyDqActivity.class)
				.putExtra("cid", "14").putExtra("id", "4").putExtra("title", "美孚");
		JyDqActivity oils = Robolectric.buildActivity(JyDqActivity.class, open).setup().get();
		// The loading dialog must be dismissed on an empty reply too. It is the latest dialog, the
		// one the activity opened while loading.
		assertTrue(AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
		// jydq_2 is the failure panel shown when no oils come back.
		assertEquals(View.VISIBLE, oils.findViewById(R.id.jydq_2).getVisibility());
	}
}
