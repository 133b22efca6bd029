/*
 * Robolectric tests that drive the account screens of member uid 1 against the backend that
 * AppHost.startBackend starts. Each step taps a view and then polls with AppHost.waitFor until a
 * toast, list or adapter reflects the server's reply. Later screens are opened from the intent the
 * previous screen launched (AppHost.nextStarted), so each test follows the same path a user's
 * navigation takes. Helpers find address rows by name, type into fields, drag wheel views with
 * synthetic touches and find the visible fragment of a report tab. Later asserts in a test depend
 * on what earlier steps wrote to the backend, so the steps must run in order.
 */
package com.lorrefen.SJ_Car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
import app.model.PreMemberAddress;
import com.lorrefen.SJ_Car.fragment.CheckBillFragment;
import com.lorrefen.SJ_Car.fragment.InspectionFragment;
import com.lorrefen.SJ_Car.wheelView.WheelView;

/** Addresses, coupons, points, E-value and card, check bills (member uid 1). */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

	/**
	 * Runs before every test: the backend is started first, then uid 1 and a username are written
	 * to the "grzx" preferences, so every screen opens as the same member.
	 */
	@Before
	public void loggedIn() {
		AppHost.startBackend();
		RuntimeEnvironment.getApplication().getSharedPreferences("grzx", 0).edit()
				.putString("uid", "1").putString("username", "13800138000").commit();
	}

	/**
	 * Checks only the latest toast, so it is true only until a newer toast replaces the expected
	 * one; the tests use it as a waitFor poll condition.
	 */
	private static boolean toast(String text) {
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * The addresses arrive asynchronously, so the helper waits up to ten seconds for
	 * addressAdapter to be set before any row or list is read; a failed wait fails the test.
	 */
	private static ManageShippingAddressActivity addressList(Intent intent) {
		ManageShippingAddressActivity list = AppHost.start(intent);
		assertTrue(AppHost.waitFor(() -> list.addressAdapter != null, 10000));
		return list;
	}

	/**
	 * Exact-name linear search that returns the first match, or null when no address has that
	 * name.
	 */
	private static PreMemberAddress named(ManageShippingAddressActivity list, String name) {
		for (Object a : list.addresses) {
			if (name.equals(((PreMemberAddress) a).getName())) {
				return (PreMemberAddress) a;
			}
		}
		return null;
	}

	/**
	 * Builds a fresh row view through the adapter instead of reading a laid-out child of the
	 * ListView, so it works for rows that are not on screen; an unknown name gives indexOf(null),
	 * that is -1.
	 */
	private static View row(ManageShippingAddressActivity list, String name) {
		return list.addressAdapter.getView(list.addresses.indexOf(named(list, name)), null, list.addressList);
	}

	@Test
	public void addEditDefaultAndDeleteAddresses() {
		Intent manage = new Intent(RuntimeEnvironment.getApplication(), ManageShippingAddressActivity.class);
		ManageShippingAddressActivity list = addressList(manage);
		list.findViewById(R.id.msa_add).performClick();
		AddShippingAddressActivity add = AppHost.start(AppHost.nextStarted());
		type(add, R.id.asa_name, "王芳");
		type(add, R.id.asa_hm, "1380013");
		type(add, R.id.asa_address, "世纪大道8号");
		// Opens the region picker and confirms it without moving a wheel, so the address takes
		// whatever region the wheels start on.
		add.findViewById(R.id.asa_ssd).performClick();
		add.findViewById(R.id.asa_qd).performClick();
		add.findViewById(R.id.asa_save).performClick();
		// The seven-digit number is refused before any request is made, so the toast is checked at
		// once; the valid number's save goes to the backend and is polled.
		assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(add, R.id.asa_hm, "13800138001");
		add.findViewById(R.id.asa_save).performClick();
		assertTrue(AppHost.waitFor(() -> toast("新增成功！"), 10000));

		// The list is restarted from the same intent after each change, so it shows the backend's
		// data as it stands after that change.
		list = addressList(manage);
		row(list, "王芳").findViewById(R.id.item_msa_edit).performClick();
		UpdateShippingAddressActivity edit = AppHost.start(AppHost.nextStarted());
		type(edit, R.id.usa_name, "王芳芳");
		edit.findViewById(R.id.usa_save).performClick();
		assertTrue(AppHost.waitFor(() -> toast("修改成功！"), 10000));

		list = addressList(manage);
		row(list, "王芳芳").findViewById(R.id.item_msa_default).performClick();
		assertTrue(AppHost.waitFor(() -> toast("设为默认成功"), 10000));
		// Setting the default relaunches the list itself, so the test reads that started list;
		// afterwards exactly one address, the renamed one, must have defaults "1" and all others
		// "0".
		list = addressList(AppHost.nextStarted());
		for (Object a : list.addresses) {
			PreMemberAddress address = (PreMemberAddress) a;
			assertEquals(address.getName().equals("王芳芳") ? "1" : "0", address.getDefaults());
		}
		// The count is taken before the delete so that the delete must remove exactly one address
		// and leave the renamed default address in place.
		int count = list.addresses.size();
		row(list, "张明").findViewById(R.id.item_msa_delete).performClick();
		assertTrue(AppHost.waitFor(() -> toast("删除成功"), 10000));
		list = addressList(AppHost.nextStarted());
		assertEquals(count - 1, list.addresses.size());
		assertTrue(named(list, "王芳芳") != null);
	}

	/** Drags a region wheel up, as a finger does, until row n sits in its middle. */
	private static void drag(Activity a, int id, int n) {
		// The down, move and up events all share down time 0, so the wheel treats them as one
		// gesture.
		WheelView wheel = (WheelView) a.findViewById(id);
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Each move lifts the finger one pixel above the last, and the loop stops once currentItem
		// reaches n; if the wheel already sits at or past n, only the down and up events are sent.
		while (wheel.getCurrentItem() < n) {
			wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, --y, 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Joins province, city and area with single spaces, the form the asserts compare against; an
	 * unknown name makes named return null and the call throws.
	 */
	private static String region(ManageShippingAddressActivity list, String name) {
		PreMemberAddress address = named(list, name);
		return address.getProvince() + " " + address.getCity() + " " + address.getArea();
	}

	/** Moving only the province wheel saves that province's first city and district, on adding and on editing. */
	@Test
	public void theProvinceWheelAloneGivesTheSavedCityAndDistrict() {
		Intent manage = new Intent(RuntimeEnvironment.getApplication(), ManageShippingAddressActivity.class);
		addressList(manage).findViewById(R.id.msa_add).performClick();
		AddShippingAddressActivity add = AppHost.start(AppHost.nextStarted());
		type(add, R.id.asa_name, "李雷");
		type(add, R.id.asa_hm, "13800138002");
		type(add, R.id.asa_address, "文三路1号");
		add.findViewById(R.id.asa_ssd).performClick();
		// Only the province wheel moves, to row 2; the assert on the saved address then checks
		// that city and district follow as that province's first entries.
		drag(add, R.id.asa_wv_province, 2);
		add.findViewById(R.id.asa_qd).performClick();
		add.findViewById(R.id.asa_save).performClick();
		assertTrue(AppHost.waitFor(() -> toast("新增成功！"), 10000));
		ManageShippingAddressActivity list = addressList(manage);
		assertEquals("浙江省 杭州市 上城区", region(list, "李雷"));

		row(list, "李雷").findViewById(R.id.item_msa_edit).performClick();
		UpdateShippingAddressActivity edit = AppHost.start(AppHost.nextStarted());
		edit.findViewById(R.id.usa_ssd).performClick();
		drag(edit, R.id.usa_wv_province, 3);
		edit.findViewById(R.id.usa_qd).performClick();
		edit.findViewById(R.id.usa_save).performClick();
		assertTrue(AppHost.waitFor(() -> toast("修改成功！"), 10000));
		assertEquals("江苏省 南京市 玄武区", region(addressList(manage), "李雷"));
	}

	@Test
	public void bindingACouponCodeAddsItAndBadCodesAreRefused() {
		// Built through a controller so that the same coupon screen can later be paused and
		// resumed to reload it.
		ActivityController<MyYhqActivity> controller = Robolectric.buildActivity(MyYhqActivity.class).setup();
		MyYhqActivity coupons = controller.get();
		assertTrue(AppHost.waitFor(() -> coupons.unusedList != null, 10000));
		// The count is taken before binding so a successful bind must add exactly one unused
		// coupon.
		int before = coupons.unusedList.size();
		coupons.findViewById(R.id.my_yhq_tobd).performClick();
		MyBdYhqActivity bind = AppHost.start(AppHost.nextStarted());
		type(bind, R.id.myYhq_newid, "NOSUCHCOUPON01");
		bind.findViewById(R.id.myYhq_bd).performClick();
		assertTrue(AppHost.waitFor(() -> toast("您输入的代金券号错误!"), 10000));
		type(bind, R.id.myYhq_newid, "CPCODE20250003");
		bind.findViewById(R.id.myYhq_bd).performClick();
		assertTrue(AppHost.waitFor(() -> toast("激活成功!"), 10000));
		assertTrue(bind.isFinishing());
		// Clearing the list first makes the wait after resume pass only on the reloaded list, not
		// on the stale one.
		coupons.unusedList = null;
		controller.pause().resume();
		assertTrue(AppHost.waitFor(() -> coupons.unusedList != null, 10000));
		assertEquals(before + 1, coupons.unusedList.size());

		// A second bind screen sends the code that was just activated, which the backend now
		// refuses with the already-activated toast.
		MyBdYhqActivity again = Robolectric.buildActivity(MyBdYhqActivity.class).setup().get();
		type(again, R.id.myYhq_newid, "CPCODE20250003");
		again.findViewById(R.id.myYhq_bd).performClick();
		assertTrue(AppHost.waitFor(() -> toast("该代金券已激活!"), 10000));
	}

	@Test
	public void pointsListTheMembersRecords() {
		MyJifenActivity points = Robolectric.buildActivity(MyJifenActivity.class).setup().get();
		assertTrue(AppHost.waitFor(() -> points.adapter != null, 10000));
		assertTrue(points.jifenList.size() > 0);
		// Row 0 is built through the adapter so its order-number field can be compared with the
		// first record's getOrderSn.
		View row = points.adapter.getView(0, null, points.jifenListView);
		assertEquals(((CarModels.IntegralRecord) points.jifenList.get(0)).getOrderSn(), ((TextView) row.findViewById(R.id.tv_my_jifen_ddh)).getText().toString());
	}

	@Test
	public void bindingACardRaisesTheEValue() {
		ActivityController<MyEActivity> controller = Robolectric.buildActivity(MyEActivity.class).setup();
		TextView value = (TextView) controller.get().findViewById(R.id.myE_value);
		assertTrue(AppHost.waitFor(() -> controller.get().adapter != null, 10000));
		// The "元" suffix is stripped before parsing, so "350.00元" becomes 350.0.
		double before = Double.parseDouble(value.getText().toString().replace("元", ""));
		controller.get().findViewById(R.id.myE_tobd).performClick();
		MyBDEActivity bind = AppHost.start(AppHost.nextStarted());
		type(bind, R.id.myE_newid, "ECARD2025000002");
		bind.findViewById(R.id.myE_bd).performClick();
		assertTrue(AppHost.waitFor(() -> toast("绑定成功!"), 10000));
		// The same null-then-resume pattern: the wait after resume passes only once the screen has
		// loaded again with the new balance.
		controller.get().adapter = null;
		controller.pause().resume();
		assertTrue(AppHost.waitFor(() -> controller.get().adapter != null, 10000));
		// The card must add exactly 200 to the balance; the 0.001 tolerance absorbs double
		// rounding.
		assertEquals(before + 200, Double.parseDouble(value.getText().toString().replace("元", "")), 0.001);
	}

	/**
	 * Returns the root view of the fragment of the given class that is currently visible, or null
	 * when no such fragment is visible.
	 */
	private static View tab(MyJcdXqActivity report, Class<?> kind) {
		for (android.app.Fragment f : report.getFragmentManager().getFragments()) {
			if (kind.isInstance(f) && f.isVisible()) {
				return f.getView();
			}
		}
		return null;
	}

	@Test
	public void aCheckBillShowsItsReportAndTheAbnormalOnlyTab() throws Exception {
		MyJcdActivity bills = Robolectric.buildActivity(MyJcdActivity.class).setup().get();
		assertTrue(AppHost.waitFor(() -> bills.adapter != null, 10000));
		bills.jcdListView.performItemClick(null, 0, 0);
		MyJcdXqActivity report = AppHost.start(AppHost.nextStarted());
		// tab 0: abnormal checks only; the spark check reads 正常, so its row is hidden
		assertTrue(AppHost.waitFor(() -> "老化，建议更换".equals(((TextView) tab(report, CheckBillFragment.class)
				.findViewById(R.id.wiper_blade_check)).getText().toString()), 10000));
		assertEquals(View.GONE, tab(report, CheckBillFragment.class).findViewById(R.id._22).getVisibility());
		// what the stand-in stored: no normal check shows on this tab; every other value shows as stored
		Map<String, String> phone = new HashMap<String, String>();
		phone.put("phone", "13800138000");
		// Fetches the same bill straight from the service and takes the first entry of its
		// "return" array, so each stored value can be compared with what the tab shows.
		JSONObject bill = new JSONObject(new HttpClientHelper().request("http://www.carservice.example/index.php/appService/getCheckBill",
				phone, report)).getJSONArray("return").getJSONObject(0);
		for (Iterator<String> keys = bill.keys(); keys.hasNext();) {
			String key = keys.next(), stored = bill.getString(key);
			// Views are looked up by the JSON key used as an id name; keys with no matching view
			// come back null and are skipped by both branches.
			TextView value = (TextView) tab(report, CheckBillFragment.class).findViewById(report.getResources().getIdentifier(key, "id", report.getPackageName()));
			// On this tab a 正常 value may be hidden, but if it is shown it must match; any other
			// non-empty value must be shown and match exactly; empty values are not checked.
			if (value != null && "正常".equals(stored)) {
				assertTrue(key, !value.isShown() || stored.equals(value.getText().toString()));
			} else if (value != null && stored.length() > 0) {
				assertTrue(key, value.isShown() && stored.equals(value.getText().toString()));
			}
		}
		assertTrue(AppHost.texts(report).contains("雨刮片") && !AppHost.texts(report).contains("火花塞"));
		// The other tab holds the full report, where the spark check's 正常 value is shown.
		report.findViewById(R.id.bt_myjcd_xq_qb).performClick();
		assertTrue(AppHost.waitFor(() -> tab(report, InspectionFragment.class) != null && "正常".equals(((TextView) tab(report,
				InspectionFragment.class).findViewById(R.id.spark_check)).getText().toString()), 10000));
	}
}
