/*
 * Tracks open activities in one static list. Callers add activities, and finishActivity removes
 * them. exitApp finishes every tracked activity and ends the process. openActivity starts from the
 * last live activity and brings an already tracked instance of the class forward instead of
 * creating another.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序Activity管理类: 用于Activity管理和应用程序退出.
 */
public class AppManager {

	/**
	 * The list holds strong references, so an activity stays in it until finishActivity or exitApp
	 * removes it.
	 */
	private static final List<Activity> activityList = new ArrayList<Activity>();

	private static AppManager instance;

	private AppManager() {
	}

	/**
	 * 单一实例.
	 */
	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到列表(已在列表中的不再添加).
	 */
	public void addActivity(Activity activity) {
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	/**
	 * 从列表中移除并结束指定的Activity.
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityList.remove(activity);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * 结束指定类名的Activity.
	 */
	public void finishActivity(Class<?> cls) {
		// Iterates over a copy because finishActivity removes entries from activityList while the
		// loop runs.
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}

	/**
	 * 打开指定类名的Activity: 已在列表中的移到前台, 否则新建.
	 */
	public void openActivity(Class<?> cls) {
		Activity top = null;
		boolean tracked = false;
		for (Activity activity : activityList) {
			if (!activity.isFinishing()) {
				// top ends up as the last live activity in insertion order. If no activity is
				// live, nothing is started.
				top = activity;
				if (activity.getClass().equals(cls)) {
					tracked = true;
				}
			}
		}
		if (top == null) {
			return;
		}
		Intent intent = new Intent(top, cls);
		if (tracked) {
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		}
		top.startActivity(intent);
	}

	/**
	 * 结束所有Activity并退出应用程序.
	 */
	public void exitApp(Context context) {
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activityList.clear();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
