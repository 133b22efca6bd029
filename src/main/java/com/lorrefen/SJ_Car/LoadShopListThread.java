/*
 * Loads the partner stores for HzmdLbActivity off the UI thread by posting params to the
 * get_store_list endpoint through the activity's client. Each entry of the reply's return array
 * becomes a StoreInfo with id, name, address, image, mobile, office hours and total score, and the
 * list reaches the handler as message 1. A null reply, a response other than 1 or any exception
 * all reach it as 404. The loading dialog is closed afterwards in every case.
 */
package com.lorrefen.SJ_Car;

import android.os.Message;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.StoreInfo;

// 门店列表 (get_store_list, 带 item_id)
class LoadShopListThread extends Thread {

    final HzmdLbActivity activity;
    private final Map params;

    LoadShopListThread(HzmdLbActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            String s = activity.client.request("http://www.carshop.example/index.php/appService/get_store_list", params, activity);
            // The null check comes first, so the && short-circuits before a null reply could reach
            // the JSONObject constructor.
            if (s != null && 1 == new JSONObject(s).getInt("response")) {
                JSONArray jsonArray = new JSONObject(s).getJSONArray("return");
                ArrayList<StoreInfo> shops = new ArrayList<StoreInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = (JSONObject) jsonArray.opt(i);
                    StoreInfo shop = new StoreInfo();
                    shop.setId(item.getString("id"));
                    shop.setName(item.getString("name"));
                    shop.setAddress(item.getString("address"));
                    shop.setImage(item.getString("image"));
                    shop.setMobile(item.getString("mobile"));
                    shop.setOfficeHours(item.getString("office_hours"));
                    shop.setTotalScore(item.getString("total_score"));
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
        } finally {
            LoadingDialogManager.getInstance().dismissLoading();
        }
    }
}
