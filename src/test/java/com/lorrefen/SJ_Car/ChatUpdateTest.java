/*
 * Robolectric tests for the chat tab and the update check, each starting the local backend first.
 * The first test clicks the chat tab on MainActivity and starts the activity its tab intent names.
 * It then follows three service buttons to WebActivity, checking each loaded URL and that the URL
 * answers 200. The second test sets the version the backend reports through its /stub/version call
 * before each MainActivity launch with extra gx set to 1. With 1.0 no dialog appears; with 1.1 the
 * update dialog appears, then the download dialog, then an install intent for the downloaded APK.
 */
package com.lorrefen.SJ_Car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.common.AppUtils;
import com.lorrefen.SJ_Car.dialog.DownloadDialog;
import com.lorrefen.SJ_Car.dialog.UpdateDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatUpdateTest {

	/** The chat tab opens; its service-page buttons show pages 1, 2 and 4 from the server. */
	@Test
	public void chatTabOpensServicePages() throws Exception {
		AppHost.startBackend();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_zxwm).performClick();
		// Robolectric only records a TabActivity's content intent, so the chat screen is started
		// by hand from it.
		ZXWMActivity chat = AppHost.start(AppHost.currentTabIntent(main));
		chat.findViewById(R.id.bt_zxwm_sq).performClick();
		chat.findViewById(R.id.bt_zxwm_sh).performClick();
		int[] buttons = { R.id.bt_fwlc1, R.id.bt_fwlc2, R.id.bt_zpbz };
		// Pages pair with buttons by index, so the third button expects page 4, not 3.
		String[] pages = { "1", "2", "4" };
		for (int i = 0; i < 3; i++) {
			chat.findViewById(buttons[i]).performClick();
			WebActivity web = AppHost.start(AppHost.nextStarted());
			String url = shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl();
			assertTrue(url, url.endsWith("/service_app/" + pages[i] + ".html"));
			// The URL is also fetched directly, so a page the backend does not serve fails here
			// even though the WebView accepted its address.
			assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
			web.findViewById(R.id.ll_fwlc1_back).performClick();
			assertTrue(web.isFinishing());
		}
	}

	/** The same version shows nothing; a newer one asks, downloads the APK and installs it. */
	@Test
	public void newerVersionDownloadsAndInstalls() throws Exception {
		AppHost.startBackend();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("gx", "1");
		new URL(AppUtils.SITE_URL + "/stub/version?v=1.0").openStream().close();
		Robolectric.buildActivity(MainActivity.class, launch).setup();
		// Two seconds of looper time give a late dialog from the check the chance to show before
		// the test asserts there is none.
		AppHost.settle(2000);
		assertNull(ShadowDialog.getLatestDialog());

		new URL(AppUtils.SITE_URL + "/stub/version?v=1.1").openStream().close();
		Robolectric.buildActivity(MainActivity.class, launch).setup();
		assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 10000));
		ShadowDialog.getLatestDialog().findViewById(R.id.bbgx_yes).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);
		Intent[] install = new Intent[1];
		// The array slot captures the intent from inside the lambda, because nextStarted removes
		// each intent as it returns it.
		assertTrue(AppHost.waitFor(() -> (install[0] = AppHost.nextStarted()) != null, 10000));
		File apk = new File(Environment.getExternalStorageDirectory(), "app_update.apk");
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertEquals(apk.getAbsolutePath(), install[0].getData().getPath());
		assertTrue(apk.length() > 0);
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
	}
}
