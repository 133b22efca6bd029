/*
 * Fetches the small-maintenance product data on a background thread and reports to the fragment's
 * handler. It posts what 1 with a map of parsed items, what 2 on an unsuccessful response or any
 * exception, and what 404 when the request returns null. Entries from "return" become
 * PreOnlineProductItem objects with ptype "1" under "jiyou", and entries from "return1" become
 * ones with ptype "2" under "jilv".
 */
package com.lorrefen.SJ_Car.fragment;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.PreOnlineProductItem;

class SmallMaintFetchThread extends Thread {
    private final Map params;
    final MaintenanceFragment owner;

    SmallMaintFetchThread(MaintenanceFragment maintenanceFragment, Map map) {
        super();
        this.owner = maintenanceFragment;
        this.params = map;

    }

    public void run() {
        // Looper.prepare gives this thread its own Looper, which the finally block then quits.
        Looper.prepare();
        try {
            // The request goes through owner.priceCalculator with the given params and the
            // fragment's activity.
            String string = owner.priceCalculator.request("http://www.carservice.example/index.php/appService/getSmallMaint", this.params, owner.getActivity());
            if (string == null) {
                Message message = owner.handler.obtainMessage();
                message.what = 404;
                owner.handler.sendMessage(message);
                return;
            }
            JSONObject json = new JSONObject(string);
            // Any "response" other than 1 skips parsing and falls through to what 2.
            if (1 == json.getInt("response")) {
                Map map = new HashMap();
                ArrayList arrayList = new ArrayList();
                // A "return" value of the string "false" ends the run with what 2, so "return1" is
                // never read.
                if ("false".equals(json.getString("return"))) {
                    Message message = owner.handler.obtainMessage();
                    message.what = 2;
                    owner.handler.sendMessage(message);
                    return;
                } else {
                    JSONArray jsonArray = json.getJSONArray("return");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getString throws for any missing key, and the catch block turns that
                        // into what 2, so one incomplete entry drops the whole result.
                        JSONObject json2 = (JSONObject) jsonArray.opt(i);
                        PreOnlineProductItem model = new PreOnlineProductItem();
                        model.setPname(json2.getString("pname"));
                        model.setId(json2.getString("id"));
                        model.setProductId(json2.getString("product_id"));
                        model.setName(json2.getString("name"));
                        model.setTitle(json2.getString("title"));
                        model.setLevel(json2.getString("level"));
                        model.setVis(json2.getString("vis"));
                        model.setMade(json2.getString("made"));
                        model.setForm(json2.getString("form"));
                        model.setStock(json2.getString("stock"));
                        model.setSalesNum(json2.getString("sales_num"));
                        model.setRise(json2.getString("rise"));
                        model.setSalesPrice(json2.getString("sales_price"));
                        model.setImage(json2.getString("image_app"));
                        model.setCarLevel(json2.getString("car_level"));
                        // Every entry here starts with quantity 1 and ptype "1";
                        // ServiceListHandler later overwrites num from rise and counts the ptype
                        // "1" items.
                        model.setPtype("1");
                        model.setNum(1);
                        arrayList.add(model);
                    }
                }
                ArrayList filterList = new ArrayList();
                // When "return1" is "false", the "jilv" list stays empty but the message is still
                // what 1.
                if (!"false".equals(json.getString("return1"))) {
                    JSONArray jsonArray2 = json.getJSONArray("return1");
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject json3 = (JSONObject) jsonArray2.opt(i);
                        PreOnlineProductItem model = new PreOnlineProductItem();
                        model.setId(json3.getString("id"));
                        // The filter_id field is stored as the product id, and these entries carry
                        // no rise or car level.
                        model.setProductId(json3.getString("filter_id"));
                        model.setName(json3.getString("name"));
                        model.setSalesPrice(json3.getString("sales_price"));
                        model.setImage(json3.getString("image_app"));
                        model.setPname(json3.getString("pname"));
                        model.setNum(1);
                        model.setPtype("2");
                        filterList.add(model);
                    }
                }
                map.put("jiyou", arrayList);
                map.put("jilv", filterList);
                Message message = owner.handler.obtainMessage();
                message.what = 1;
                message.obj = map;
                owner.handler.sendMessage(message);
                return;
            }
            Message message = owner.handler.obtainMessage();
            message.what = 2;
            owner.handler.sendMessage(message);
            return;
        } catch (Exception e) {
            Message message = owner.handler.obtainMessage();
            message.what = 2;
            owner.handler.sendMessage(message);
            e.printStackTrace();
        } finally {
            Looper.myLooper().quitSafely();
            Looper.loop();
        }
    }
}
