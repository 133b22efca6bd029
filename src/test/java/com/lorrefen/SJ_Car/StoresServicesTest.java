/*
 * Checks the store list, store detail and map, reviews and after-sales screens against the backend
 * that AppHost starts. The stores test sets the amap.lat and amap.lng system properties as the
 * location fix, checks the list order and map marker against it, and clears them in a finally
 * block so later tests do not see them. Other tests start a screen from a hand-built intent, as
 * the previous screen would have sent it. They then wait for its data, its dialog or the intent it
 * starts.
 */
package com.lorrefen.SJ_Car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.model.ReviewRecord;
import app.model.StoreInfo;

@RunWith(RobolectricTestRunner.class)
public class StoresServicesTest {

	private static void tapRow(ListView list, int position) {
		// Like PackagesOilTest.tapItem: the row view is built from the adapter so listeners get a
		// real view.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Stores come sorted by distance from the fix; a store shows its majors and opens its map. */
	@Test
	public void storesSortedFromFixDetailOpensMap() {
		AppHost.startBackend();
		System.setProperty("amap.lat", "31.2215");
		System.setProperty("amap.lng", "121.5447");
		try {
			StoresActivity stores = Robolectric.buildActivity(StoresActivity.class).setup().get();
			ListView list = stores.findViewById(R.id.stores_listview);
			assertTrue(AppHost.waitFor(() -> list.getAdapter() != null, 10000));
			List<String> names = new ArrayList<>();
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				// Keeps only the branch part of each name by removing everything up to "(" and the
				// closing "店)". For example "…(浦东张江店)" gives "浦东张江".
				names.add(((StoreInfo) list.getAdapter().getItem(i)).getName().replaceAll(".*\\(|店\\)", ""));
			}
			// Nearest first from the fix, with the store in another city last.
			assertEquals(Arrays.asList("浦东张江", "静安大宁", "徐汇漕河泾", "杭州西湖"), names);

			tapRow(list, 0);
			StoreDetailsActivity detail = AppHost.start(AppHost.nextStarted());
			TextView major1 = detail.findViewById(R.id.sd_major1);
			assertTrue(AppHost.waitFor(() -> major1.getText().length() > 0, 10000));
			assertEquals("常规保养", major1.getText().toString());
			assertEquals("轮胎服务", ((TextView) detail.findViewById(R.id.sd_major3)).getText().toString());
			// The fourth major slot is INVISIBLE rather than GONE, so it keeps its space in the
			// layout.
			assertEquals(View.INVISIBLE, detail.findViewById(R.id.sd_ll_major4).getVisibility());

			detail.findViewById(R.id.sd_dt).performClick();
			MapActivity map = AppHost.start(AppHost.nextStarted());
			AMap aMap = ((MapView) map.findViewById(R.id.map)).getMap();
			// Markers appear after the map is set up, hence the wait before reading them.
			assertTrue(AppHost.waitFor(() -> !aMap.getMapScreenMarkers().isEmpty(), 5000));
			Marker marker = aMap.getMapScreenMarkers().get(0);
			assertEquals(31.2215, marker.getPosition().latitude, 1e-6);
			assertEquals(121.5447, marker.getPosition().longitude, 1e-6);
		} finally {
			// Cleared even when an assertion fails, so the fix never leaks into another test.
			System.clearProperty("amap.lat");
			System.clearProperty("amap.lng");
		}
	}

	/** A store's detail opened with no network lets its loading dialog go. */
	@Test
	public void storeDetailWithoutNetworkEndsItsLoading() {
		AppHost.startBackend();
		Context app = RuntimeEnvironment.getApplication();
		// With no active default network, the detail must still dismiss its loading dialog.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		Intent intent = new Intent(app, StoreDetailsActivity.class).putExtra("store_id", "1");
		Robolectric.buildActivity(StoreDetailsActivity.class, intent).setup();
		assertTrue(AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
	}

	/** A store's reviews show a first page of ten; pulling up appends the next page. */
	@Test
	public void storeReviewsPageOn() {
		AppHost.startBackend();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class)
				.putExtra("flag", "0").putExtra("id", "2");
		EvaluationActivity eva = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
		assertTrue(AppHost.waitFor(() -> eva.adapter != null && eva.adapter.getCount() == 10, 10000));
		// onRefresh is called directly instead of pulling. Page two holds the 11th review, which
		// is appended after the first ten.
		eva.onRefresh((PullToRefreshListView) eva.findViewById(R.id.eva_listview));
		assertTrue(AppHost.waitFor(() -> eva.adapter.getCount() == 11, 10000));
		// Index 10 is the only review on page two.
		assertEquals("环境整洁", ((ReviewRecord) eva.adapter.getItem(10)).getValue8());
	}

	/** An after-sales provider of the chosen city opens its detail, which calls its number. */
	@Test
	public void afterSalesDetailCalls() {
		AppHost.startBackend();
		// Only the city id is written; the after-sales list is asked for by it.
		RuntimeEnvironment.getApplication().getSharedPreferences("homedw", 0).edit().putString("xzcity_id", "1").commit();
		AfterSalesActivity afterSales = Robolectric.buildActivity(AfterSalesActivity.class).setup().get();
		ListView list = afterSales.findViewById(R.id.as_listview);
		assertTrue(AppHost.waitFor(() -> list.getAdapter() != null, 10000));
		assertEquals(2, list.getAdapter().getCount());

		tapRow(list, 0);
		AfterSalesDetailsActivity detail = AppHost.start(AppHost.nextStarted());
		assertTrue(AppHost.texts(detail).containsAll(Arrays.asList("浦东钣喷中心", "上海市浦东新区川沙路500号")));
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.asd_vp)).getAdapter().getCount());
		detail.findViewById(R.id.asd_tell).performClick();
		Intent call = AppHost.nextStarted();
		// ACTION_CALL places the call directly, unlike ACTION_DIAL. Its data is the provider's
		// number as a tel: URI.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:021-58001234", call.getDataString());
	}
}
