/*
 * Covers the older screens: the partner-store list, store page and booking; store reviews;
 * used-car and rescue check choices; the old brand-series-model car picker. Each test starts the
 * AppHost backend, builds the first activity with Robolectric, and waits for lists filled from the
 * backend. It then follows each started Intent with AppHost.start, so the screens run in the order
 * a user would reach them. State passes between screens through named SharedPreferences files such
 * as md, escjctijiao and chexing, and the tests check those as well as the orders the backend
 * stores.
 */
package com.lorrefen.SJ_Car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;


/** The older screens: partner stores, used-car and rescue checks, old car picker. */
@RunWith(RobolectricTestRunner.class)
public class OldStoresChecksTest {

	/**
	 * Opens a preference file in private mode (0) on the application, the same files the
	 * activities read and write.
	 */
	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/**
	 * A list counts as loaded only once it has an adapter with at least one row, since the adapter
	 * is set when the backend answers.
	 */
	private static boolean loaded(AdapterView<?> list) {
		return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
	}

	/**
	 * Clicks a row with a view the adapter builds for that position and uses the position as the
	 * id, so the click works whether or not the list has laid out its children.
	 */
	private static void tapRow(AbsListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/**
	 * Partner stores (and a location fix), a store in list mode, its page with services (priced, bookable) and reviews
	 * tabs; the booking goes through the calendar and the form, and the order stores the one service and count shown.
	 */
	@Test
	public void partnerStoreListPageTabsAndBooking() throws Exception {
		AppHost.startBackend();
		HZMDActivity hzmd = Robolectric.buildActivity(HZMDActivity.class).setup().get();
		// The store grid fills from the backend; four stores are expected.
		assertTrue(AppHost.waitFor(() -> loaded(hzmd.shopGrid), 10000));
		assertEquals(4, hzmd.shopGrid.getAdapter().getCount());
		hzmd.locateIcon.performClick();
		// The locate icon stores a fix in the dw file; the test only checks that the latitude
		// begins with 31.
		assertTrue(AppHost.waitFor(() -> prefs("dw").getString("Latitude", "").startsWith("31."), 5000));
		tapRow(hzmd.shopGrid, 0);
		HzmdLbActivity lb = AppHost.start(AppHost.nextStarted());
		assertTrue(AppHost.waitFor(() -> loaded(lb.listView), 10000));
		assertEquals(4, lb.listView.getAdapter().getCount());
		tapRow(lb.listView, 0);
		// Tapping a store row saves its details, including its phone number, in the md file, which
		// the store page reads next.
		assertEquals("021-50801234", prefs("md").getString("mobile", ""));

		HzmdMdActivity md = AppHost.start(AppHost.nextStarted());
		assertTrue(AppHost.waitFor(() -> loaded(md.subItemList), 10000));
		assertTrue(AppHost.waitFor(() -> loaded(md.findViewById(R.id.lv_hzmd_qtfw)), 10000));
		// AppHost.texts collects the texts shown on the page; the store's name, opening hours and
		// address must all be among them.
		assertTrue(AppHost.texts(md).containsAll(Arrays.asList("汽车服务中心(浦东张江店)", "09:00-18:00", "上海市浦东新区张江路88号")));
		assertEquals(3, md.subItemList.getAdapter().getCount());
		assertEquals(3, ((ListView) md.findViewById(R.id.lv_hzmd_qtfw)).getAdapter().getCount());
		// The reviews tab loads its own list on tap, so the test waits for it separately and needs
		// at least two reviews.
		md.findViewById(R.id.bt_hzmd_md_mdpj).performClick();
		assertTrue(AppHost.waitFor(() -> loaded(md.findViewById(R.id.lv_hzmd_mdpj)), 10000));
		assertTrue(((ListView) md.findViewById(R.id.lv_hzmd_mdpj)).getAdapter().getCount() >= 2);

		// 汽车美容 +, then 常规保养 + + + -: the page shows 常规保养 ×2, 400.00
		View other = md.subItemList.getAdapter().getView(1, null, md.subItemList);
		// One plus on the second service, then three plus and one minus on the first, leaves 常规保养
		// at 2 and a 400.00 total; the second row reads 0 again, so choosing a service clears the
		// other one.
		other.findViewById(R.id.bt_hzmd_zi_jia).performClick();
		View row = md.subItemList.getAdapter().getView(0, null, md.subItemList);
		row.findViewById(R.id.bt_hzmd_zi_jia).performClick();
		row.findViewById(R.id.bt_hzmd_zi_jia).performClick();
		row.findViewById(R.id.bt_hzmd_zi_jia).performClick();
		row.findViewById(R.id.bt_hzmd_zi_jian).performClick();
		assertEquals("400.00", md.priceText.getText().toString());
		assertEquals("2", ((TextView) row.findViewById(R.id.tv_hzmd_zi_num)).getText().toString());
		// Passing the old row back as convertView rebinds it to the adapter's current data, so its
		// count shows 0 instead of the 1 it showed after the tap.
		other = md.subItemList.getAdapter().getView(1, other, md.subItemList);
		assertEquals("0", ((TextView) other.findViewById(R.id.tv_hzmd_zi_num)).getText().toString());
		md.findViewById(R.id.bt_hzmd_md_yuyue).performClick();
		Intent calendar = AppHost.nextStarted();
		assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
		assertEquals("hzmd", calendar.getStringExtra("toActivity"));
		// The booking Intent carries toActivity hzmd and bj by, which the calendar uses to decide
		// where confirming leads.
		assertEquals("by", calendar.getStringExtra("bj"));

		// a member books today's second slot; the form shows the page's total and places the order
		prefs("grzx").edit().putString("uid", "1").putString("username", "13800138000").putString("integral", "500").commit();
		// The member saved just above must be in grzx before the calendar and the form start.
		CalendarActivity days = AppHost.start(calendar);
		ViewGroup grid = (ViewGroup) days.findViewById(R.id.calendar);
		String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		// Today may fall in any week, so every row after the first child is scanned for the cell
		// showing today's day of the month.
		for (int week = 1; week < grid.getChildCount(); week++) {
			for (int cell = 0; cell < 7; cell++) {
				TextView dayView = (TextView) ((ViewGroup) grid.getChildAt(week)).getChildAt(cell);
				if (today.equals(dayView.getText().toString())) {
					dayView.performClick();
				}
			}
		}
		RadioGroup slots = (RadioGroup) days.findViewById(R.id.rg_yyrq);
		assertTrue(AppHost.waitFor(() -> slots.getChildCount() == 4, 10000));
		// Four slots load after the day tap, and the second one is picked before confirming.
		slots.getChildAt(1).performClick();
		days.findViewById(R.id.qd).performClick();
		HzmdTxxxActivity form = AppHost.start(AppHost.nextStarted());
		// The form shows the 400.00 total taken from the store page, not a price of its own.
		assertEquals("400.00", ((TextView) form.findViewById(R.id.tv_hzmdmd_txxx_zongjia)).getText().toString());
		((EditText) form.findViewById(R.id.et_hzmdmd_txxx_name)).setText("张明");
		((EditText) form.findViewById(R.id.et_hzmdmd_txxx_shoujihaoma)).setText("13800138000");
		form.findViewById(R.id.tv_hzmdmd_txxx_tijiao).performClick();
		Intent[] done = new Intent[1];
		assertTrue(AppHost.waitFor(() -> (done[0] = AppHost.nextStarted()) != null, 10000));
		assertEquals(TzPageActivity.class.getName(), done[0].getComponent().getClassName());

		// storedOrder returns the full order with its goods, looked up by the newest order number
		// for uid 1.
		JSONObject order = AppHost.storedOrder(AppHost.newestOrderSn("1"));
		assertEquals("5", order.getString("order_source"));
		JSONArray goods = order.getJSONArray("goods");
		// Only the service with a count goes into the order: one line of 常规保养 with number 2, and
		// an item total of 400.00.
		assertEquals(1, goods.length());
		assertEquals("常规保养", goods.getJSONObject(0).getString("goods_name"));
		assertEquals("2", goods.getJSONObject(0).getString("goods_number"));
		assertEquals("400.00", order.getString("items_total"));
	}

	/** All reviews of the chosen store; a store without reviews says so. */
	@Test
	public void allReviewsOrNone() {
		AppHost.startBackend();
		// QBPJActivity reads store_id from md when it starts, so the id is written before each
		// build: store 2 has ten reviews, store 0 has none.
		prefs("md").edit().putString("store_id", "2").commit();
		QBPJActivity qbpj = Robolectric.buildActivity(QBPJActivity.class).setup().get();
		assertTrue(AppHost.waitFor(() -> qbpj.listAdapter != null, 10000));
		assertEquals(10, qbpj.listAdapter.getCount());
		prefs("md").edit().putString("store_id", "0").commit();
		QBPJActivity none = Robolectric.buildActivity(QBPJActivity.class).setup().get();
		// With no reviews the list stays empty and the empty-state text is shown instead.
		assertTrue(AppHost.waitFor(() -> none.emptyText.getVisibility() == View.VISIBLE, 10000));
	}

	/** A used-car check must be chosen; the choice goes to the calendar. */
	@Test
	public void usedCarCheckChosenGoesToCalendar() {
		AppHost.startBackend();
		ESCJCActivity escjc = Robolectric.buildActivity(ESCJCActivity.class).setup().get();
		// The options come from the backend as three radio buttons, with ids equal to their
		// positions 0, 1 and 2, which the checks below rely on.
		assertTrue(AppHost.waitFor(() -> loaded(escjc.optionList) && escjc.optionList.getChildCount() == 3, 10000));
		escjc.findViewById(R.id.esc_queding).performClick();
		// Confirming with nothing checked shows a toast and starts nothing.
		assertEquals("请选择检测项目", ShadowToast.getTextOfLatestToast());
		assertNull(AppHost.nextStarted());
		((RadioButton) escjc.optionList.findViewById(0)).setChecked(true);
		((RadioButton) escjc.optionList.findViewById(1)).setChecked(true);
		// The options act as one radio group, so checking option 1 unchecks option 0, and the
		// total shows option 1's 199.00.
		assertTrue(!((RadioButton) escjc.optionList.findViewById(0)).isChecked());
		assertEquals("199.00", escjc.totalPriceView.getText().toString());
		escjc.findViewById(R.id.esc_queding).performClick();
		Intent calendar = AppHost.nextStarted();
		assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
		assertEquals("escjc", calendar.getStringExtra("toActivity"));
		// The confirmed choice is left in escjctijiao as meal_id 2 and price 199.00, the same keys
		// the form test below fills by hand.
		assertEquals("2", prefs("escjctijiao").getString("meal_id", ""));
		assertEquals("199.00", prefs("escjctijiao").getString("prices", ""));
	}

	/** A used-car check sent while the network is down says so; sent again once it is back, the order is made. */
	@Test
	public void usedCarCheckFormSubmitsAgainAfterNetworkFailure() throws Exception {
		AppHost.startBackend();
		prefs("grzx").edit().putString("uid", "1").putString("username", "13800138000").putString("integral", "500").commit();
		// what ESCJCActivity and the calendar leave for the form: check 2 at 199.00, a day and a slot
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 3);
		prefs("escjctijiao").edit().putString("meal_id", "2").putString("prices", "199.00")
				.putString("ytime", String.format("%tY-%<tm-%<td", day)).putString("yid", "1").commit();
		ESCJCTxxxActivity form = Robolectric.buildActivity(ESCJCTxxxActivity.class).setup().get();
		((EditText) form.findViewById(R.id.et_escjc_name)).setText("张明");
		((EditText) form.findViewById(R.id.et_escjc_dizhi)).setText("上海市徐汇区漕溪北路88号");
		((EditText) form.findViewById(R.id.et_escjc_shoujihaoma)).setText("13800138000");
		// Settling lets the form finish its start-up loading before the order number is read and
		// the network is changed.
		AppHost.settle(1000);
		String before = AppHost.newestOrderSn("1");

		ShadowConnectivityManager network = shadowOf((ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE));
		// With the shadow network reported down, the submit shows the failure toast and no result
		// screen starts.
		network.setDefaultNetworkActive(false);
		form.findViewById(R.id.tv_escjc_tijiao).performClick();
		assertTrue(AppHost.waitFor(() -> "提交失败,请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertNull(AppHost.nextStarted());

		network.setDefaultNetworkActive(true);
		// Submitting again with the network back must make a new order, with a number different
		// from the one read before the failure and source 6.
		form.findViewById(R.id.tv_escjc_tijiao).performClick();
		Intent[] done = new Intent[1];
		assertTrue(AppHost.waitFor(() -> (done[0] = AppHost.nextStarted()) != null, 10000));
		assertEquals(TzPageActivity.class.getName(), done[0].getComponent().getClassName());
		JSONObject order = AppHost.newestOrder("1");
		assertTrue(!order.getString("order_sn").equals(before));
		assertEquals("6", order.getString("order_source"));
	}

	/** The rescue checks with their items; booking one goes to the calendar. */
	@Test
	public void rescueCheckBookedGoesToCalendar() {
		AppHost.startBackend();
		// The rescue checks load into listD, three items under the check labelled 全面救援检测; its
		// booking button leaves meal_id 4 and 160.00 in jyjctijiao and opens the calendar with
		// toActivity jyjc.
		JYJCActivity jyjc = Robolectric.buildActivity(JYJCActivity.class).setup().get();
		assertTrue(AppHost.waitFor(() -> loaded(jyjc.listD), 10000));
		assertEquals(3, jyjc.listD.getAdapter().getCount());
		assertEquals("全面救援检测", jyjc.labelD.getText().toString());
		jyjc.buttonD.performClick();
		Intent calendar = AppHost.nextStarted();
		assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
		assertEquals("jyjc", calendar.getStringExtra("toActivity"));
		assertEquals("4", prefs("jyjctijiao").getString("meal_id", ""));
		assertEquals("160.00", prefs("jyjctijiao").getString("prices", ""));
	}

	/** Brand, series and model are picked; the car is saved and the screen named by bj reopens. */
	@Test
	public void oldCarPickerSavesAndReturns() {
		AppHost.startBackend();
		ESCJCActivity escjc = Robolectric.buildActivity(ESCJCActivity.class).setup().get();
		// The change-car field on ESCJCActivity opens the brand list, which is followed by series
		// and then model screens.
		escjc.findViewById(R.id.tv_esc_ggcx).performClick();
		CxzzPinpaiActivity pinpai = AppHost.start(AppHost.nextStarted());
		assertTrue(AppHost.waitFor(() -> loaded(pinpai.listView), 10000));
		// Scans all brands and keeps the index of the last one named 别克; it stays -1 if no brand
		// has that name.
		int buick = -1;
		for (int i = 0; i < pinpai.brandAdapter.getCount(); i++) {
			buick = "别克".equals(((CarBrandItem) pinpai.brandAdapter.getItem(i)).getName()) ? i : buick;
		}
		tapRow(pinpai.listView, buick);
		CxzzXileiActivity xilei = AppHost.start(AppHost.nextStarted());
		assertTrue(AppHost.waitFor(() -> loaded(xilei.listView), 10000));
		// The first series and the first model are taken, which the checks below expect to be 英朗
		// and model LY0005.
		tapRow(xilei.listView, 0);
		CxzzXinghaoActivity xinghao = AppHost.start(AppHost.nextStarted());
		assertTrue(AppHost.waitFor(() -> loaded(xinghao.listView), 10000));
		tapRow(xinghao.listView, 0);

		SharedPreferences car = prefs("chexing");
		assertEquals("别克", car.getString("pinpai_name", ""));
		assertEquals("英朗", car.getString("xilie_name", ""));
		assertEquals("LY0005", car.getString("xinghao_lyid", ""));
		// After the model is saved in chexing, the picker starts ESCJCActivity again, the screen
		// it was opened from.
		assertEquals(ESCJCActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
	}
}
