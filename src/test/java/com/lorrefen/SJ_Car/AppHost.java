package com.lorrefen.SJ_Car;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.common.AppUtils;
import app.init.HttpClientHelper;

/** The host's part for tests and the start run: the backend stand-in, the looper, started screens. */
public final class AppHost {

	private AppHost() {
	}

	public static void startBackend() {
		backend.BackendServer.start();
	}

	/** Runs the main looper (its clock too) while worker threads work, until cond holds or ms pass. */
	public static boolean waitFor(BooleanSupplier cond, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (cond.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return false;
	}

	public static void settle(long ms) {
		waitFor(() -> false, ms);
	}

	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the activity that an intent names, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The intent of a TabActivity's current tab (Robolectric records it and starts nothing). */
	public static Intent currentTabIntent(TabActivity activity) {
		return shadowOf(shadowOf(activity.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
	}

	/** In the car picker, taps the brand named, then the first series and the first model, as a person does. */
	public static void pickCar(CarModelsActivity cm, String brand) {
		assertTrue("no brands", waitFor(() -> cm.listView.getAdapter() != null, 10000));
		int row = 0;
		while (!brand.equals(cm.items.get(row).getName())) {
			row++;
		}
		cm.listView.performItemClick(null, row, row);
		for (int id : new int[] { R.id.xilei_listView, R.id.xh_listView }) {
			assertTrue("no series or models", waitFor(() -> cm.popupWindow != null && cm.popupWindow.isShowing()
					&& cm.popupWindow.getContentView().findViewById(id) != null, 10000));
			((ListView) cm.popupWindow.getContentView().findViewById(id)).performItemClick(null, 0, 0);
		}
	}

	/** On the coupon screen, taps the coupon named and confirms. */
	public static void pickCoupon(TxxxYouhuiquanActivity coupons, String name) {
		assertTrue("no coupon " + name, waitFor(() -> texts(coupons).contains(name), 10000));
		ListView list = coupons.findViewById(R.id.txxx_yhq_listview);
		int row = 0;
		while (!name.equals(((TextView) list.getChildAt(row).findViewById(R.id.txxx_yhq_listview_item_name)).getText().toString())) {
			row++;
		}
		list.performItemClick(list.getChildAt(row), row, row);
		coupons.findViewById(R.id.txxx_yhq_qd).performClick();
	}

	/** A member's newest order as the app's order list reads it (getOrder). */
	public static JSONObject newestOrder(String uid) throws Exception {
		return new JSONObject(new HttpClientHelper().request(AppUtils.SERVICE_BASE_URL + "getOrder",
				Collections.singletonMap("uid", uid), null)).getJSONArray("return").getJSONObject(0);
	}

	/** The number of a member's newest order; "" when he has none. */
	public static String newestOrderSn(String uid) {
		try {
			return newestOrder(uid).getString("order_sn");
		} catch (Exception e) {
			return "";
		}
	}

	/** An order as the stand-in stores it (its own call /stub/order). */
	public static JSONObject storedOrder(String sn) {
		try (InputStream in = new URL(AppUtils.SITE_URL + "/stub/order?order_sn=" + sn).openStream()) {
			return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The texts a screen shows. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0) {
				out.add(t.toString().trim());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}
}
