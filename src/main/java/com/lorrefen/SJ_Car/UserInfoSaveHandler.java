/*
 * On code 1, which SubmitMemberThread sends after a successful submit, saves the name from
 * nameEdit and picUrl into the "grzx" preferences through PrefsStore, then closes MyGrxxActivity.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import com.lorrefen.SJ_Car.PrefsStore;

/**
 * <p>
 * Description：修改用户信息消息处理
 * </p>
 */
class UserInfoSaveHandler extends Handler {

    final MyGrxxActivity activity;

    UserInfoSaveHandler(MyGrxxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            Map<String, String> userInfo = new HashMap<String, String>();
            userInfo.put("name", activity.nameEdit
                    .getText().toString());
            // picUrl is whatever was last assigned, for example by AvatarUploadHandler after a
            // successful upload, so a failed upload leaves the earlier value in place.
            userInfo.put("pic", activity.picUrl);
            PrefsStore.getInstance().save(
                    activity.getSharedPreferences("grzx",
                            Context.MODE_PRIVATE), userInfo);
            activity.closeActivity();
            break;
        default:
            break;
        }
    }

}
