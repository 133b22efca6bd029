/*
 * Submits the edited member details for MyGrxxActivity on a worker thread through the subMember
 * endpoint. Response 1 sends code 1, which UserInfoSaveHandler handles by saving the name and
 * picture locally and closing the screen. A null reply sends 404, and a non-1 response or an
 * exception sends nothing.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.Map;

import org.json.JSONObject;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

/**
 * <p>
 * Description：提交用户信息线程
 * </p>
 */
class SubmitMemberThread extends Thread {

	final MyGrxxActivity activity;

	private final Map<String, String> params;

    SubmitMemberThread(MyGrxxActivity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

	@Override
	public void run() {
		Looper.prepare();
		try {
			String responseStr = activity.requestHelper.request(
					"http://www.carshop.example/index.php/appService/subMember",
					params, activity);
			if (responseStr != null) {
				JSONObject parser = new JSONObject(responseStr);
				int response = parser.getInt("response");
				if (1 == response) {
					Message finishMsg = activity.handler.obtainMessage();
					finishMsg.what = 1;
					activity.handler.sendMessage(finishMsg);
				}
			}else{
				Message requestErrorMsg = activity.handler.obtainMessage();
				requestErrorMsg.what = 404;
				activity.handler.sendMessage(requestErrorMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The loading dialog is dismissed in every outcome, including those that send no
			// message.
			LoadingDialogManager.getInstance().dismissLoading();
			Looper.myLooper().quit();
			Looper.loop();
		}
	}
	
}
