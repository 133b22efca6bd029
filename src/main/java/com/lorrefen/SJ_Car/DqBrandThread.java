/*
 * Loads the product list for the JyDq screen on a background thread and posts the result to the
 * activity's handler. Message 1 carries an ArrayList of PreOnlineProductItem when the reply parses
 * and "response" is 1. A null reply, any other code or an exception sends 404. Besides the list,
 * it writes activity.value from the records' introduce_image_app field; DqListHandler later
 * appends that value to the site address to load an image.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import app.model.PreOnlineProductItem;

// 加油品牌信息加载线程
class DqBrandThread extends Thread {
    final JyDqActivity activity; // Activity实例
    private final Map params; // 请求参数

    DqBrandThread(JyDqActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    public void run() {
        Looper.prepare();
        try {
            // 发送HTTP请求获取品牌信息
            String result = activity.helper
                    .request("http://www.carservice.example/index.php/appService/oil_brand",
                            params, activity);

            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                int responseCode = jsonObject.getInt("response");
                if (1 == responseCode) { // 请求成功
                    ArrayList mList = new ArrayList<>();
                    // The array comes from a second parse of the same result string, so its
                    // content matches the jsonObject checked above.
                    JSONArray jsonArray = new JSONObject(result)
                            .getJSONArray("return");

                    // 解析品牌信息JSON数组
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // opt returns the element at index i. Each getString below throws
                        // JSONException on a missing key, which sends 404 and drops the whole
                        // list.
                        JSONObject jo = (JSONObject) jsonArray.opt(i);
                        PreOnlineProductItem brand = new PreOnlineProductItem();

                        // 从JSON中提取相关字段
                        brand.setId(jo.getString("id"));
                        brand.setProductId(jo.getString("product_id"));
                        brand.setName(jo.getString("name"));
                        brand.setRise(jo.getString("rise"));
                        brand.setVis(jo.getString("vis"));
                        brand.setPname(jo.getString("pname"));
                        brand.setMade(jo.getString("made"));
                        brand.setLevel(jo.getString("level"));
                        brand.setForm(jo.getString("form"));
                        brand.setSalesPrice(jo.getString("sales_price")); // 销售价格
                        brand.setStock(jo.getString("stock")); // 库存
                        brand.setSalesNum(jo.getString("sales_num")); // 销售数量
                        brand.setImage(jo.getString("image_app"));

                        // 保存介绍图片地址
                        activity.value = jo.getString("introduce_image_app");

                        mList.add(brand);
                    }

                    // 发送成功消息，传递列表
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = mList;
                    activity.handler.sendMessage(msg);
                } else {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 404;
                    activity.handler.sendMessage(msg);
                }
            } else {
                // 请求失败，发送404消息
                Message msg = activity.handler.obtainMessage();
                msg.what = 404;
                activity.handler.sendMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace is printed first, then the same 404 is sent as for a null reply, so
            // the screen still leaves its loading state.
            Message msg = activity.handler.obtainMessage();
            msg.what = 404;
            activity.handler.sendMessage(msg);
        } finally {
            Looper.myLooper().quit();
            Looper.loop();
        }
    }

}
