/*
 * Background fetch of site items: posts params to the getSiteItem service and turns each entry of
 * the JSON "return" array into a FourPartRecord of id, project_id, name and sort. The result goes
 * to the activity's handler: what 1 with the list, what 2 when response is not 1, or what 404 when
 * the reply is null or any step throws. activity.helper and activity.handler must be set before
 * the thread starts, and the loading dialog is dismissed on every path.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import app.model.FourPartRecord;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class SqxcXqSiteItemsThread extends Thread 
{
    private final Map params;
    final SqxcXqActivity activity;

    SqxcXqSiteItemsThread(SqxcXqActivity activity, Map params)
    {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() 
    {
        // Gives this worker its own Looper; the finally block quits it before calling loop(), so
        // loop() returns at once and run ends.
        Looper.prepare();
        try
        {
            String result = activity.helper.request("http://www.carshop.example/index.php/appService/getSiteItem", params, activity);
            if (result != null) 
            {
                JSONObject resultJson = new JSONObject(result);
                if (1 == resultJson.getInt("response")) 
                {
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("return");
                    // activity.itemList is replaced from this worker thread before the message is
                    // sent, and msg.obj carries that same list to the handler.
                    activity.itemList = new ArrayList<FourPartRecord>();
                    for (int i = 0; i < jsonArray.length(); i++) 
                    {
                        FourPartRecord f = new FourPartRecord();
                        // An entry that is not a JSON object fails this cast, and a missing key
                        // makes getString throw; either one lands in the catch and reports 404.
                        JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
                        f.setFirst(jsonObj.getString("id"));
                        f.setSecond(jsonObj.getString("project_id"));
                        f.setThird(jsonObj.getString("name"));
                        f.setFourth(jsonObj.getString("sort"));
                        activity.itemList.add(f);
                    }
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = activity.itemList;
                    activity.handler.sendMessage(msg);
                }
                else 
                {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 2;
                    activity.handler.sendMessage(msg);
                }
            }
            else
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
            // In finally, so the dialog is closed after success, an empty result, a null reply and
            // an exception alike.
            LoadingDialogManager.getInstance().dismissLoading();
            Looper.myLooper().quitSafely();
            Looper.loop();
        }
    }
}
