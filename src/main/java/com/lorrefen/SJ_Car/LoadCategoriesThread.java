/*
 * Loads the inspection options for ESCJCActivity off the UI thread. It posts params to the getMeal
 * endpoint through the activity's taskHolder, turns each entry of the reply's return array into a
 * CheckOption, and reports through the activity's handler. Message 1 carries the option list, 2
 * means the server answered with a response other than 1, and 404 means no reply or an exception.
 * The loading dialog is closed in every case.
 */
package com.lorrefen.SJ_Car;

import android.os.Message;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import model.CheckOption;

// 二手车检测选项 (getMeal, cid 9): 1 有选项, 2 没有, 404 请求失败
class LoadCategoriesThread extends Thread {

    final ESCJCActivity activity;
    private final Map params;

    LoadCategoriesThread(ESCJCActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            String s = activity.taskHolder.request("http://www.carshop.example/index.php/appService/getMeal", params, activity);
            if (s != null) {
                JSONObject json = new JSONObject(s);
                if (1 == json.getInt("response")) {
                    JSONArray jsonArray = json.getJSONArray("return");
                    ArrayList<CheckOption> options = new ArrayList<CheckOption>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // i stays below length, so opt never runs past the array. A non-object
                        // entry makes the cast throw, and the whole load then ends as 404.
                        JSONObject item = (JSONObject) jsonArray.opt(i);
                        CheckOption option = new CheckOption();
                        option.setId(item.getString("id"));
                        option.setName(item.getString("name"));
                        option.setPrice(item.getString("price"));
                        options.add(option);
                    }
                    Message m = activity.handler.obtainMessage();
                    m.what = 1;
                    m.obj = options;
                    activity.handler.sendMessage(m);
                } else {
                    activity.handler.sendEmptyMessage(2);
                }
            } else {
                activity.handler.sendEmptyMessage(404);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(404);
        } finally {
            LoadingDialogManager.getInstance().dismissLoading();
        }
    }
}
