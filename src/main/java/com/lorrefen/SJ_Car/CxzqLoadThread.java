package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lorrefen.SJ_Car.GoodsInfo;

class CxzqLoadThread extends Thread {

    final CXZQActivity activity;
    private final Map<String, String> params;

    CxzqLoadThread(CXZQActivity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            String s = activity.helper.post("http://www.carshop.example/index.php/appService/getMeal", params, activity);
            if (s != null) {
                int response = new JSONObject(s).getInt("response");
                if (1 == response) {
                    JSONArray jsonArray = new JSONObject(s).getJSONArray("return");
                    ArrayList<GoodsInfo> items = new ArrayList<GoodsInfo>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        GoodsInfo item = new GoodsInfo();
                        JSONObject json = (JSONObject) jsonArray.opt(i);
                        item.setId(json.getString("id"));
                        item.setName(json.getString("name"));
                        item.setPrice(json.getString("price"));
                        item.setSalePrice(json.getString("sale_price"));
                        item.setPicPathApp(json.getString("pic_path_app"));
                        item.setSoldPicPathApp(json.getString("sold_pic_path_app"));
                        item.setLimitBuy(json.getString("limit_buy"));
                        item.setIntroduce(json.getString("introduce"));
                        item.setPromotion(json.getString("promotion"));
                        item.setDiscountAmount(json.getString("discount_amount"));
                        item.setStock(json.getString("stock"));
                        item.setSalesNum(json.getString("sales_num"));
                        item.setUpTime(json.getString("up_time"));
                        item.setCreateTime(json.getString("create_time"));
                        item.setIsStore(json.getString("is_store"));
                        items.add(item);
                    }
                    Message m = activity.handler.obtainMessage();
                    m.what = 1;
                    m.obj = items;
                    activity.handler.sendMessage(m);
                } else if (response == 0) {
                    Message m = activity.handler.obtainMessage();
                    m.what = 2;
                    activity.handler.sendMessage(m);
                }
            } else {
                Message m = activity.handler.obtainMessage();
                m.what = 404;
                activity.handler.sendMessage(m);
            }
        } catch (Exception e) {
            Message m = activity.handler.obtainMessage();
            m.what = 2;
            activity.handler.sendMessage(m);
            e.printStackTrace();
        } finally {
            LoadingDialogManager.getInstance().dismissLoading();// 刷新完成后，取消Loading提示
            Looper.loop();
        }
    }
}
