/*
 * Robolectric tests of the my-orders screen against the backend that AppHost starts, run as member
 * uid 1 with external storage reported as mounted. Orders are either taken from the backend's own
 * data or created through the service's suborder action with call. A test then finds an order on a
 * tab's ListView by its number with row, which binds a row view from the adapter; status asserts
 * the row's text before that view is clicked. Results are checked on screen, through toasts and
 * list reloads, and in the stored order from AppHost.storedOrder. BillingStandIn's paying flag,
 * set by one test, is cleared after every test.
 */
package com.lorrefen.SJ_Car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.AppUtils;
import app.init.HttpClientHelper;
import app.model.PreMemberOrder;
import billing.BillingStandIn;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

	/**
	 * Orders already present in the backend's data: one that can be reviewed and one that carries
	 * a courier number.
	 */
	private static final String REVIEWABLE = "2025060100001";
	private static final String COURIER = "2025061500002";
	/**
	 * QB is the list on tab 0, DZF the one checked on tab 1 and DPJ the one on tab 3.
	 */
	private static final int QB = R.id.my_dingdan_qb_listView, DZF = R.id.my_dingdan_dzf_listView, DPJ = R.id.my_dingdan_dpj_listView;

	@Before
	public void setUp() {
		AppHost.startBackend();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		RuntimeEnvironment.getApplication().getSharedPreferences("grzx", 0).edit().putString("uid", "1").commit();
	}

	@After
	public void tearDown() {
		BillingStandIn.setPaying(false);
	}

	/** The tabs sort the orders by state; a cancelled order leaves "to pay"; a long press copies the courier number. */
	@Test
	public void ordersByStateCancelAndCopy() throws Exception {
		// Destatus "0" makes an unpaid order with no deposit; it must appear on tab 1, while the
		// courier order appears only on tab 0.
		String sn = newOrder("0");
		MyDingdanActivity orders = open(1);
		assertTrue(AppHost.waitFor(() -> row(orders, DZF, sn) != null, 5000));
		assertNull(row(orders, DZF, COURIER));
		assertTrue(AppHost.waitFor(() -> row(orders, QB, COURIER) != null, 5000));
		// A long press opens a dialog whose positive button copies the courier number; the
		// clipboard is then checked for it.
		row(orders, QB, COURIER).findViewById(R.id.tv_my_dingdan_yysj).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppHost.waitFor(() -> "文本已复制到粘贴板".equals(ShadowToast.getTextOfLatestToast()), 2000));
		assertEquals("SF1234567890", ((ClipboardManager) orders.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

		// The tab may be empty, so loaded accepts either a set adapter or the visible empty
		// placeholder.
		orders.findViewById(R.id.text4).performClick();
		assertEquals(3, orders.viewPager.getCurrentItem());
		assertTrue(AppHost.waitFor(() -> loaded(orders, DPJ, R.id.ll_f_dpj), 5000));
		assertNull(row(orders, DPJ, COURIER));

		// The cancel button must read 取消订单 before the tap; after the confirm, the stored
		// order_status becomes "-1".
		status(row(orders, DZF, sn), R.id.tv_my_dingdan_zt3, "取消订单").performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.qx_dingdan_yes).performClick();
		assertTrue(AppHost.waitFor(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertEquals("-1", AppHost.storedOrder(sn).getString("order_status"));
		// The cancel starts a fresh order list; in it the order shows 已取消 on tab 0 and is absent
		// from tab 1.
		MyDingdanActivity again = AppHost.start(AppHost.nextStarted());
		assertTrue(AppHost.waitFor(() -> row(again, QB, sn) != null && loaded(again, DZF, R.id.ll_f_dzf), 5000));
		status(row(again, QB, sn), R.id.tv_my_dingdan_zt3, "已取消");
		assertNull(row(again, DZF, sn));
	}

	/** Pay again: a deposit order pays its deposit, then its balance under the order number plus "y". */
	@Test
	public void depositThenBalanceFromOrderList() throws Exception {
		// Destatus "1" splits the 399.00 order into a 100.00 deposit and a balance.
		String sn = newOrder("1");
		// Turned on before any pay tap; tearDown turns it off again.
		BillingStandIn.setPaying(true);
		MyDingdanActivity orders = open(1);
		assertTrue(AppHost.waitFor(() -> row(orders, DZF, sn) != null, 5000));
		status(row(orders, DZF, sn), R.id.tv_my_dingdan_zt1, "去支付(押金)100.00元").performClick();
		// started() polls because the payment page may be launched only after asynchronous work;
		// the deposit then leaves pay_status "1".
		assertEquals(TzPageActivity.class.getName(), started().getComponent().getClassName());
		assertEquals("1", AppHost.storedOrder(sn).getString("pay_status"));

		MyDingdanActivity balance = open(1);
		assertTrue(AppHost.waitFor(() -> row(balance, DZF, sn) != null, 5000));
		// The balance is 399.00 − 100.00 = 299.0, shown with one decimal; paying it moves destatus
		// to "2".
		status(row(balance, DZF, sn), R.id.tv_my_dingdan_zt1, "去支付(余款)299.0元").performClick();
		assertTrue(AppHost.waitFor(() -> "2".equals(AppHost.storedOrder(sn).optString("destatus")), 5000));
	}

	/** A store review with a photo is stored and the order leaves "to review". */
	@Test
	public void storeReviewWithPhoto() throws Exception {
		MyDingdanActivity orders = open(3);
		assertTrue(AppHost.waitFor(() -> row(orders, DPJ, REVIEWABLE) != null, 5000));
		status(row(orders, DPJ, REVIEWABLE), R.id.tv_my_dingdan_zt3, "去评价").performClick();
		MyDdQpjActivity review = AppHost.start(AppHost.nextStarted());
		// The first bar gets 5 and the other three get 4, so the mean is (5+4+4+4)/4 = 4.25, the
		// evalu_score asserted below.
		int[] bars = {R.id.dd_pj_OnTime, R.id.dd_pj_service, R.id.dd_pj_technology, R.id.dd_pj_environment};
		for (int i = 0; i < bars.length; i++) {
			((RatingBar) review.findViewById(bars[i])).setRating(i == 0 ? 5 : 4);
		}
		((EditText) review.findViewById(R.id.dd_pj_content)).setText("师傅很专业");

		// Photo slot 1 launches the picker with index extra "1".
		review.findViewById(R.id.dd_pj_image1).performClick();
		Intent pick = AppHost.nextStarted();
		assertEquals("1", pick.getStringExtra("index"));
		DdPjSelectPicActivity picker = AppHost.start(pick);
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// A 40×30 PNG is registered under a content Uri so the picker can read it as the chosen
		// photo.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(picker.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		// The Uri is fed back as the result of the picker's own request, and the picker's result
		// is then passed on to the review screen.
		shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(photo));
		shadowOf(review).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// photoPath1 is filled asynchronously, so the test polls until it is non-empty.
		assertTrue(AppHost.waitFor(() -> !review.photoPath1.isEmpty(), 5000));

		review.findViewById(R.id.dd_pj_ll).performClick();
		assertTrue(AppHost.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
		// Content, score and pic1 of the stored store review are joined with "|" so one assert
		// checks all three.
		JSONObject mine = new JSONObject(call("get_store_eva", "id", "1")).getJSONArray("return").getJSONObject(0);
		assertEquals("师傅很专业|4.25|" + review.photoPath1, mine.getString("content") + "|" + mine.getString("evalu_score")
				+ "|" + mine.getString("pic1"));
		assertEquals("1", AppHost.storedOrder(REVIEWABLE).getString("evalu_status"));
		// The review starts a new order list; index 3 makes it open on the review tab, where the
		// order must now be absent.
		MyDingdanActivity after = AppHost.start(AppHost.nextStarted().putExtra("index", 3));
		assertTrue(AppHost.waitFor(() -> loaded(after, DPJ, R.id.ll_f_dpj), 5000));
		assertNull(row(after, DPJ, REVIEWABLE));
	}

	/** An item review without text, then without a score, is refused and nothing is stored. */
	@Test
	public void reviewWithoutTextOrScoreIsRefused() throws Exception {
		MyDingdanActivity orders = open(0);
		assertTrue(AppHost.waitFor(() -> row(orders, QB, COURIER) != null, 5000));
		status(row(orders, QB, COURIER), R.id.tv_my_dingdan_zt3, "去评价").performClick();
		MyDdQpjActivity review = AppHost.start(AppHost.nextStarted());
		// Empty text is refused first; with text but no rating, the score toast follows; both
		// checks run at once.
		review.findViewById(R.id.dd_pj_ll).performClick();
		assertEquals("请您填写评价内容", ShadowToast.getTextOfLatestToast());
		((EditText) review.findViewById(R.id.dd_pj_content)).setText("油品不错");
		review.findViewById(R.id.dd_pj_ll).performClick();
		assertEquals("请您给我们一点点评价", ShadowToast.getTextOfLatestToast());
		// After a pause, evalu_status still "0" shows that neither refused attempt stored a
		// review.
		AppHost.settle(500);
		assertEquals("0", AppHost.storedOrder(COURIER).getString("evalu_status"));
	}

	/**
	 * Polls nextStarted until an intent appears, for launches that happen after asynchronous work.
	 */
	private static Intent started() {
		Intent[] next = new Intent[1];
		assertTrue(AppHost.waitFor(() -> (next[0] = AppHost.nextStarted()) != null, 5000));
		return next[0];
	}

	/** My orders as MyActivity's order listeners open it, on tab index. */
	private static MyDingdanActivity open(int index) {
		return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyDingdanActivity.class).putExtra("index", index));
	}

	private static TextView status(View row, int id, String text) {
		TextView view = (TextView) row.findViewById(id);
		assertEquals(text, view.getText().toString());
		return view;
	}

	/**
	 * True once the tab has finished loading, whether into an adapter or into its empty
	 * placeholder.
	 */
	private static boolean loaded(Activity activity, int listId, int emptyId) {
		return ((ListView) activity.findViewById(listId)).getAdapter() != null
				|| activity.findViewById(emptyId).getVisibility() == View.VISIBLE;
	}

	/** The bound row of the order with this number, or null. */
	private static View row(Activity activity, int listId, String sn) {
		// A missing list or unset adapter yields null rather than throwing, so callers can poll
		// with waitFor.
		ListView list = (ListView) activity.findViewById(listId);
		ListAdapter adapter = list == null ? null : list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (sn.equals(((PreMemberOrder) adapter.getItem(i)).getOrderSn())) {
				return adapter.getView(i, null, list);
			}
		}
		return null;
	}

	/** An unpaid dashcam order (399.00, deposit 100.00 when destatus is 1) of member 1, made by suborder. */
	private static String newOrder(String destatus) throws Exception {
		// The new order's number is read from the reply's return.order_sn; a reply without it
		// throws JSONException and fails the test.
		return new JSONObject(call("suborder", "user_id", "1", "order_source", "7", "meal_id", "1", "pay", "4",
				"destatus", destatus)).getJSONObject("return").getString("order_sn");
	}

	private static String call(String action, String... keyValues) {
		Map<String, String> params = new HashMap<String, String>();
		// Pairs arguments as key, value, key, value; an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put(keyValues[i], keyValues[i + 1]);
		}
		return new HttpClientHelper().request(AppUtils.SERVICE_BASE_URL + action, params, null);
	}
}
