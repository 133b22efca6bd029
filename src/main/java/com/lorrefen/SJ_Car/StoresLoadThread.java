/*
 * Worker that posts params to get_store_list and parses each entry of the JSON "return" array into
 * a StoreInfo with location, score, price and assure fields. It sends the list to the activity's
 * handler as what 2 so geocoding happens before display. A reply whose response is not 1, a null
 * reply, or any exception sends 404 instead. activity.helper and activity.handler must be set
 * before start.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import app.model.StoreInfo;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class StoresLoadThread extends Thread
{
    private final Map params;
    final StoresActivity activity;

    StoresLoadThread(StoresActivity activity, Map params)
    {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run()
    {
        // Gives this worker its own Looper; the finally block quits it before loop(), so loop()
        // returns at once and run ends.
        Looper.prepare();
        try
        {
            String result = activity.helper.request("http://www.carshop.example/index.php/appService/get_store_list", params, activity);
            if (result != null) 
            {
                JSONObject resultJson = new JSONObject(result);
                if (1 == resultJson.getInt("response")) 
                {
                    ArrayList<StoreInfo> stores = new ArrayList<StoreInfo>();
                    JSONArray jsonArray = resultJson.getJSONArray("return");
                    for (int i = 0; i < jsonArray.length(); i++) 
                    {
                        StoreInfo ps = new StoreInfo();
                        // An entry that is not a JSON object fails this cast, and any missing key
                        // makes getString throw; either lands in the catch and sends 404,
                        // discarding the stores parsed so far.
                        JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
                        ps.setId(jsonObj.getString("id"));
                        ps.setName(jsonObj.getString("name"));
                        ps.setProvince(jsonObj.getString("province"));
                        ps.setCity(jsonObj.getString("city"));
                        ps.setArea(jsonObj.getString("area"));
                        ps.setAddress(jsonObj.getString("address"));
                        ps.setImage(jsonObj.getString("image"));
                        // These server coordinates are overwritten for each store whose geocoding
                        // succeeds in StoresMessageHandler.
                        ps.setLng(jsonObj.getString("lng"));
                        ps.setLat(jsonObj.getString("lat"));
                        ps.setTotalScore(jsonObj.getString("total_score"));
                        ps.setOrderSum(jsonObj.getString("order_sum"));
                        ps.setMaxPrice(jsonObj.getString("max_price"));
                        ps.setMinPrice(jsonObj.getString("min_price"));
                        ps.setAssure1(jsonObj.getString("assure1"));
                        ps.setAssure2(jsonObj.getString("assure2"));
                        ps.setAssure3(jsonObj.getString("assure3"));
                        ps.setAssure4(jsonObj.getString("assure4"));
                        ps.setAssure5(jsonObj.getString("assure5"));
                        stores.add(ps);
                    }
                    Message msg = activity.handler.obtainMessage();
                    // what 2 rather than 1, because the handler first geocodes every store and
                    // only then reposts the same list as 1 for display.
                    msg.what = 2;
                    msg.obj = stores;
                    activity.handler.sendMessage(msg);
                } 
                else
                {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 404;
                    activity.handler.sendMessage(msg);
                }
            } else 
            {
                Message msg = activity.handler.obtainMessage();
                msg.what = 404;
                activity.handler.sendMessage(msg);
            }
        } 
        catch (Exception e) 
        {
            Message msg = activity.handler.obtainMessage();
            msg.what = 404;
            activity.handler.sendMessage(msg);
            e.printStackTrace();
        }
        finally 
        {
            // quit makes the following loop() return immediately, so the thread finishes instead
            // of blocking on its queue.
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
}
