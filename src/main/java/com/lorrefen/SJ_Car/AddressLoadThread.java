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
  
  AddressLoadThread(OrderDetermineActivity paramDetermineActivity, Map paramMap)
  {
    this.activity = paramDetermineActivity;
    this.params = paramMap;
  }

  @Override
  public void run()
  {
    Looper.prepare();
    try
    {
      String str = this.activity.networkClient.request("http://www.carservice.example/index.php/appService/member_address", this.params, this.activity);
      if (str != null)
      {
        JSONObject localJSONObject1 = new JSONObject(str);
        int response = localJSONObject1.getInt("response");
        this.activity.storeAddresses = new ArrayList();
        if (1 == response)
        {
          JSONArray localJSONArray = localJSONObject1.getJSONArray("return");
          for (int i = 0; i < localJSONArray.length(); i++)
          {
            PreMemberAddress localAddressItem = new PreMemberAddress();
            JSONObject localJSONObject3 = (JSONObject)localJSONArray.opt(i);
            localAddressItem.setId(localJSONObject3.getString("id"));
            localAddressItem.setUid(localJSONObject3.getString("uid"));
            localAddressItem.setName(localJSONObject3.getString("name"));
            localAddressItem.setMobile(localJSONObject3.getString("mobile"));
            localAddressItem.setProvince(localJSONObject3.getString("province"));
            localAddressItem.setCity(localJSONObject3.getString("city"));
            localAddressItem.setArea(localJSONObject3.getString("area"));
            localAddressItem.setAddress(localJSONObject3.getString("address"));
            localAddressItem.setDefaults(localJSONObject3.getString("defaults"));
            this.activity.storeAddresses.add(localAddressItem);
          }
        }
      }
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      Looper.myLooper().quit();
      Looper.loop();
    }
  }
}
