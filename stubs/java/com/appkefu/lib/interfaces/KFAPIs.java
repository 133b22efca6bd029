// Stand-in for the appkefu customer-service chat SDK (com.appkefu.lib.interfaces.KFAPIs): the chat
// service is offline. Visitor login and the online check get no answer, startChat opens nothing,
// and no com.appkefu.lib.action.XMPP.* broadcast is ever sent.
package com.appkefu.lib.interfaces;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

public class KFAPIs {

	public static void visitorLogin(Context context) {
	}

	public static void startChat(Activity activity, String workgroupName, String title, String productInfo,
			boolean showPrompt, int promptDelay, Bitmap promptImage, Bitmap chatImage, boolean showGoods,
			boolean showFaq, String extra) {
	}

	public static void checkKeFuIsOnlineAsync(String workgroupName, Context context) {
	}
}
