/*
 * Runs once when the app process starts. It installs the crash handler, records the display size,
 * and sets app-wide static flags from saved preferences, so any screen can read them without a
 * Context. It then logs these values and starts the image loader, which caches under an img folder
 * at the external storage root.
 */
package com.lorrefen.SJ_Car.application;

import app.init.CrashHandler;
import com.lorrefen.SJ_Car.PrefsStore;
import app.image.ImageLoaderHelper;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {

	public static ArrayList carList;
	
	public static final String typeCodeA = "2";
	
	public static final String typeCodeB = "4";
	
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	
	// 是否选择车型
	public static boolean hasCarTypeSelected = false;
	
	// 是否登录
	public static boolean isLoggedIn = false;
	
	public static String carTypeName;

	public static String storageKeyPrefix = "xby";
	
	// 手机型号
	public static final String deviceModel = Build.BRAND + " " + Build.MODEL;
		
	public static String currentStatus = "0";

	private static final String logTag = MyApplication.class.getSimpleName();
	
	// 选择汽车品牌类型的值
	public static Map carTypeMap = new HashMap();

	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler catchHandler = CrashHandler.getInstance();
		catchHandler.init(getApplicationContext());
		WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		// Pixel size of the default display, read once here. Nothing in this class updates it
		// later, for example after a rotation.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		hasCarTypeSelected = PrefsStore.getInstance().hasKey(getSharedPreferences("chexing", Context.MODE_PRIVATE),
				"pinpai_name");
		// Only when the "pinpai_name" key is present is the whole "chexing" file read into
		// carTypeMap; otherwise the map stays empty.
		if (hasCarTypeSelected) {
			carTypeMap = PrefsStore.getInstance().readMap(getSharedPreferences("chexing", Context.MODE_PRIVATE));
		}	
		// Logged in here means only that a "username" key exists in the "grzx" file.
		isLoggedIn = PrefsStore.getInstance().hasKey(getSharedPreferences("grzx", Context.MODE_PRIVATE), "username");
		Log.i(logTag + "-是否选择车型:", carTypeMap + "");
		Log.i(logTag + "-车型集合:", hasCarTypeSelected + "");
		Log.i(logTag + "-是否登录:", isLoggedIn + "");
		Log.i(logTag + "-屏幕宽:", screenWidth + "");
		Log.i(logTag + "-屏幕高:", screenHeight + "");
		ImageLoaderHelper.init(this,Environment.getExternalStorageDirectory().getPath() + "/img");
	}

}
