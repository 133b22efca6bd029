/*
 * Fetches the member's saved addresses on a background thread and stores them as PreMemberAddress
 * objects in the activity's storeAddresses list, where the activity can read them. The request
 * goes through the activity's networkClient with the caller's params. The JSON reply is read only
 * when its "response" field is 1. Looper.prepare gives this thread a message queue, and the
 * finally block quits it.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.PreMemberAddress;

class AddressLoadThread extends Thread
{
  final OrderDetermineActivity activity;
  private final Map params;
  
  AddressLoadThread(OrderDetermineActivity activity, Map params)
  {
    this.activity = activity;
    this.params = params;
  }

  @Override
  public void run()
  {
    Looper.prepare();
    try
    {
      String result = this.activity.networkClient.request("http://www.carservice.example/index.php/appService/member_address", this.params, this.activity);
      if (result != null)
      {
        JSONObject json = new JSONObject(result);
        int response = json.getInt("response");
        // The list is replaced before the response code is checked. A reply whose response is not
        // 1 therefore leaves an empty list, while a null result leaves the previous list in place.
        this.activity.storeAddresses = new ArrayList();
        if (1 == response)
        {
          JSONArray jsonArray = json.getJSONArray("return");
          for (int i = 0; i < jsonArray.length(); i++)
          {
            PreMemberAddress address = new PreMemberAddress();
            JSONObject item = (JSONObject)jsonArray.opt(i);
            address.setId(item.getString("id"));
            address.setUid(item.getString("uid"));
            address.setName(item.getString("name"));
            address.setMobile(item.getString("mobile"));
            address.setProvince(item.getString("province"));
            address.setCity(item.getString("city"));
            address.setArea(item.getString("area"));
            address.setAddress(item.getString("address"));
            address.setDefaults(item.getString("defaults"));
            this.activity.storeAddresses.add(address);
          }
        }
      }
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      // quit is called before loop, so loop finds the queue already quitting and returns, and the
      // thread ends.
      Looper.myLooper().quit();
      Looper.loop();
    }
  }
}
