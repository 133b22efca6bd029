/*
 * Loads the user's coupons on a worker thread from getNormalCoupons and sends them to the
 * activity's handler. With response 1 it parses "return" into the usable list and "return1" into
 * the unusable list; either field may be the string false, which leaves that list empty. Both
 * lists go into a map under "0" and "1" as what 1. Any other response code or any exception sends
 * 2, and a null reply sends 404. The loading dialog is hidden and the looper ended in every case.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lorrefen.SJ_Car.CarModels.Coupon;

class YouhuiquanLoadThread extends Thread {

    final TxxxYouhuiquanActivity activity;
    private final Map<String, String> params;

    YouhuiquanLoadThread(TxxxYouhuiquanActivity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        // Gives this worker thread a Looper, so any Handler or Toast created by code running here
        // has one to attach to.
        Looper.prepare();
        try {
            String s = activity.helper.request("http://www.carshop.example/index.php/appService/getNormalCoupons", params, activity);
            if (s != null) {
                // Both lists are replaced on the activity before parsing, so each starts empty
                // even when its field is false, and the map sent later holds these same list
                // objects.
                activity.usableCoupons = new ArrayList<Coupon>();
                activity.unusableCoupons = new ArrayList<Coupon>();
                JSONObject responseObject = new JSONObject(s);
                if (1 == responseObject.getInt("response")) {
                    HashMap<String, ArrayList<Coupon>> data = new HashMap<String, ArrayList<Coupon>>();
                    // getString returns the text of whatever value is stored, so only a literal
                    // false skips parsing, and an array falls through to the else branch.
                    if ("false".equals(responseObject.getString("return").toString())) {
                    } else {
                        // The reply is parsed again from s to read the array, and a coupon missing
                        // any key throws, so the whole load is reported as 2.
                        JSONObject json = new JSONObject(s);
                        JSONArray jsonArray = json.getJSONArray("return");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = (JSONObject) jsonArray.opt(i);
                            // Both arrays use the same thirteen keys, each copied into the
                            // matching Coupon setter.
                            Coupon coupon = new Coupon();
                            coupon.setId(object.getString("id"));
                            coupon.setUid(object.getString("uid"));
                            coupon.setOrderId(object.getString("orderid"));
                            coupon.setCoupons(object.getString("coupons"));
                            coupon.setCash(object.getString("cash"));
                            coupon.setEndtime(object.getString("endtime"));
                            coupon.setSort(object.getString("sort"));
                            coupon.setStatus(object.getString("status"));
                            coupon.setName(object.getString("name"));
                            coupon.setMobile(object.getString("mobile"));
                            coupon.setModuleId(object.getString("module_id"));
                            coupon.setItemId(object.getString("item_id"));
                            coupon.setActiveTime(object.getString("active_time"));
                            activity.usableCoupons.add(coupon);
                        }
                    }
                    // The usable list is put under "0" even when empty, so on this path the
                    // handler always finds both keys.
                    data.put("0", activity.usableCoupons);

                    if ("false".equals(responseObject.getString("return1").toString())) {
                    } else {
                        JSONObject json = new JSONObject(s);
                        JSONArray jsonArray = json.getJSONArray("return1");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = (JSONObject) jsonArray.opt(i);
                            Coupon coupon = new Coupon();
                            coupon.setId(object.getString("id"));
                            coupon.setUid(object.getString("uid"));
                            coupon.setOrderId(object.getString("orderid"));
                            coupon.setCoupons(object.getString("coupons"));
                            coupon.setCash(object.getString("cash"));
                            coupon.setEndtime(object.getString("endtime"));
                            coupon.setSort(object.getString("sort"));
                            coupon.setStatus(object.getString("status"));
                            coupon.setName(object.getString("name"));
                            coupon.setMobile(object.getString("mobile"));
                            coupon.setModuleId(object.getString("module_id"));
                            coupon.setItemId(object.getString("item_id"));
                            coupon.setActiveTime(object.getString("active_time"));
                            activity.unusableCoupons.add(coupon);
                        }
                    }
                    data.put("1", activity.unusableCoupons);
                    Message message = activity.handler.obtainMessage();
                    message.what = 1;
                    message.obj = data;
                    activity.handler.sendMessage(message);
                } else {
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
            // Exceptions are reported as 2, which YouhuiquanHandler shows as the empty
            // usable-coupon view rather than the 404 footer.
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
