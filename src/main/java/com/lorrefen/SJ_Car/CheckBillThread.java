/*
 * Fetches the user's check bills on a worker thread by posting params to the getCheckBill endpoint
 * through the activity's requestHelper. Each element of the "return" array becomes a
 * CarInspectionData, and the list goes to activity.handler as code 1. Every other outcome sends
 * code 2, which CheckBillHandler shows as the empty layout: a null reply, a response other than 1
 * or any exception. The loading dialog is dismissed in all cases.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.CarInspectionData;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

/**
 * <p>
 * Description：查寻查验单
 * </p>
 */
class CheckBillThread extends Thread {

    final MyJcdActivity activity;

    private final Map<String, String> params;

    CheckBillThread(MyJcdActivity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        // Gives this worker thread a Looper and message queue of its own, which the finally block
        // shuts down again.
        Looper.prepare();
        try {
            String responseStr = activity.requestHelper.request(
                    "https://www.carshop.example/index.php/appService/getCheckBill",
                    params, activity);
            if (responseStr != null) {

                JSONObject parser = new JSONObject(responseStr);
                int response = parser.getInt("response");
                if (1 == response) {
                    // 获取return后的内容
                    parser = new JSONObject(responseStr);
                    JSONArray array = parser.getJSONArray("return");
                    // The list is built on this thread and assigned to the activity field before
                    // the message is sent; the handler then assigns the same reference from
                    // msg.obj.
                    activity.jcdList = new ArrayList<CarInspectionData>();
                    for (int i = 0; i < array.length(); i++) {
                        // A non-object element fails the cast or the getString calls below, and so
                        // does any missing field; the catch then turns the whole fetch into code
                        // 2.
                        JSONObject object = (JSONObject) array.opt(i);
                        CarInspectionData message = new CarInspectionData();
                        message.id = object.getString("id");
                        message.phone = object.getString("phone");
                        message.serviceTime = object.getString("service_time");
                        message.carType = object.getString("car_type");
                        message.carPlate = object.getString("car_plate");
                        message.serviceCycle = object.getString("service_cycle");
                        activity.jcdList.add(message);
                    }
                    Message jcdListMsg = activity.handler.obtainMessage();
                    jcdListMsg.what = 1;
                    jcdListMsg.obj = activity.jcdList;
                    activity.handler.sendMessage(jcdListMsg);
                } else {
                    Message noOrder = activity.handler.obtainMessage();
                    noOrder.what = 2;
                    activity.handler.sendMessage(noOrder);
                }
            } else {
                Message noOrder = activity.handler.obtainMessage();
                noOrder.what = 2;
                activity.handler.sendMessage(noOrder);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message noOrder = activity.handler.obtainMessage();
            noOrder.what = 2;
            activity.handler.sendMessage(noOrder);
        } finally {
            LoadingDialogManager.getInstance().dismissLoading();
            // quitSafely is called before loop, so loop delivers only messages already due and
            // then returns, letting run finish.
            Looper.myLooper().quitSafely();
            Looper.loop();
        }
    }
}
