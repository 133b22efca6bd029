/*
 * Fetches a coin price from the main_coin service on a worker thread and saves it in the "bysjb"
 * preferences as discount_amount. Nothing is sent back to the activity, and failures are only
 * printed.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.lorrefen.SJ_Car.PrefsStore;

class CoinPriceThread extends Thread
{
    final SMBYActivity activity;

    CoinPriceThread(SMBYActivity smbyactivity)
    {
        super();
        activity = smbyactivity;
    }

    @Override
    public void run()
    {
        Map params = new HashMap();
        // Gives this worker thread a Looper of its own for the duration of run.
        Looper.prepare();
        try
        {
            String s = activity.progressHelper.request("http://www.carwash.example/index.php/appService/main_coin", params, activity);
            if(s != null)
            {
                JSONObject response = new JSONObject(s);
                // The price is saved only for a response of 1; any other value leaves the stored
                // amount as it was.
                if(1 == response.getInt("response"))
                {
                    JSONObject jsonobject = response.getJSONObject("return");
                    HashMap params2 = new HashMap();
                    params2.put("discount_amount", jsonobject.getString("price"));
                    PrefsStore.getInstance().save(activity.getSharedPreferences("bysjb", Context.MODE_PRIVATE), params2);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }finally
        {
            // Calling quit before loop makes loop return at once, so the thread ends instead of
            // blocking.
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
}
