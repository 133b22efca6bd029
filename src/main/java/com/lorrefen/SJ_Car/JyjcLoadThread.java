/*
 * Loads the rescue-check options in the background and hands them to the activity's handler. A
 * reply counts only when it is non-null and its "response" is 1. Then "return" becomes CheckOption
 * objects and "return1" becomes lists of item names grouped by option id, and both are sent
 * together as message 1. Any other reply or any exception sends 404, and the loading dialog is
 * dismissed on every path.
 */
package com.lorrefen.SJ_Car;

import android.os.Bundle;
import android.os.Message;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import model.CheckOption;

// 救援检测 (getMeal, cid 4): return 为 A-D 四项, return1 为各项的检测内容(按项目 id 放进消息的 data)
class JyjcLoadThread extends Thread {

    final JYJCActivity activity;
    private final Map params;

    JyjcLoadThread(JYJCActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            String s = activity.requestHelper.request("http://www.carshop.example/index.php/appService/getMeal", params, activity);
            if (s != null && 1 == new JSONObject(s).getInt("response")) {
                JSONObject json = new JSONObject(s);
                JSONArray jsonArray = json.getJSONArray("return");
                ArrayList<CheckOption> options = new ArrayList<CheckOption>();
                Bundle details = new Bundle();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = (JSONObject) jsonArray.opt(i);
                    CheckOption option = new CheckOption();
                    option.setId(item.getString("id"));
                    option.setName(item.getString("name"));
                    option.setPrice(item.getString("price"));
                    options.add(option);
                    // Each option starts with an empty list that return1 entries are added to in
                    // place; Bundle hands back the same ArrayList it was given, which is how these
                    // lists fill. A repeated option id replaces the earlier list.
                    details.putStringArrayList(option.getId(), new ArrayList<String>());
                }
                JSONArray itemArray = json.getJSONArray("return1");
                for (int i = 0; i < itemArray.length(); i++) {
                    JSONObject item = (JSONObject) itemArray.opt(i);
                    ArrayList<String> names = details.getStringArrayList(item.getString("meal_id"));
                    // An entry whose meal_id matches no option gets null and is dropped. With
                    // options "7" and return1 meal_ids "7" and "9", only the name under "7" is
                    // kept.
                    if (names != null) {
                        names.add(item.getString("name"));
                    }
                }
                Message m = activity.handler.obtainMessage();
                m.what = 1;
                m.obj = options;
                m.setData(details);
                activity.handler.sendMessage(m);
            } else {
                activity.handler.sendEmptyMessage(404);
            }
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(404);
            e.printStackTrace();
        } finally {
            // Runs after success, failure and exceptions alike.
            LoadingDialogManager.getInstance().dismissLoading();
        }
    }
}
