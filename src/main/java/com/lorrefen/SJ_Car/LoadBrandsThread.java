/*
 * Fetches the car brand list in the background and sends it to the activity's handler. The request
 * has no parameters. A reply with response 1 becomes CarBrandItem objects holding id, name,
 * picture path and grade, sent as message 1. A null reply or any exception sends 404, a reply with
 * any other response sends no message, and the loading dialog is dismissed in every case.
 */
package com.lorrefen.SJ_Car;

import android.os.Message;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.init.HttpClientHelper;

// 加载品牌列表 (getBrand)
class LoadBrandsThread extends Thread {

    final CxzzPinpaiActivity activity;
    private final HttpClientHelper helper;

    LoadBrandsThread(CxzzPinpaiActivity activity, HttpClientHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void run() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            String s = helper.request("http://www.carshop.example/index.php/appService/getBrand", params, activity);
            if (s != null) {
                JSONObject json = new JSONObject(s);
                if (1 == json.getInt("response")) {
                    JSONArray jsonArray = json.getJSONArray("return");
                    ArrayList<CarBrandItem> brands = new ArrayList<CarBrandItem>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = (JSONObject) jsonArray.opt(i);
                        CarBrandItem brand = new CarBrandItem();
                        brand.setId(item.getString("id"));
                        brand.setName(item.getString("name"));
                        // If any item lacks one of the four keys, getString throws and the whole
                        // load ends as 404.
                        brand.setPicPath(item.getString("pic"));
                        brand.setGrade(item.getString("grade"));
                        brands.add(brand);
                    }
                    Message m = activity.handler.obtainMessage();
                    m.what = 1;
                    m.obj = brands;
                    activity.handler.sendMessage(m);
                }
            } else {
                activity.handler.sendEmptyMessage(404);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(404);
        } finally {
            // Runs on every path, including the case where the response isn't 1 and no message is
            // sent.
            LoadingDialogManager.getInstance().dismissLoading();
        }
    }
}
