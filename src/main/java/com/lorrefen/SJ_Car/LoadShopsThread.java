/*
 * Loads the store list for HZMDActivity off the UI thread and keeps only each store's id and name.
 * The result goes to the activity's handler as message 1 with the list. A null reply, a response
 * other than 1 or an exception goes as 404; these are the two codes LocationHandler turns into the
 * grid or the error layout.
 */
package com.lorrefen.SJ_Car;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.StoreInfo;

// 合作门店列表 (get_store_list)
class LoadShopsThread extends Thread {

    final HZMDActivity activity;

    LoadShopsThread(HZMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // No parameters are sent with this request, unlike LoadShopListThread, which passes
            // the caller's params.
            Map<String, String> params = new HashMap<String, String>();
            String s = activity.client.request("http://www.carshop.example/index.php/appService/get_store_list", params, activity);
            if (s != null && 1 == new JSONObject(s).getInt("response")) {
                JSONArray jsonArray = new JSONObject(s).getJSONArray("return");
                ArrayList<StoreInfo> shops = new ArrayList<StoreInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = (JSONObject) jsonArray.opt(i);
                    StoreInfo shop = new StoreInfo();
                    shop.setId(item.getString("id"));
                    shop.setName(item.getString("name"));
                    shops.add(shop);
                }
                Message m = activity.handler.obtainMessage();
                m.what = 1;
                m.obj = shops;
                activity.handler.sendMessage(m);
            } else {
                activity.handler.sendEmptyMessage(404);
            }
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(404);
            e.printStackTrace();
        }
    }
}
