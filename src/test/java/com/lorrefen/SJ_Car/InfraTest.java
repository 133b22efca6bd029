/*
 * Robolectric tests of the helpers the screens rely on: HttpClientHelper against the local
 * backend, AppManager.exitApp, PrefsStore's partial save, SmsCodeObserver, and RegionXmlParser
 * over the bundled province_data.xml. SmsInbox is a minimal ContentProvider registered under the
 * sms authority. It keeps one message body and reports a change on each insert, which is what
 * wakes the observer.
 */
package com.lorrefen.SJ_Car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import app.init.HttpClientHelper;
import app.init.RegionXmlParser;
import app.model.CityModel;
import app.model.ProvinceModel;
import network.SmsCodeObserver;

/** The rules the jobs rest on: HTTP helper, activity tracker, prefs store, SMS code, region data. */
@RunWith(RobolectricTestRunner.class)
public class InfraTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void httpHelperGivesTheBodyOrNullWhenTheActionFails() throws Exception {
		AppHost.startBackend();
		HttpClientHelper helper = new HttpClientHelper();
		// A known action's body parses as JSON with response 1, while an unknown action yields
		// null rather than throwing.
		String body = helper.request("http://www.service-host.example/index.php/appService/getOpenCity", new HashMap(), app);
		assertEquals(1, new JSONObject(body).getInt("response"));
		assertNull(helper.request("http://www.service-host.example/index.php/appService/no_such_action", new HashMap(), app));
	}

	@Test
	public void exitClosesScreensRegisteredUnderEveryFormerName() {
		// exitApp must finish all three screens built here, not only the latest one, and then kill
		// the process.
		Activity stackScreen = Robolectric.buildActivity(WebActivity.class).setup().get();
		Activity managerScreen = Robolectric.buildActivity(OdGrxxActivity.class).setup().get();
		Activity collectorScreen = Robolectric.buildActivity(FWLCActivity.class).setup().get();
		AppManager.getInstance().exitApp(app);
		assertTrue(stackScreen.isFinishing());
		assertTrue(managerScreen.isFinishing());
		assertTrue(collectorScreen.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void prefsSaveKeepsTheOtherKeys() {
		SharedPreferences sp = app.getSharedPreferences("grzx", 0);
		sp.edit().putString("username", "13800000000").putString("name", "old").commit();
		// The map holds only name, so the save must merge into the stored keys rather than replace
		// them; username has to survive it.
		Map map = new HashMap();
		map.put("name", "new");
		PrefsStore.getInstance().save(sp, map);
		Map all = PrefsStore.getInstance().readMap(sp);
		assertEquals("13800000000", all.get("username"));
		assertEquals("new", all.get("name"));
	}

	/** The device's SMS inbox (the host's part): the newest message first. */
	public static class SmsInbox extends ContentProvider {
		/**
		 * Static, so the body written by insert is seen by the next query from any instance; null
		 * means an empty inbox.
		 */
		static String body;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// One column, body, and at most one row, so the newest message is the only one a query
			// returns.
			MatrixCursor cursor = new MatrixCursor(new String[] { "body" });
			if (body != null) {
				cursor.addRow(new Object[] { body });
			}
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			body = values.getAsString("body");
			// notifyChange is what calls ContentObservers registered on the URI; without it the
			// observer would never read the message.
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void smsObserverFillsTheCodeFromTheNewestSms() {
		Robolectric.setupContentProvider(SmsInbox.class, "sms");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EditText code = new EditText(activity);
		// No reference is kept, so the test can only pass if the constructor itself registers the
		// observer with the content resolver.
		new SmsCodeObserver(new Handler(Looper.getMainLooper()), activity, code);
		ContentValues sms = new ContentValues();
		sms.put("body", "您的验证码是482913，5分钟内有效");
		activity.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
		// Drains the main looper so the change notification and the handler's work have run before
		// the field is read; the six digits must be picked out of the surrounding text.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("482913", code.getText().toString());
	}

	@Test
	public void regionParserReadsTheShippedDataFile() throws Exception {
		RegionXmlParser parser = new RegionXmlParser();
		// The platform SAX parser drives RegionXmlParser as its handler; the file must yield at
		// least one province whose first city has districts.
		try (InputStream in = app.getAssets().open("province_data.xml")) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, parser);
		}
		List<ProvinceModel> provinces = parser.getProvinces();
		assertFalse(provinces.isEmpty());
		CityModel city = provinces.get(0).getCityList().get(0);
		assertFalse(city.getDistrictList().isEmpty());
	}
}
