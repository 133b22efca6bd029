/*
 * Posts the member's shipping address from AddShippingAddressActivity to the server on a worker
 * thread and reports the outcome to the activity's handler as a message code. The code is 1 for
 * success, 0 for a failure response or any exception, and 404 when no response body comes back.
 * The loading dialog is dismissed on every path once the request ends.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.Map;

import org.json.JSONObject;

class AddressSubmitThread extends Thread {


	private static final int MSG_SUCCESS = 1;

	private static final int MSG_FAILURE = 0;

	private static final int MSG_HTTP_404 = 404;


	private static final String ADDRESS_ENDPOINT =
			"https://www.carshop.example/index.php/appService/sub_member_address";

	private static final int RESPONSE_SUCCESS = 1;

	private static final int RESPONSE_FAILURE = 0;


	final AddShippingAddressActivity activity;
	private final Map params;


	AddressSubmitThread(AddShippingAddressActivity act, Map hashMap) {
		activity = act;
		params = hashMap;
	}


	@Override
	public void run() {
		Looper.prepare();
		try {
			String responseBody = sendAddress();

			// A null body is reported with code 404 rather than as a failure.
			if (responseBody != null) {
				parseResponseAndNotify(responseBody);
			} else {
				notifyHandler(MSG_HTTP_404);
			}
		} catch (Exception e) {
			e.printStackTrace();
			notifyHandler(MSG_FAILURE);
		} finally {
			LoadingDialogManager.getInstance().dismissLoading();
			// Quit is requested before loop(), so loop() returns once due messages are handled
			// instead of blocking this thread.
			Looper.myLooper().quitSafely();
			Looper.loop();
		}
	}


	private String sendAddress() throws Exception {
		return activity.httpHelper.request(ADDRESS_ENDPOINT, params, activity);
	}


	private void parseResponseAndNotify(String responseBody) throws Exception {
		JSONObject json = new JSONObject(responseBody);
		int response = json.getInt("response");

		// A response value other than 1 or 0 sends no message at all, so the handler never hears
		// back.
		if (RESPONSE_SUCCESS == response) {
			notifyHandler(MSG_SUCCESS);
		} else if (RESPONSE_FAILURE == response) {
			notifyHandler(MSG_FAILURE);
		}
	}


	private void notifyHandler(int what) {
		Message msg = activity.handler.obtainMessage();
		msg.what = what;
		activity.handler.sendMessage(msg);
	}
}
