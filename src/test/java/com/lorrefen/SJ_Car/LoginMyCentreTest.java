/*
 * Robolectric tests of LoginActivity, MyActivity's rows, log-out, share and menu, and the
 * MyGrxxActivity profile with its avatar upload. loggedIn() writes the member fields a log-in
 * leaves in the grzx preferences and sets MyApplication.isLoggedIn, so screens built afterwards
 * act as for member uid 1. Tests that touch the server start the local backend and read results
 * back through its getPerson action or its /stub/sms_code call. The profile tests drive the
 * picture flow by hand, passing result intents from the gallery to DdPjSelectPicActivity and from
 * it back to MyGrxxActivity.
 */
package com.lorrefen.SJ_Car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.AppUtils;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.application.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

@RunWith(RobolectricTestRunner.class)
public class LoginMyCentreTest {

	/**
	 * Shared by the log-in form, the sms_code lookup and getPerson, so all three refer to the same
	 * member.
	 */
	private static final String PHONE = "13800138000";

	/** The member as a log-in leaves it in "grzx" (member 1 of the stand-in). */
	private static SharedPreferences loggedIn() {
		SharedPreferences grzx = RuntimeEnvironment.getApplication().getSharedPreferences("grzx", 0);
		// pic is left empty here; the keep-avatar test overwrites it with the server's stored path
		// after calling this.
		grzx.edit().putString("uid", "1").putString("username", PHONE).putString("name", "张明").putString("pic", "")
				.putString("integral", "500").putString("evalue", "50.00").putString("yhqnum", "1").commit();
		// A static flag, so it outlives any one activity; tests that need a member set it here,
		// and log-out is checked to clear it.
		MyApplication.isLoggedIn = true;
		return grzx;
	}

	private static String started() {
		return AppHost.nextStarted().getComponent().getClassName();
	}

	/** An empty or wrong code is refused; the code that the stand-in made logs the member in. */
	@Test
	public void logsInWithTheSmsCode() throws Exception {
		AppHost.startBackend();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_phone)).setText(PHONE);
		login.findViewById(R.id.login).performClick();
		// With the phone filled in but the code empty, the log-in is refused with a toast.
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

		// Requesting a code disables the timer button; the code is then read from the backend's
		// sms_code call, polled until it is non-empty.
		login.findViewById(R.id.login_timebutton).performClick();
		String[] code = new String[1];
		assertTrue(AppHost.waitFor(() -> !(code[0] = smsCode()).isEmpty(), 10000));
		assertFalse(login.findViewById(R.id.login_timebutton).isEnabled());

		((EditText) login.findViewById(R.id.login_yzm)).setText(code[0] + "9");
		login.findViewById(R.id.login).performClick();
		assertTrue(AppHost.waitFor(() -> !"请输入验证码".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertFalse(MyApplication.isLoggedIn);

		((EditText) login.findViewById(R.id.login_yzm)).setText(code[0]);
		login.findViewById(R.id.login).performClick();
		// Success finishes the activity, and grzx must then hold uid 1, the phone as username and
		// a yhqnum key.
		assertTrue(AppHost.waitFor(login::isFinishing, 10000));
		assertTrue(MyApplication.isLoggedIn);
		SharedPreferences grzx = login.getSharedPreferences("grzx", 0);
		assertEquals("1", grzx.getString("uid", null));
		assertEquals(PHONE, grzx.getString("username", null));
		assertTrue(grzx.contains("yhqnum"));
	}

	/**
	 * Returns an empty string on any failed read, so the caller's wait keeps polling instead of
	 * failing.
	 */
	private static String smsCode() {
		try (InputStream in = new URL(AppUtils.SITE_URL + "/stub/sms_code?phone=" + PHONE).openStream()) {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next().trim();
		} catch (Exception e) {
			return "";
		}
	}

	/** Logged out, the rows ask for a log-in; logged in, each row opens its screen. */
	@Test
	public void personalCentreRowsOpenTheirScreens() {
		// Built before loggedIn(), so both the account row and the address row start
		// LoginActivity.
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		my.findViewById(R.id.ll_my_login).performClick();
		assertEquals(LoginActivity.class.getName(), started());
		my.findViewById(R.id.ll_my_sa).performClick();
		assertEquals(LoginActivity.class.getName(), started());

		loggedIn();
		// A new instance is built so that it is created with the member already stored.
		my = Robolectric.buildActivity(MyActivity.class).setup().get();
		// Ten rows against six screen classes: rows 0-5 open those classes in order, and rows 6-9
		// all open MyDingdanActivity with index i - 6, that is 0 for the order row and 1 to 3 for
		// the three status buttons.
		int[] rows = { R.id.ll_my_sa, R.id.ll_my_yhq, R.id.ll_my_jcd, R.id.ll_my_E, R.id.ll_my_jifen, R.id.bt_my_grxx,
				R.id.ll_my_dd, R.id.bt_my_dzf, R.id.bt_my_dfh, R.id.bt_my_dpj };
		Class<?>[] screens = { ManageShippingAddressActivity.class, MyYhqActivity.class, MyJcdActivity.class,
				MyEActivity.class, MyJifenActivity.class, MyGrxxActivity.class };
		for (int i = 0; i < rows.length; i++) {
			my.findViewById(rows[i]).performClick();
			Intent intent = AppHost.nextStarted();
			if (i < screens.length) {
				assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			} else {
				assertEquals(MyDingdanActivity.class.getName(), intent.getComponent().getClassName());
				assertEquals(i - screens.length, intent.getIntExtra("index", -1));
			}
		}
	}

	/** Log-out clears the member and the page shows the log-in prompt again. */
	@Test
	public void logOutClearsTheMember() {
		SharedPreferences grzx = loggedIn();
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		assertEquals(PHONE, ((TextView) my.findViewById(R.id.tv_my_login)).getText().toString());
		// Log-out clears every grzx key, not only uid, and hides its own row.
		my.findViewById(R.id.ll_my_close).performClick();
		assertFalse(MyApplication.isLoggedIn);
		assertTrue(grzx.getAll().isEmpty());
		assertEquals("快速登录", ((TextView) my.findViewById(R.id.tv_my_login)).getText().toString());
		assertEquals(View.GONE, my.findViewById(R.id.ll_my_close).getVisibility());
	}

	/** A gallery photo is uploaded as the avatar; the new name and its path come back from getPerson. */
	@Test
	public void profileSavesNameAndAvatar() throws Exception {
		AppHost.startBackend();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		loggedIn();
		RuntimeEnvironment.getApplication().getSharedPreferences("chexing", 0).edit().putString("pinpai_name", "大众")
				.putString("xilie_name", "朗逸").putString("xinghao_name", "2015款").commit();
		MyGrxxActivity grxx = Robolectric.buildActivity(MyGrxxActivity.class).setup().get();
		grxx.findViewById(R.id.iv_my_grxx_tp).performClick();
		// The avatar tap starts DdPjSelectPicActivity for a result; its intent is kept both to
		// build the picker and to answer it later.
		Intent toPicker = shadowOf(grxx).getNextStartedActivityForResult().intent;

		DdPjSelectPicActivity picker = Robolectric.buildActivity(DdPjSelectPicActivity.class, toPicker).setup().get();
		Intent toGallery = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, toGallery.getAction());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A real 40x40 PNG is served for the content URI so decoding succeeds; the refusal test
		// serves plain text instead.
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(picker.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(picker).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(photo));
		assertTrue(picker.isFinishing());
		Intent picked = shadowOf(picker).getResultIntent();
		assertEquals("1", picked.getStringExtra("index"));

		// Returning the picker's result starts the upload; picUrl stays empty until the server
		// returns the new path, which is what the wait polls.
		shadowOf(grxx).receiveResult(toPicker, Activity.RESULT_OK, picked);
		assertTrue(AppHost.waitFor(() -> !"".equals(grxx.picUrl), 10000));
		((EditText) grxx.findViewById(R.id.my_grxx_name)).setText("王新");
		grxx.findViewById(R.id.my_grxx_bc).performClick();
		assertTrue(AppHost.waitFor(grxx::isFinishing, 10000));

		// The saved name and avatar path are checked on the server's copy of the member, not only
		// on screen.
		JSONObject member = member();
		assertEquals("王新", member.getString("name"));
		assertEquals(grxx.picUrl, member.getString("pic"));
	}

	/** The member as the stand-in stores it (getPerson). */
	private static JSONObject member() throws Exception {
		String person = new HttpClientHelper().request(AppUtils.SERVICE_BASE_URL + "getPerson",
				Collections.singletonMap("phone", PHONE), null);
		return new JSONObject(person).getJSONObject("return");
	}

	/** With no car chosen the profile opens with an empty car and asks for one; a name saved alone keeps the avatar. */
	@Test
	public void profileWithoutACarAndANameSavedAloneKeepsTheAvatar() throws Exception {
		AppHost.startBackend();
		// The server's current avatar path is copied into grzx, so the profile starts with it and
		// must still have it after a save that picks no picture.
		String pic = member().getString("pic");
		SharedPreferences grzx = loggedIn();
		grzx.edit().putString("pic", pic).commit();
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		my.findViewById(R.id.bt_my_grxx).performClick();
		ActivityController<MyGrxxActivity> profile = Robolectric.buildActivity(MyGrxxActivity.class, AppHost.nextStarted()).setup();
		MyGrxxActivity grxx = profile.get();
		// With no chexing preferences the car label is empty, and saving is refused with the
		// choose-a-car toast.
		assertEquals("", ((TextView) grxx.findViewById(R.id.my_grxx_showcx)).getText().toString());
		grxx.findViewById(R.id.my_grxx_bc).performClick();
		assertEquals("请点击选择车型", ShadowToast.getTextOfLatestToast());

		grxx.findViewById(R.id.my_grxx_cx).performClick();
		assertEquals(CarModelsActivity.class.getName(), started());
		// The car picker is not driven; its result is written to chexing by hand, and the pause
		// and resume then let the profile read it.
		RuntimeEnvironment.getApplication().getSharedPreferences("chexing", 0).edit().putString("pinpai_name", "大众")
				.putString("xilie_name", "朗逸").putString("xinghao_name", "2015款").commit();
		profile.pause().resume();
		((EditText) grxx.findViewById(R.id.my_grxx_name)).setText("赵新");
		grxx.findViewById(R.id.my_grxx_bc).performClick();
		assertTrue(AppHost.waitFor(grxx::isFinishing, 10000));
		JSONObject member = member();
		assertEquals("赵新", member.getString("name"));
		// The avatar path must survive both on the server and in grzx.
		assertEquals(pic, member.getString("pic"));
		assertEquals(pic, grzx.getString("pic", null));
	}

	/** With WeChat absent the SDK declines; the request the app builds carries the app's link. */
	@Test
	public void shareBuildsTheWeChatRequest() throws Exception {
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		my.findViewById(R.id.ll_my_fx).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_fxwx_py).performClick();
		// With the app absent, the first share sends nothing and starts no activity.
		assertNull(AppHost.nextStarted());

		List<SendMessageToWX.Req> sent = new ArrayList<>();
		Field api = MyActivity.class.getDeclaredField("wxApi");
		api.setAccessible(true);
		// The proxy answers every IWXAPI call by recording args[0] as a SendMessageToWX.Req and
		// returning false.
		api.set(my, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] { IWXAPI.class },
				(proxy, method, args) -> {
					sent.add((SendMessageToWX.Req) args[0]);
					return false;
				}));
		// Each target closes the share dialog; the first records a session-scene request and the
		// second a timeline-scene request carrying the app's link.
		int[] targets = { R.id.ll_fxwx_py, R.id.ll_fxwx_pyq };
		for (int target : targets) {
			my.findViewById(R.id.ll_my_fx).performClick();
			ShadowDialog.getLatestDialog().findViewById(target).performClick();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
		assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
		assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.lorrefen.SJ_Car",
				((WXWebpageObject) sent.get(1).message.mediaObject).webpageUrl);
	}

	/** The menu's About entry opens the About page; its back closes it. */
	@Test
	public void menuOpensAbout() {
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		my.findViewById(R.id.bt_grzx_menu).performClick();
		// The menu is a PopupWindow found as the application's latest popup; row 0 is the About
		// entry.
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView items = (ListView) menu.getContentView().findViewById(R.id.menulist);
		items.performItemClick(null, 0, 0);
		assertFalse(menu.isShowing());
		MyGYWMActivity about = AppHost.start(AppHost.nextStarted());
		assertTrue(AppHost.texts(about).contains("关于我们"));
		about.findViewById(R.id.ll_gywm_back).performClick();
		assertTrue(about.isFinishing());
	}

	/** A picked item that is not a picture is refused with the path notice; nothing is uploaded. */
	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void anUnreadablePhotoIsRefused() throws Exception {
		// Native graphics make bitmap decoding really run, so non-image bytes fail to decode.
		AppHost.startBackend();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		loggedIn();
		MyGrxxActivity grxx = Robolectric.buildActivity(MyGrxxActivity.class).setup().get();
		grxx.findViewById(R.id.iv_my_grxx_tp).performClick();
		Intent toPicker = shadowOf(grxx).getNextStartedActivityForResult().intent;
		DdPjSelectPicActivity picker = Robolectric.buildActivity(DdPjSelectPicActivity.class, toPicker).setup().get();
		Intent toGallery = shadowOf(picker).getNextStartedActivityForResult().intent;
		Uri item = Uri.parse("content://media/external/images/media/8");
		// The item's stream is plain text, so no picture can be decoded from it.
		shadowOf(picker.getContentResolver()).registerInputStream(item, new ByteArrayInputStream("not a picture".getBytes("UTF-8")));
		shadowOf(picker).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(item));

		shadowOf(grxx).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		// The refusal happens synchronously on the result; the settle then gives any upload time
		// to set picUrl, which must stay empty.
		assertEquals("上传的文件路径出错", ShadowToast.getTextOfLatestToast());
		AppHost.settle(500);
		assertEquals("", grxx.picUrl);
	}
}
