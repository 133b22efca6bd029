/*
 * Loads one store's priced service items for HzmdMdActivity off the UI thread through its
 * storeRequest client. From the get_store_detail reply it builds one StoreItemDetail per entry,
 * with id, name as the item name, and price. The list reaches the handler as message 1, and a null
 * reply, a response other than 1 or any exception is reported as 404.
 */
package com.lorrefen.SJ_Car;

import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.StoreItemDetail;

// 门店的服务项目及价格 (get_store_detail 的 return1)
class LoadStoreDetailTask extends Thread {

    final HzmdMdActivity activity;
    private final Map params;

    LoadStoreDetailTask(HzmdMdActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            String s = activity.storeRequest.request("http://www.carshop.example/index.php/appService/get_store_detail", params, activity);
            if (s != null && 1 == new JSONObject(s).getInt("response")) {
                // Other parts of the reply are ignored here. A missing return1 array throws and
                // ends up as 404.
                JSONArray jsonArray = new JSONObject(s).getJSONArray("return1");
                ArrayList<StoreItemDetail> items = new ArrayList<StoreItemDetail>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = (JSONObject) jsonArray.opt(i);
                    StoreItemDetail detail = new StoreItemDetail();
                    detail.setId(item.getString("id"));
                    detail.setItemName(item.getString("name"));
                    detail.setPrice(item.getString("price"));
                    items.add(detail);
                }
                Message m = activity.handler.obtainMessage();
                m.what = 1;
                m.obj = items;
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
