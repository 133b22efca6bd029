/*
 * Fetches one annex item's detail on a background thread for JlyXqActivity and reports to the
 * activity's handler. Response 1 sends message 1 with a CarModels.AnnexDetail built from the
 * "return" object, and response 0 sends message 2. A null reply or any exception sends 404. The
 * loading dialog is dismissed in finally, after any message has been queued.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.Map;

import org.json.JSONObject;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

class XqAnnexFetchThread extends Thread {
    final JlyXqActivity activity;
    private final Map params;

    XqAnnexFetchThread(JlyXqActivity activityInstance, Map paramsInstance) {
        activity = activityInstance;
        params = paramsInstance;
    }

    @Override
    public void run() {
        Looper.prepare();
        String result = null;
        try {
            result = activity.requestHelper
                    .request("http://www.carservice.example/index.php/appService/getAnnex",
                            params, activity);

            if (result != null) {
                JSONObject jo = new JSONObject(result);
                int temp = jo.getInt("response");

                if (1 == temp) {
                    // getJSONObject throws if "return" is missing or is not an object, and each
                    // getString throws on a missing key; both end in the catch with 404.
                    JSONObject jo1 = jo.getJSONObject("return");
                    CarModels.AnnexDetail annex = new CarModels.AnnexDetail();

                    annex.setId(jo1.getString("id"));
                    annex.setAnnexId(jo1.getString("annex_id"));
                    annex.setName(jo1.getString("name"));
                    annex.setTitle(jo1.getString("title"));
                    annex.setPrice(jo1.getString("price"));
                    annex.setDeposit(jo1.getString("deposit"));
                    annex.setCount(jo1.getString("count"));
                    annex.setSort(jo1.getString("sort"));
                    annex.setLimitBuy(jo1.getString("limit_buy"));
                    annex.setSpecial(jo1.getString("special"));
                    annex.setStatus(jo1.getString("status"));
                    annex.setPicPathApp(jo1.getString("pic_path_app"));
                    annex.setMasterPic1(jo1.getString("master_pic1"));
                    annex.setMasterPic2(jo1.getString("master_pic2"));
                    annex.setMasterPic3(jo1.getString("master_pic3"));
                    annex.setMasterPic4(jo1.getString("master_pic4"));
                    annex.setSevicePic1(jo1.getString("sevice_pic1"));
                    annex.setSevicePic2(jo1.getString("sevice_pic2"));
                    annex.setSevicePic3(jo1.getString("sevice_pic3"));
                    annex.setSevicePic4(jo1.getString("sevice_pic4"));
                    // The discount_amount value is kept in the reservedTwo field, so code that
                    // needs the discount must read getReservedTwo.
                    annex.setReservedTwo(jo1.getString("discount_amount"));
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = annex;
                    activity.handler.sendMessage(msg);
                } else if (0 == temp) {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 2;
                    activity.handler.sendMessage(msg);
                }

            } else {
                Message msg = activity.handler.obtainMessage();
                msg.what = 404;
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            // Request and parse failures are reported with 404, the same code as a null reply.
            e.printStackTrace();
            Message msg = activity.handler.obtainMessage();
            msg.what = 404;
            activity.handler.sendMessage(msg);
        } finally {
            LoadingDialogManager.getInstance().dismissLoading();
            Looper.myLooper().quitSafely();
            Looper.loop();
        }

    }
}
