/*
 * Loads the product detail for the evaluation screen on a worker thread. Only its "image_app" path
 * is forwarded, to workerHandler as code 2, which OrderEvaluateHandler treats as an image path to
 * show in logoView. Any other outcome sends nothing.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * Description：产品详情加载
 * </p>
 */
class ProductDetailThread extends Thread {

    final MyDdQpjActivity activity;

    private final Map<String, String> params;

    ProductDetailThread(MyDdQpjActivity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            String responseStr = activity.httpHelper.request(
                    "http://www.carshop.example/index.php/appService/oil_product_detail",
                    params, activity);
            if (responseStr != null) {
                // 解析josn
                JSONObject parser = new JSONObject(responseStr);
                int response = parser.getInt("response");
                if (1 == response) {
                    // parser is replaced by the nested "return" object, so a missing object or
                    // image_app throws, and the exception is only printed.
                    parser = parser.getJSONObject("return");
                    Message loadImage = activity.workerHandler.obtainMessage();
                    loadImage.what = 2;
                    loadImage.obj = parser.getString("image_app");
                    activity.workerHandler.sendMessage(loadImage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
}
