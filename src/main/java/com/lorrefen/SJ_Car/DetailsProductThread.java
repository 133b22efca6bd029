/*
 * Loads one product's details on a background thread and reports to the activity's productHandler
 * with code 1 or 404. Message 1 carries a PreOnlineProductItem built field by field from the
 * reply's "return" object. A null reply, a response other than 1, or any exception leads to 404.
 * Each run therefore sends a single message. Whatever the reply holds, the item's ptype is set to
 * "1" and its num to 1.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.Map;

import org.json.JSONObject;
import app.model.PreOnlineProductItem;

class DetailsProductThread extends Thread {
    final JyDetailsActivity activity;
    private final Map params;

    DetailsProductThread(JyDetailsActivity activityInstance, Map paramsInstance) {
        activity = activityInstance;
        params = paramsInstance;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            String result = activity.requestHelper
                    .request("http://www.carservice.example/index.php/appService/oil_product_detail", params, activity);

            // A null result skips parsing and goes straight to the 404 branch at the end.
            if (result != null) {
                JSONObject jo = new JSONObject(result);
                int responseCode = jo.getInt("response");
                if (1 == responseCode) {
                    PreOnlineProductItem item = new PreOnlineProductItem();
                    // getJSONObject throws if "return" is missing or is not an object, and each
                    // getString throws on a missing key; in either case the catch sends 404.
                    JSONObject jo2 = jo.getJSONObject("return");
                    item.setId(jo2.getString("id"));
                    item.setProductId(jo2.getString("product_id"));
                    item.setName(jo2.getString("name"));
                    item.setTitle(jo2.getString("title"));
                    item.setRise(jo2.getString("rise"));
                    item.setSalesPrice(jo2.getString("sales_price"));
                    item.setMade(jo2.getString("made"));
                    item.setForm(jo2.getString("form"));
                    item.setVis(jo2.getString("vis"));
                    item.setMasterPic1(jo2.getString("master_pic1_app"));
                    item.setMasterPic2(jo2.getString("master_pic2_app"));
                    item.setMasterPic3(jo2.getString("master_pic3_app"));
                    item.setMasterPic4(jo2.getString("master_pic4_app"));

                    item.setStock(jo2.getString("stock"));
                    item.setSalesNum(jo2.getString("sales_num"));
                    item.setImage(jo2.getString("image_app"));
                    item.setDiscountAmount(jo2.getString("discount_amount"));
                    item.setPtype("1");
                    item.setPtype("1");
                    item.setNum(1);

                    // obtainMessage takes a pooled Message already targeted at productHandler, and
                    // sendMessage queues it on that handler's looper thread. The item crosses
                    // threads only through msg.obj.
                    Message msg = activity.productHandler.obtainMessage();
                    msg.what = 1;
                    msg.obj = item;
                    activity.productHandler.sendMessage(msg);
                } else {
                    Message msg = activity.productHandler.obtainMessage();
                    msg.what = 404;
                    activity.productHandler.sendMessage(msg);
                }
            } else {
                Message msg = activity.productHandler.obtainMessage();
                msg.what = 404;
                activity.productHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            // The catch also covers getInt and the JSON constructor, so malformed text ends as
            // 404, the same as a failed request.
            Message msg = activity.productHandler.obtainMessage();
            msg.what = 404;
            activity.productHandler.sendMessage(msg);
            e.printStackTrace();
        } finally {
            Looper.myLooper().quit();
            Looper.loop();
        }

    }

}
