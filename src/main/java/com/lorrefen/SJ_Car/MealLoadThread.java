package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lorrefen.SJ_Car.BeautyItem;
import com.lorrefen.SJ_Car.MealItem;

class MealLoadThread extends Thread
{
    final SMMRActivity activity;
    private final Map params;

    MealLoadThread(SMMRActivity activity1, Map params1)
    {
        super();
        activity = activity1;
        params = params1;
    }

    @Override
    public void run()
    {
        Looper.prepare();
            try
            {
                String s = activity.progressHelper.post("http://www.carwash.example/index.php/appService/getMeal", params, activity);
                if(s != null)
                {
                    JSONObject response = new JSONObject(s);
                    if(1 == response.getInt("response"))
                    {
                        Map returnMap = new HashMap();
                        JSONArray jsonarray = (new JSONObject(s)).getJSONArray("return");
                        ArrayList dataList = new ArrayList();
                        for(int i = 0; i < jsonarray.length(); i++)
                        {
                            ArrayList arraylist1 = dataList;
                            MealItem mealItem = new MealItem();
                            JSONObject jsonobject = (JSONObject)jsonarray.opt(i);
                            mealItem.setId(jsonobject.getString("id"));
                            mealItem.setName(jsonobject.getString("name"));
                            mealItem.setPrice(jsonobject.getString("price"));
                            mealItem.setBeautyPrice(jsonobject.getString("beauty_price"));
                            mealItem.setIsMeal(jsonobject.getString("is_meal"));
                            mealItem.setDiscountAmount(jsonobject.getString("discount_amount"));
                            arraylist1.add(mealItem);
                        }

                        JSONArray jsonarray1 = (new JSONObject(s)).getJSONArray("return1");
                        ArrayList beautyItems = new ArrayList();
                        for(int l = 0; l < jsonarray1.length(); l++)
                        {
                            BeautyItem beautyItem = new BeautyItem();
                            JSONObject beauty = (JSONObject)jsonarray1.opt(l);
                            beautyItem.setId(beauty.getString("id"));
                            beautyItem.setBeautyId(beauty.getString("beauty_id"));
                            beautyItem.setName(beauty.getString("name"));
                            beautyItem.setPrice(beauty.getString("price"));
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
                    Message message = activity.handler.obtainMessage();
                    message.what = 404;
                    activity.handler.sendMessage(message);
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            } finally {
                LoadingDialogManager.getInstance().dismissLoading();
                Looper.loop();
            }
    }
}
