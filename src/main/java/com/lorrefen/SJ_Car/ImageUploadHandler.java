/*
 * Handles evaluation-photo messages for MyDdQpjActivity. A ready message starts uploadPhotos. An
 * upload result stores the returned server path in one of four slots, chosen by
 * activity.photoCount. The result message carries the reply text in msg.obj and a code in arg1,
 * and both are logged with the elapsed time from UploadHelper.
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
 * Description：评价图片上传处理
 * </p>
 */
class ImageUploadHandler extends Handler {

    final MyDdQpjActivity activity;

    ImageUploadHandler(MyDdQpjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MyDdQpjActivity.MSG_PHOTO_READY:
                // 上传图片
                activity.uploadPhotos();
                break;
            case MyDdQpjActivity.MSG_UPLOAD_RESULT:// 上传图片的回传

                String tips = "响应码：" + msg.arg1 + "\n响应信息：上传结果："
                        + msg.obj + "\n耗时：" + UploadHelper.getElapsedSeconds() + "秒";
                Log.i(MyDdQpjActivity.TAG, tips);
                String str = (String) msg.obj;
                try {
                    JSONObject parser = new JSONObject(str);
                    if (parser.getInt("response") == 1) {
                        // The slot is chosen by the count at the moment the reply is handled, so
                        // the count must already point at the photo just uploaded. For example, a
                        // count of 2 writes photoPath2, while a count outside 1 to 4 drops the
                        // path without any toast.
                        if (activity.photoCount == 1) {
                            activity.photoPath1 = parser.getString("return");
                        } else if (activity.photoCount == 2) {
                            activity.photoPath2 = parser.getString("return");
                        } else if (activity.photoCount == 3) {
                            activity.photoPath3 = parser.getString("return");
                        } else if (activity.photoCount == 4) {
                            activity.photoPath4 = parser.getString("return");
                        }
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
        // Handler's own handleMessage does nothing, so this call adds no behavior for either case.
        super.handleMessage(msg);
    }
}
