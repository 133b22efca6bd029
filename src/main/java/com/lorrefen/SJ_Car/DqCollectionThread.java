/*
 * Fetches a product list for the JyDq screen from a separate service path, on a background thread.
 * It reports to the activity's handler with the codes used for the brand list. Message 1 carries
 * an ArrayList of PreOnlineProductItem when "response" is 1; a null reply, another code or an
 * exception sends 404. Like the brand fetch, it also writes activity.value, which the list handler
 * then uses to load an image.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import app.model.PreOnlineProductItem;

// 加油收藏线程 - 获取收藏的产品列表
class DqCollectionThread extends Thread {
    final JyDqActivity activity; // Activity实例
    private final Map params; // 请求参数

    DqCollectionThread(JyDqActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    public void run() {
        Looper.prepare();
        try {
            // 发送HTTP请求获取收藏列表
            String result = activity.helper
                    .request("http://www.carservice.example/index.php/appService/oil_collection",
                            params, activity);

            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                int responseCode = jsonObject.getInt("response");

                if (1 == responseCode) { // 请求成功
                    // A raw ArrayList is used, so consumers cast msg.obj without any element type
                    // check.
                    ArrayList mList = new ArrayList<>();
                    JSONArray jsonArray = new JSONObject(result)
                            .getJSONArray("return");

                    // 解析JSON数据为产品对象列表
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The cast expects each array element to be a JSON object. Any getString
                        // on a missing key throws, sending 404 and discarding the records already
                        // built.
                        JSONObject jo = (JSONObject) jsonArray.opt(i);
                        PreOnlineProductItem product = new PreOnlineProductItem();
                        product.setId(jo.getString("id"));
                        product.setProductId(jo.getString("product_id"));
                        product.setName(jo.getString("name"));
                        product.setRise(jo.getString("rise"));
                        product.setVis(jo.getString("vis"));
                        product.setPname(jo.getString("pname"));
                        product.setForm(jo.getString("form"));
                        product.setSalesPrice(jo.getString("sales_price"));
                        product.setMade(jo.getString("made"));
                        product.setLevel(jo.getString("level"));
                        product.setStock(jo.getString("stock"));
                        product.setSalesNum(jo.getString("sales_num"));
                        product.setImage(jo.getString("image_app"));

                        // Written once per record, so the last record's path wins; an empty array
                        // keeps the earlier value.
                        activity.value = jo.getString("introduce_image_app");
                        mList.add(product);
                    }

                    // 发送成功消息，传递收藏列表
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = mList;
                    activity.handler.sendMessage(msg);
                } else {
                    // 响应失败
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 404;
                    activity.handler.sendMessage(msg);
                }
            } else {
                // 响应为空
                Message msg = activity.handler.obtainMessage();
                msg.what = 404;
                activity.handler.sendMessage(msg);
            }

        } catch (Exception e) {
            // 异常处理
            Message msg = activity.handler.obtainMessage();
            msg.what = 404;
            activity.handler.sendMessage(msg);
            e.printStackTrace();
        } finally {
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
}
