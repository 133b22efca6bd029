/*
 * Loads a site's wash projects from getSiteProject on a worker thread and reports to
 * activity.handler. A response of 1 fills activity.itemList with ProjectItem objects and sends it
 * as what 1. Any other response sends what 2, and a null reply or any exception sends what 404.
 * The loading dialog is dismissed in every case.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lorrefen.SJ_Car.ProjectItem;

class ProjectLoadThread extends Thread
{
    final SQXCActivity activity;
    private final Map params;

    ProjectLoadThread(SQXCActivity sqxcactivity, Map map)
    {
        super();
        activity = sqxcactivity;
        params = map;
    }

    @Override
    public void run()
    {
        Looper.prepare();
        try
        {
            String s = activity.progressHelper.request("http://www.carwash.example/index.php/appService/getSiteProject", params, activity);
            JSONObject jsonobject;
            if(s != null)
            {
                jsonobject = new JSONObject(s);
                if(1 == jsonobject.getInt("response"))
                {
                    JSONArray jsonarray = (new JSONObject(s)).getJSONArray("return");
                    // itemList is replaced here on the worker thread and also sent as the message
                    // payload, which ProjectListHandler assigns back to the same field on the UI
                    // thread.
                    activity.itemList = new ArrayList();
                    for(int i = 0; i < jsonarray.length(); i++)
                    {
                        ArrayList arraylist1 = activity.itemList;
                        ProjectItem projectItem = new ProjectItem();
                        JSONObject jsonobject2 = (JSONObject)jsonarray.opt(i);
                        projectItem.setId(jsonobject2.getString("id"));
                        projectItem.setSiteId(jsonobject2.getString("site_id"));
                        projectItem.setName(jsonobject2.getString("name"));
                        projectItem.setPrice(jsonobject2.getString("price"));
                        projectItem.setImage(jsonobject2.getString("image"));
                        projectItem.setStatus(jsonobject2.getString("status"));
                        projectItem.setCreateTime(jsonobject2.getString("create_time"));
                        projectItem.setSort(jsonobject2.getString("sort"));
                        // The master value decides whether ProjectListHandler files the item as a
                        // meal ("1") or as a grid project.
                        projectItem.setMaster(jsonobject2.getString("master"));
                        // The server's discount_amount is kept in the reserved field, which
                        // ProjectItemClickListener later saves under that name.
                        projectItem.setReserved(jsonobject2.getString("discount_amount"));
                        arraylist1.add(projectItem);
                    }

                    Message message1 = activity.handler.obtainMessage();
                    message1.what = 1;
                    message1.obj = activity.itemList;
                    activity.handler.sendMessage(message1);
                }else{
                    Message message = activity.handler.obtainMessage();
                    message.what = 2;
                    activity.handler.sendMessage(message);
                }
            }else{
                Message message = activity.handler.obtainMessage();
                message.what = 404;
                activity.handler.sendMessage(message);
            }
        }
        catch(Exception e)
        {
            // A JSON error, such as a field missing from one entry, lands here and shows the error
            // screen, so no what 1 message is sent for a partly read reply.
            Message message = activity.handler.obtainMessage();
            message.what = 404;
            activity.handler.sendMessage(message);
            e.printStackTrace();
        } finally {
            // dismissLoading runs before the Looper stops, after success and failure alike.
            LoadingDialogManager.getInstance().dismissLoading();
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
}
