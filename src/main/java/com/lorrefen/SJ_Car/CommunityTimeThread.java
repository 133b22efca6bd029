/*
 * Loads community time slots on a worker thread and posts them to the activity's timeSlotHandler.
 * The request goes through the activity reached via the SqxcTxxxDateSelectClickListener, using the
 * parameter map passed in. A response of 1 sends what 1 with a list of TimeSlot objects, and any
 * other response sends what 2 with no payload. A null reply or any exception sends nothing, so the
 * handler gets no message in those cases.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lorrefen.SJ_Car.CarModels.TimeSlot;

class CommunityTimeThread extends Thread
{
    final SqxcTxxxDateSelectClickListener outer;
    private final Map params;

    CommunityTimeThread(SqxcTxxxDateSelectClickListener dateselectclicklistener2, Map map)
    {
        super();
        outer = dateselectclicklistener2;
        params = map;
    }

    @Override
    public void run()
    {
        Looper.prepare();
        try
        {
            String s = outer.activity.httpClient.request("http://www.carwash.example/index.php/appService/getCommunityTime", params, outer.activity);
            if(s != null)
            {
                JSONObject response = new JSONObject(s);
                if(1 == response.getInt("response"))
                {
                    // The reply is parsed a second time here. Each object in "return" needs the
                    // string fields id and name; otherwise getString throws and the whole batch is
                    // dropped.
                    JSONArray jsonarray = (new JSONObject(s)).getJSONArray("return");
                    ArrayList arraylist = new ArrayList();
                    for(int i = 0; i < jsonarray.length(); i++)
                    {
                        ArrayList arraylist1 = arraylist;
                        TimeSlot timeSlot = new TimeSlot();
                        JSONObject jsonobject = (JSONObject)jsonarray.opt(i);
                        timeSlot.setId(jsonobject.getString("id"));
                        timeSlot.setName(jsonobject.getString("name"));
                        arraylist1.add(timeSlot);
                    }

                    Message message1 = outer.activity.timeSlotHandler.obtainMessage();
                    message1.what = 1;
                    message1.obj = arraylist;
                    outer.activity.timeSlotHandler.sendMessage(message1);
                }else{
                    Message message = outer.activity.timeSlotHandler.obtainMessage();
                    message.what = 2;
                    outer.activity.timeSlotHandler.sendMessage(message);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }finally{
            // Because quitSafely is called before loop, loop returns after any messages already
            // due have been handled, and the thread then ends.
            Looper.myLooper().quitSafely();
            Looper.loop();
        }
    }
}
