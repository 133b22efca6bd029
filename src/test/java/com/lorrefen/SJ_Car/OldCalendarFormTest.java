/*
 * Drives the two older order forms end to end in Robolectric against the test backend that AppHost
 * starts. Each test first writes the shared-preference files the form reads at start-up: the city,
 * the member and the offer chosen on the previous screen. It then taps through the screens in the
 * order a user would, taking each started Intent from AppHost.nextStarted and opening it with
 * AppHost.start. Finally it checks what the form shows against the order the backend stored for
 * uid 1.
 */
package com.lorrefen.SJ_Car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.common.AppUtils;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.application.MyApplication;


/** The older order forms book through CalendarActivity. */
@RunWith(RobolectricTestRunner.class)
public class OldCalendarFormTest {

	/**
	 * The application context whose SharedPreferences every test writes and the activities read.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/** The promotion form's date opens the calendar; a day and a slot come back; a bad phone is refused, then the order is placed. */
	@Test
	public void promotionFormBooksThroughTheCalendar() throws Exception {
		// The backend must be running before any activity is built, because the forms and the
		// calendar load from it during setup.
		AppHost.startBackend();
		// The form reads its city and member from these files in onCreate, so they must be
		// committed before buildActivity.
		app.getSharedPreferences("homedw", 0).edit().putString("xzcity", "上海").putString("xzcity_id", "1").commit();
		app.getSharedPreferences("grzx", 0).edit().putString("uid", "1").putString("username", "13800138000")
				.putString("integral", "500").commit();
		// what the promotion detail leaves for its form: promotion 2 at 88.00
		app.getSharedPreferences("cxzqtijiao", 0).edit().putString("meal_id", "2").putString("prices", "88.00").commit();

		// Tapping the date field does not show a picker in place; it starts CalendarActivity, and
		// the toActivity extra tells the calendar which form to return to.
		CxzqTxxxActivity first = Robolectric.buildActivity(CxzqTxxxActivity.class).setup().get();
		first.findViewById(R.id.tv_cxzq_riqi).performClick();
		Intent toCalendar = AppHost.nextStarted();
		assertEquals("cxzq", toCalendar.getStringExtra("toActivity"));
		CalendarActivity calendar = AppHost.start(toCalendar);

		// it opens on this month: go to next month and take its 1st
		Calendar now = Calendar.getInstance();
		// The header is formatted like 2025年03月 for this month, so the test compares against the
		// same %tY年%<tm月 pattern built from the current clock.
		assertEquals(String.format("%tY年%<tm月", now), ((TextView) calendar.findViewById(R.id.calendarCenter)).getText().toString());
		calendar.findViewById(R.id.calendarRight).performClick();
		now.add(Calendar.MONTH, 1);
		String day = String.format("%tY-%<tm-01", now);
		ViewGroup grid = (ViewGroup) calendar.findViewById(R.id.calendar);
		// The 1st of a month always lies in the grid's first week row, so only the child at index
		// 1 is searched for the cell showing 1.
		for (int cell = 0; cell < 7; cell++) {
			TextView dayView = (TextView) ((ViewGroup) grid.getChildAt(1)).getChildAt(cell);
			if ("1".equals(dayView.getText().toString())) {
				dayView.performClick();
			}
		}
		RadioGroup slots = (RadioGroup) calendar.findViewById(R.id.rg_yyrq);
		// Slots load asynchronously after a day is picked, and the test waits until four radio
		// buttons exist; index 1, the second slot, is the one later shown as 11:00-13:00.
		assertTrue(AppHost.waitFor(() -> slots.getChildCount() == 4, 10000));
		slots.getChildAt(1).performClick();
		calendar.findViewById(R.id.qd).performClick();

		// Confirming in the calendar starts a fresh CxzqTxxxActivity, which must show the day and
		// slot handed back rather than the instance opened earlier.
		CxzqTxxxActivity form = AppHost.start(AppHost.nextStarted());
		assertEquals(day, ((TextView) form.findViewById(R.id.tv_cxzq_riqi)).getText().toString());
		assertEquals("11:00-13:00", ((TextView) form.findViewById(R.id.tv_cxzq_shijian)).getText().toString());
		((EditText) form.findViewById(R.id.et_cxzq_name)).setText("张明");
		((EditText) form.findViewById(R.id.et_cxzq_dizhi)).setText("上海市徐汇区漕溪北路88号");
		((EditText) form.findViewById(R.id.et_cxzq_shoujihaoma)).setText("1380013800");
		form.findViewById(R.id.tv_cxzq_tijiao).performClick();
		// The ten-digit 1380013800 is one digit short of the eleven used for the member, so the
		// form shows a toast and sends nothing.
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		// Settling for a second gives any stray request time to start an activity, so the null
		// check below means nothing was started at all.
		AppHost.settle(1000);
		assertNull(AppHost.nextStarted());

		((EditText) form.findViewById(R.id.et_cxzq_shoujihaoma)).setText("13800138000");
		form.findViewById(R.id.tv_cxzq_tijiao).performClick();
		Intent[] done = new Intent[1];
		// The one-element array lets the polling lambda keep the Intent it took, since a lambda
		// cannot assign a local variable.
		assertTrue(AppHost.waitFor(() -> (done[0] = AppHost.nextStarted()) != null, 10000));
		assertEquals(TzPageActivity.class.getName(), done[0].getComponent().getClassName());

		// The newest stored order for uid 1 must carry source 3, the calendar's day and slot, and
		// the 88.00 price the promotion detail left.
		JSONObject order = AppHost.newestOrder("1");
		assertEquals("3", order.getString("order_source"));
		assertEquals(day, order.getString("ytime"));
		assertEquals("11:00-13:00", order.getString("yyname"));
		assertEquals("88.00", order.getString("goods_amount"));
	}

	/** The older home-beauty form: a coupon lowers the total shown; ticking points alone then drops it, and the order charges the total shown. */
	@Test
	public void beautyFormChargesTheTotalShown() throws Exception {
		AppHost.startBackend();
		app.getSharedPreferences("homedw", 0).edit().putString("xzcity", "上海").putString("xzcity_id", "1").commit();
		SharedPreferences grzx = app.getSharedPreferences("grzx", 0);
		grzx.edit().putString("uid", "1").putString("username", "13800138000").commit();
		AppUtils.sendPhone(app, "13800138000");
		// sendPhone fills the member's E-value into grzx in the background; the form needs it, so
		// the test waits for the key before going on.
		assertTrue(AppHost.waitFor(() -> grzx.contains("evalue"), 10000));
		MyApplication.isLoggedIn = true;
		// beauty 3 at 158.00, 10.00 of it payable in E-value
		app.getSharedPreferences("smmrtijiao", 0).edit().putString("meal_id", "3").putString("prices", "158.00")
				.putString("discount_amount", "10.00").putString("beauty_nexus", "0").commit();
		// Activating this coupon code for uid 1 before the form opens puts the coupon in the list
		// the coupon screen shows.
		Map<String, String> code = new HashMap<String, String>();
		code.put("eno", "CPCODE20250002");
		code.put("uid", "1");
		new HttpClientHelper().request(AppUtils.SERVICE_BASE_URL + "active_coupon", code, app);

		ActivityController<SmmrTxxxActivity> controller = Robolectric.buildActivity(SmmrTxxxActivity.class).setup();
		SmmrTxxxActivity form = controller.get();
		form.findViewById(R.id.smmr_yhq).performClick();
		AppHost.pickCoupon(AppHost.start(AppHost.nextStarted()), "通用50元券");
		// Pausing and resuming makes the form read the coupon picked on the other screen, as it
		// would when the user comes back to it; 158.00 less the 50.00 coupon gives 108.00.
		controller.pause().resume();
		TextView total = form.findViewById(R.id.tv_smmr_zongjia);
		assertEquals("108.00", total.getText().toString());

		// Ticking points after the coupon drops the coupon, so the total can change from 108.00;
		// the final check reads the total at submit time instead of a fixed number.
		form.findViewById(R.id.cb_smmr_jifen).performClick();
		((EditText) form.findViewById(R.id.et_smmr_name)).setText("张明");
		((EditText) form.findViewById(R.id.et_smmr_dizhi)).setText("上海市徐汇区漕溪北路88号");
		form.findViewById(R.id.tv_smmr_riqi).performClick();
		form.findViewById(R.id.wv_qd1).performClick();
		// The newest order number is taken before submitting so the wait below can tell that a new
		// order was stored.
		String before = AppHost.newestOrderSn("1");
		form.findViewById(R.id.tv_smmr_tijiao).performClick();
		assertTrue(AppHost.waitFor(() -> !before.equals(AppHost.newestOrderSn("1")), 10000));
		assertEquals(total.getText().toString(), AppHost.newestOrder("1").getString("goods_amount"));
	}
}
