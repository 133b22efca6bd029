/*
 * Downloads meal packages and their item lines from the getMeal service on a worker thread and
 * passes them to activity.handler. For a response of 1 it builds two lists, puts them in one map
 * under pre_online_beautys and pre_online_beauty_items (the keys BeautyListHandler reads) and
 * sends what 1. A null reply sends what 404, and a response other than 1 sends nothing. The
 * loading dialog is dismissed every time, including when an exception is thrown.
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

import app.model.FiveValueRecord;
import app.model.BeautyMealRecord;

class MealLoadThread extends Thread
{
    final SMMRActivity activity;
    private final Map params;

    MealLoadThread(SMMRActivity activity, Map params)
    {
        super();
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run()
    {
        Looper.prepare();
            try
            {
                String s = activity.progressHelper.request("http://www.carwash.example/index.php/appService/getMeal", params, activity);
                if(s != null)
                {
                    JSONObject response = new JSONObject(s);
                    // Only response 1 is handled; other values fall through with no message
                    // posted, so the screen keeps its current state.
                    if(1 == response.getInt("response"))
                    {
                        Map returnMap = new HashMap();
                        JSONArray jsonarray = (new JSONObject(s)).getJSONArray("return");
                        ArrayList dataList = new ArrayList();
                        for(int i = 0; i < jsonarray.length(); i++)
                        {
                            ArrayList arraylist1 = dataList;
                            // Each "return" entry fills a BeautyMealRecord: value1 id, value2
                            // name, value3 price, value4 beauty_price, value5 discount_amount and
                            // value6 is_meal. A missing field throws and aborts the whole load.
                            BeautyMealRecord mealItem = new BeautyMealRecord();
                            JSONObject jsonobject = (JSONObject)jsonarray.opt(i);
                            mealItem.setValue1(jsonobject.getString("id"));
                            mealItem.setValue2(jsonobject.getString("name"));
                            mealItem.setValue3(jsonobject.getString("price"));
                            mealItem.setValue4(jsonobject.getString("beauty_price"));
                            mealItem.setValue6(jsonobject.getString("is_meal"));
                            mealItem.setValue5(jsonobject.getString("discount_amount"));
                            arraylist1.add(mealItem);
                        }

                        // Each "return1" entry fills value1 id, value2 beauty_id, value3 name and
                        // value4 price of a FiveValueRecord; value5 is left unset.
                        JSONArray jsonarray1 = (new JSONObject(s)).getJSONArray("return1");
                        ArrayList beautyItems = new ArrayList();
                        for(int l = 0; l < jsonarray1.length(); l++)
                        {
                            FiveValueRecord beautyItem = new FiveValueRecord();
                            JSONObject beauty = (JSONObject)jsonarray1.opt(l);
                            beautyItem.setValue1(beauty.getString("id"));
                            beautyItem.setValue2(beauty.getString("beauty_id"));
                            beautyItem.setValue3(beauty.getString("name"));
                            beautyItem.setValue4(beauty.getString("price"));
                            beautyItems.add(beautyItem);
                        }

                        returnMap.put("pre_online_beautys", dataList);
                        returnMap.put("pre_online_beauty_items", beautyItems);
                        Message message = activity.handler.obtainMessage();
                        message.what = 1;
                        message.obj = returnMap;
                        activity.handler.sendMessage(message);
                    }
                }else{
                    // A null reply from request is reported as what 404, which BeautyListHandler
                    // shows as the error layout.
                    Message message = activity.handler.obtainMessage();
                    message.what = 404;
                    activity.handler.sendMessage(message);
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            } finally {
                // Runs in finally, so the loading dialog closes whether the load succeeded, was
                // rejected or threw.
                LoadingDialogManager.getInstance().dismissLoading();
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
    }
}
