// Stand-in for the appkefu customer-service chat SDK (com.appkefu.lib.utils.KFLog): its debug log.
package com.appkefu.lib.utils;

import android.util.Log;

public class KFLog {

	private static final String TAG = "KFLog";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
