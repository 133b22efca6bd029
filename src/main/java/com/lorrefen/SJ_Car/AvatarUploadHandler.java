/*
 * Handles the profile photo messages on MyGrxxActivity's handler. A chosen-photo message starts
 * MyGrxxActivity.uploadPhoto. The result message carries the server reply as a JSON string, and
 * its "return" value becomes the activity's picUrl when "response" is 1.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.lorrefen.SJ_Car.UploadHelper;
import app.common.AppUtils;

/**
 * <p>
 * Description：头像上传处理
 * </p>
 */
class AvatarUploadHandler extends Handler {

	final MyGrxxActivity activity;

    AvatarUploadHandler(MyGrxxActivity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MyGrxxActivity.MSG_PHOTO_CHOSEN:
			// 上传图片
			activity.uploadPhoto();
			break;
		case MyGrxxActivity.MSG_REQUEST_RESULT:// 上传图片的回传

			String tips = "响应码：" + msg.arg1 + "\n响应信息：上传结果：" + msg.obj
					+ "\n耗时：" + UploadHelper.getElapsedSeconds() + "秒";
			Log.i(MyGrxxActivity.TAG, tips);
			String str = (String) msg.obj;
			// Any parse failure, including a missing "response" key, shows the same failure toast
			// as a non-1 response, and picUrl keeps its earlier value.
			try {
				JSONObject parser = new JSONObject(str);
				if (parser.getInt("response") == 1) {
					activity.picUrl = parser.getString("return");
				} else {
					AppUtils.showToast(activity, "图片上传失败!");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				AppUtils.showToast(activity, "图片上传失败!");
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
