/*
 * Loads the sale listing on a worker thread from getMeal with the caller's params and reports to
 * the activity's handler. It sends what 1 with a list of FifteenValueRecord, and what 2 when the
 * response code is 0 or anything throws. It sends what 404 when the request returns null; any
 * other response code sends no message. The finally block hides the loading dialog and lets the
 * thread end.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.FifteenValueRecord;

class CxzqLoadThread extends Thread {

    final CXZQActivity activity;
    private final Map<String, String> params;

    CxzqLoadThread(CXZQActivity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        // Gives this worker thread a Looper, so any Handler or Toast created by code running here
        // has one to attach to.
        Looper.prepare();
        try {
            String s = activity.helper.request("http://www.carshop.example/index.php/appService/getMeal", params, activity);
            if (s != null) {
                int response = new JSONObject(s).getInt("response");
                if (1 == response) {
                    JSONArray jsonArray = new JSONObject(s).getJSONArray("return");
                    ArrayList<FifteenValueRecord> items = new ArrayList<FifteenValueRecord>();
                    // Fields are copied by position into value1 to value15, in this order: id,
                    // name, price, sale_price, the two picture paths, limit_buy, introduce,
                    // promotion, discount_amount, stock, sales_num, up_time, create_time and
                    // is_store. Other classes read them by number, e.g. value11 is the stock
                    // checked for sold out, and value1 is the id saved on click.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FifteenValueRecord item = new FifteenValueRecord();
                        // getString throws if any of the fifteen keys is missing, which sends what
                        // 2 and drops the whole list, not just that one item.
                        JSONObject json = (JSONObject) jsonArray.opt(i);
                        item.setValue1(json.getString("id"));
                        item.setValue2(json.getString("name"));
                        item.setValue3(json.getString("price"));
                        item.setValue4(json.getString("sale_price"));
                        item.setValue5(json.getString("pic_path_app"));
                        item.setValue6(json.getString("sold_pic_path_app"));
                        item.setValue7(json.getString("limit_buy"));
                        item.setValue8(json.getString("introduce"));
                        item.setValue9(json.getString("promotion"));
                        item.setValue10(json.getString("discount_amount"));
                        item.setValue11(json.getString("stock"));
                        item.setValue12(json.getString("sales_num"));
                        item.setValue13(json.getString("up_time"));
                        item.setValue14(json.getString("create_time"));
                        item.setValue15(json.getString("is_store"));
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
            // A failure here is reported as 2, which CxzqHandler shows as the empty-list text
            // rather than the error layout.
            Message m = activity.handler.obtainMessage();
            m.what = 2;
            activity.handler.sendMessage(m);
            e.printStackTrace();
        } finally {
            LoadingDialogManager.getInstance().dismissLoading();// 刷新完成后，取消Loading提示
            // quit is requested before loop, so loop returns at once instead of blocking, and the
            // thread can finish.
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
}
