package com.lorrefen.SJ_Car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import app.common.AppUtils;
import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.fragment.MaintenanceFragment;

/** Choose a car, the maintenance basket, confirm and submit, a coupon on the order. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceOrderTest {

	@Before
	public void freshStart() {
		MaintenanceFragment.needReload = true;
		AppHost.startBackend();
	}

	/** Brand, series and model from the stand-in; the car is saved in "chexing" and SMBY shows it. */
	@Test
	public void choosesACar() {
		CarModelsActivity cm = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), CarModelsActivity.class)
				.putExtra("goActivity", "by"));
		AppHost.pickCar(cm, "奥迪");

		assertTrue(cm.isFinishing());
		SharedPreferences chexing = cm.getSharedPreferences("chexing", 0);
		assertEquals("A4L", chexing.getString("xilie_name", null));
		assertEquals("LY0001", chexing.getString("xinghao_lyid", null));
		SMBYActivity smby = AppHost.start(AppHost.nextStarted());
		assertEquals("奥迪 2015款 1.8T 舒适型", text(smby, R.id.by_cx));
	}

	/**
	 * The basket for the car, a quantity raised, the 4 L oil replaced through ByGh; the total follows, + after the
	 * replacement too, and the order holds it. In 三滤更换 + after a removal follows the total shown.
	 */
	@Test
	public void buildsTheBasket() throws Exception {
		SMBYActivity smby = basket();
		smby.findViewById(R.id.xby_bj).performClick();
		ListView rows = smby.findViewById(R.id.xby_listview);
		AppHost.settle(300);
		rows.getChildAt(1).findViewById(R.id.item_bybj_jia).performClick();
		assertEquals("652.00", text(smby, R.id.xby_price));

		rows.getChildAt(0).findViewById(R.id.item_bybj_gh).performClick();
		Intent toGh = shadowOf(smby).getNextStartedActivityForResult().intent;
		ByGhActivity gh = AppHost.start(toGh);
		((ListView) gh.findViewById(R.id.by_gh_list)).performItemClick(null, 4, 4);
		shadowOf(smby).receiveResult(toGh, shadowOf(gh).getResultCode(), shadowOf(gh).getResultIntent());
		// the 4 L and 1 L packs of the chosen oil (368 + 98) and the oil filter (38)
		assertEquals("504.00", text(smby, R.id.xby_price));
		smby.findViewById(R.id.xby_bj).performClick();
		AppHost.settle(300);
		rows.getChildAt(0).findViewById(R.id.item_bybj_jia).performClick();
		assertEquals("872.00", text(smby, R.id.xby_price));
		OrderDetermineActivity od = openOrder(smby).get();
		od.findViewById(R.id.od_shsm).performClick();
		assertEquals(text(smby, R.id.xby_price), submit(od).getString("items_total"));

		smby.findViewById(R.id.by_ll_d).performClick();
		assertTrue(AppHost.waitFor(() -> "755.00".equals(text(smby, R.id.dby_price)), 10000));
		smby.findViewById(R.id.dby_bj).performClick();
		AppHost.settle(300);
		ListView parts = smby.findViewById(R.id.dby_listview);
		parts.getChildAt(1).findViewById(R.id.item_bybj_sc).performClick();
		parts.getChildAt(0).findViewById(R.id.item_bybj_jia).performClick();
		// less the 108.00 1 L pack, plus one more 398.00 4 L pack
		assertEquals("1045.00", text(smby, R.id.dby_price));
	}

	/** Deleting the 4 L oil (id 1, as the oil filter's) in either basket leaves the total of the rows still listed. */
	@Test
	public void removingTheOilKeepsTheTotalOfTheRowsLeft() {
		SMBYActivity smby = basket();
		smby.findViewById(R.id.xby_bj).performClick();
		AppHost.settle(300);
		ListView rows = smby.findViewById(R.id.xby_listview);
		rows.getChildAt(0).findViewById(R.id.item_bybj_sc).performClick();
		assertEquals(sum(rows), text(smby, R.id.xby_price));

		smby.findViewById(R.id.by_ll_d).performClick();
		assertTrue(AppHost.waitFor(() -> "755.00".equals(text(smby, R.id.dby_price)), 10000));
		smby.findViewById(R.id.dby_bj).performClick();
		AppHost.settle(300);
		ListView parts = smby.findViewById(R.id.dby_listview);
		parts.getChildAt(0).findViewById(R.id.item_bybj_sc).performClick();
		assertEquals(sum(parts), text(smby, R.id.dby_price));
	}

	private static String sum(ListView rows) {
		java.math.BigDecimal total = java.math.BigDecimal.ZERO.setScale(2);
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			app.model.PreOnlineProductItem item = (app.model.PreOnlineProductItem) rows.getAdapter().getItem(i);
			total = total.add(new java.math.BigDecimal(item.getSalesPrice()).multiply(java.math.BigDecimal.valueOf(item.getNum())));
		}
		return total.toString();
	}

	/** Another store from the list, no time refused, then a time slot; the order holds what was shown. */
	@Test
	public void submitsTheOrder() throws Exception {
		ActivityController<OrderDetermineActivity> c = openOrder(basket());
		OrderDetermineActivity od = c.get();
		assertEquals("配送到汽车服务中心(静安大宁店)", text(od, R.id.od_mdName));
		od.findViewById(R.id.od_ll_md).performClick();
		Intent toStores = shadowOf(od).getNextStartedActivityForResult().intent;
		StoreListActivity stores = AppHost.start(toStores);
		((ListView) stores.findViewById(R.id.sl_listview)).performItemClick(null, 0, 0);
		c.pause();
		shadowOf(od).receiveResult(toStores, Activity.RESULT_OK, shadowOf(stores).getResultIntent());
		c.resume();
		assertEquals("配送到汽车服务中心(徐汇漕河泾店)", text(od, R.id.od_mdName));

		od.findViewById(R.id.sd_gm).performClick();
		assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
		od.findViewById(R.id.od_ll_sj1).performClick();
		od.yearWheel.setCurrentItem(1);
		od.findViewById(R.id.wv_qd1).performClick();
		assertTrue(AppHost.waitFor(() -> od.timeWheel != null, 10000));
		od.findViewById(R.id.wv_qd2).performClick();
		assertEquals("09:00-11:00", text(od, R.id.od_sj));

		JSONObject order = submit(od);
		assertEquals(text(od, R.id.od_price), order.getString("goods_amount"));
		assertEquals("2", order.getString("store_id"));
		assertEquals(text(od, R.id.od_rq), order.getString("ytime"));
	}

	/** The coupon replaces points and E-coins and lowers the amount by its value; the order carries it. */
	@Test
	public void couponLowersTheAmount() throws Exception {
		ActivityController<OrderDetermineActivity> c = openOrder(basket());
		OrderDetermineActivity od = c.get();
		od.findViewById(R.id.sd_djq).performClick();
		TxxxYouhuiquanActivity yhq = AppHost.start(AppHost.nextStarted());
		ListView coupons = yhq.findViewById(R.id.txxx_yhq_listview);
		assertTrue(AppHost.waitFor(() -> coupons.getChildCount() > 0, 10000));
		coupons.performItemClick(coupons.getChildAt(0), 0, 0);
		yhq.findViewById(R.id.txxx_yhq_qd).performClick();
		assertTrue(yhq.isFinishing());
		c.pause().resume();
		AppHost.settle(1000);

		od.findViewById(R.id.od_shsm).performClick();
		// home delivery: 544.00 of goods, no labour fee, less the 20.00 coupon
		assertEquals("524.00", text(od, R.id.od_price));
		JSONObject order = submit(od);
		assertEquals("1", order.getString("coupon_id"));
		assertEquals("524.00", order.getString("goods_amount"));
	}

	/** The car as CarModelsActivity leaves it, then SMBY with its small-maintenance basket loaded. */
	private static SMBYActivity basket() {
		Map<String, String> car = new HashMap<>();
		car.put("pinpai_name", "奥迪");
		car.put("xinghao_name", "2015款 1.8T 舒适型");
		car.put("xinghao_id", "1");
		car.put("xinghao_lyid", "LY0001");
		car.put("grade", "3");
		car.put("rise", "5");
		SharedPreferences.Editor chexing = RuntimeEnvironment.getApplication().getSharedPreferences("chexing", 0).edit();
		car.forEach(chexing::putString);
		chexing.commit();
		MyApplication.carTypeMap = car;
		MyApplication.hasCarTypeSelected = true;
		SMBYActivity smby = Robolectric.buildActivity(SMBYActivity.class).setup().get();
		assertTrue(AppHost.waitFor(() -> "544.00".equals(text(smby, R.id.xby_price)), 10000));
		return smby;
	}

	/** Logged in (the member refreshed as MainActivity does), in Shanghai, with the home page's service prices. */
	private static ActivityController<OrderDetermineActivity> openOrder(SMBYActivity smby) {
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences grzx = app.getSharedPreferences("grzx", 0);
		grzx.edit().putString("uid", "1").putString("username", "13800138000").commit();
		MyApplication.isLoggedIn = true;
		AppUtils.sendPhone(app, "13800138000");
		assertTrue(AppHost.waitFor(() -> grzx.contains("evalue"), 10000));
		app.getSharedPreferences("homedw", 0).edit().putString("xzcity", "上海").putString("xzcity_id", "1").commit();
		app.getSharedPreferences("serviceprice", 0).edit().putString("price1", "50.00").commit();
		smby.findViewById(R.id.xby_js).performClick();
		ActivityController<OrderDetermineActivity> c = Robolectric.buildActivity(OrderDetermineActivity.class,
				AppHost.nextStarted()).setup();
		OrderDetermineActivity od = c.get();
		assertTrue(AppHost.waitFor(() -> text(od, R.id.od_mdName).startsWith("配送到") && od.storeAddresses != null
				&& !od.storeAddresses.isEmpty(), 15000));
		return c;
	}

	/** Taps 提交订单 and returns the new order as the stand-in holds it. */
	private static JSONObject submit(OrderDetermineActivity od) throws Exception {
		String before = AppHost.newestOrderSn("1");
		od.findViewById(R.id.sd_gm).performClick();
		String[] sn = new String[1];
		assertTrue(AppHost.waitFor(() -> !(sn[0] = AppHost.newestOrderSn("1")).isEmpty() && !before.equals(sn[0]), 10000));
		return AppHost.storedOrder(sn[0]);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
