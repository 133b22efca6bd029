/*
 * Fetches the after-sales provider list on its own thread through activity.httpHelper. It builds
 * an AfterSalesItem for each element of the "return" array and posts the list to activity.handler,
 * which receives it on the handler's thread. Any exception, including one from a malformed reply,
 * is printed and no message is sent.
 */
package com.lorrefen.SJ_Car;

import android.os.Message;

import app.model.AfterSalesItem;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// 请求服务器，获取售后服务商列表
class AfterSalesThread extends Thread {
    private final Map params;
    final AfterSalesActivity activity;

    AfterSalesThread(AfterSalesActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    /**
     * Posts what 1 with the providers when the response is 1. A null result posts 404; any other
     * response posts nothing.
     */
    @Override
    public void run() {
        try {
            String result = activity.httpHelper.request("http://www.autoparts.example/index.php/appService/after_sales", params, activity);
            if (result != null) {
                JSONObject resultJson = new JSONObject(result);
                if (1 == resultJson.getInt("response")) {
                    ArrayList<AfterSalesItem> list = new ArrayList<AfterSalesItem>();
                    // An empty array still posts what 1, with an empty list.
                    JSONArray jsonArray = resultJson.getJSONArray("return");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // An element that is not an object makes this cast throw, and the catch
                        // below swallows that too.
                        JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
                        AfterSalesItem item = new AfterSalesItem();
                        // getString throws when a key is missing, so one incomplete element drops
                        // the whole list and nothing is posted.
                        item.setName(jsonObj.getString("name"));
                        item.setAddress(jsonObj.getString("address"));
                        item.setPhone(jsonObj.getString("phone"));
                        item.setImage(jsonObj.getString("image"));
                        item.setPic1App(jsonObj.getString("pic1_app"));
                        item.setPic2App(jsonObj.getString("pic2_app"));
                        item.setPic3App(jsonObj.getString("pic3_app"));
                        list.add(item);
                    }
                    // obtainMessage sets this handler as the target, so sendMessage delivers the
                    // list on the handler's thread.
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = list;
                    activity.handler.sendMessage(msg);
                }
            } else {
                Message msg = activity.handler.obtainMessage();
                msg.what = 404;
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
