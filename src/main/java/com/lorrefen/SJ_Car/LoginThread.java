/*
 * Performs the login request off the UI thread with the caller's params and reports to
 * LoginActivity's handler. On response 1 it copies ten member fields into the "grzx" preferences
 * through PrefsStore, sets the global logged-in flag and sends message 1 with the uid. Any other
 * response sends message 2 with the server's return text. The loading dialog is closed here only
 * when login did not succeed.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

// 登录线程：成功时保存用户信息并把uid交给LoginHandler，失败时把提示交给LoginHandler
class LoginThread extends Thread {
    final LoginActivity activity;
    private final Map params;

    LoginThread(LoginActivity activityInstance, Map paramsInstance) {
        activity = activityInstance;
        params = paramsInstance;
    }

    @Override
    public void run() {
        // Becomes true only after the member data is saved and the flag is set. The finally block
        // uses it to decide whether to close the dialog, so an exception before this point still
        // closes it.
        boolean loggedIn = false;
        try {
            String result = activity.helper
                    .request("http://www.carservice.example/index.php/appService/login",
                            params, activity);

            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                Message msg = activity.handler.obtainMessage();
                if (1 == jsonObject.getInt("response")) {
                    JSONObject member = jsonObject.getJSONObject("return");
                    Map<String, String> map = new HashMap<String, String>();
                    // getString throws if any of these keys is missing. That skips saving and the
                    // message and leaves loggedIn false, so the dialog is still closed.
                    map.put("uid", member.getString("uid"));
                    map.put("username", member.getString("username"));
                    map.put("integral", member.getString("integral"));
                    map.put("name", member.getString("name"));
                    map.put("vin", member.getString("vin"));
                    map.put("pic", member.getString("pic"));
                    map.put("evalue", member.getString("evalue"));
                    map.put("city", member.getString("city"));
                    map.put("area", member.getString("area"));
                    map.put("address", member.getString("address"));
                    PrefsStore.getInstance().save(activity.getSharedPreferences("grzx",
                            Context.MODE_PRIVATE), map);
                    MyApplication.isLoggedIn = true;
                    loggedIn = true;

                    // LoginCouponThread closes the loading dialog and the login page
                    msg.what = 1;
                    msg.obj = member.getString("uid");
                } else {
                    msg.what = 2;
                    msg.obj = jsonObject.getString("return");
                }
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!loggedIn) {
                LoadingDialogManager.getInstance().dismissLoading();
            }
        }
    }
}
