/*
 * Worker that fetches one store's details from get_store_detail and hands them to the activity's
 * handler as what 1 with a map. The map holds the parsed StoreInfo under "pre_store", the
 * "return1" entries as ShareInfo under "majors", the "return2" entries as Memo under "runs", and
 * the "return3" string under "pnum". A null reply or any exception sends 404, while a reply whose
 * response is not 1 sends no message. StoreDetailsMessageHandler looks up these four keys, so the
 * names must stay in step with it.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import app.model.Memo;
import app.model.ShareInfo;
import app.model.StoreInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class StoreDetailsLoadThread extends Thread 
{
    private final Map params;
    final StoreDetailsActivity activity;

    StoreDetailsLoadThread(StoreDetailsActivity activity, Map params)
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
            // A null result skips parsing and goes to the 404 branch below.
            String result = activity.helper.request("http://www.carshop.example/index.php/appService/get_store_detail", params, activity);
            if (result != null) 
            {
                JSONObject resultJson = new JSONObject(result);
                if (1 == resultJson.getInt("response")) 
                {
                    // A raw Map lets values of different types share one message; the handler
                    // casts each value back by key.
                    Map results = new HashMap();
                    StoreInfo ps = new StoreInfo();
                    JSONObject jsonObj1 = resultJson.getJSONObject("return");
                    // Every key is required: getString throws on a missing one, and then 404 is
                    // sent.
                    ps.setId(jsonObj1.getString("id"));
                    ps.setName(jsonObj1.getString("name"));
                    ps.setProvince(jsonObj1.getString("province"));
                    ps.setCity(jsonObj1.getString("city"));
                    ps.setArea(jsonObj1.getString("area"));
                    ps.setAddress(jsonObj1.getString("address"));
                    ps.setMobile(jsonObj1.getString("mobile"));
                    ps.setImage(jsonObj1.getString("image"));
                    ps.setLng(jsonObj1.getString("lng"));
                    ps.setLat(jsonObj1.getString("lat"));
                    ps.setTotalScore(jsonObj1.getString("total_score"));
                    ps.setOrderSum(jsonObj1.getString("order_sum"));
                    ps.setMaxPrice(jsonObj1.getString("max_price"));
                    ps.setMinPrice(jsonObj1.getString("min_price"));
                    ps.setPerson(jsonObj1.getString("person"));
                    ps.setVast(jsonObj1.getString("vast"));
                    ps.setStation(jsonObj1.getString("station"));
                    ps.setOfficeHours(jsonObj1.getString("office_hours"));
                    ps.setMainFitting(jsonObj1.getString("main_fitting"));
                    ps.setDevice(jsonObj1.getString("device"));
                    ps.setMainImage(jsonObj1.getString("main_image"));
                    ps.setMainSyn(jsonObj1.getString("main_syn"));
                    ps.setAssure1(jsonObj1.getString("assure1"));
                    ps.setAssure2(jsonObj1.getString("assure2"));
                    ps.setAssure3(jsonObj1.getString("assure3"));
                    ps.setAssure4(jsonObj1.getString("assure4"));
                    ps.setAssure5(jsonObj1.getString("assure5"));
                    // These z-prefixed and roll_image_app keys feed setters with unrelated names;
                    // the details handler reads them back through the matching getters, using
                    // roll_image_app1 to 3 (getServiceType, getBankAccount, getRemark) as banner
                    // image URLs.
                    ps.setCertificate(jsonObj1.getString("zontime"));
                    ps.setBanner(jsonObj1.getString("zenviron"));
                    ps.setLicense(jsonObj1.getString("zservice"));
                    ps.setLogo(jsonObj1.getString("ztechnical"));
                    ps.setServiceType(jsonObj1.getString("roll_image_app1"));
                    ps.setBankAccount(jsonObj1.getString("roll_image_app2"));
                    ps.setRemark(jsonObj1.getString("roll_image_app3"));
                    ArrayList<ShareInfo> items = new ArrayList<ShareInfo>();
                    // Like "return", this array is required: getJSONArray throws if it is missing,
                    // and the catch then sends 404.
                    JSONArray jsonArray = resultJson.getJSONArray("return1");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        ShareInfo s = new ShareInfo();
                        JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
                        // ShareInfo fields are reused: title holds id, link holds store_id and
                        // imageUrl holds name, which the details screen shows as each major label.
                        s.setTitle(jsonObj.getString("id"));
                        s.setLink(jsonObj.getString("store_id"));
                        s.setImageUrl(jsonObj.getString("name"));
                        items.add(s);
                    }
                    ArrayList<Memo> runs = new ArrayList<Memo>();
                    JSONArray jsonArray1 = resultJson.getJSONArray("return2");
                    for (int i = 0; i < jsonArray1.length(); i++) 
                    {
                        Memo r = new Memo();
                        JSONObject jsonObj2 = (JSONObject) jsonArray1.opt(i);
                        // Memo fields are reused the same way: title gets id, content gets
                        // store_id and time gets name.
                        r.setTitle(jsonObj2.getString("id"));
                        r.setContent(jsonObj2.getString("store_id"));
                        r.setTime(jsonObj2.getString("name"));
                        runs.add(r);
                    }
                    // return3 is read as a string; the handler shows it with a suffix as the
                    // review count.
                    String pnum = resultJson.getString("return3");
                    results.put("pre_store", ps);
                    results.put("majors", items);
                    results.put("runs", runs);
                    results.put("pnum", pnum);
                    // The map travels in msg.obj, and the handler casts it back and looks values
                    // up by the keys put above.
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = results;
                    activity.handler.sendMessage(msg);
                }
            }
            else
            {
                activity.handler.sendEmptyMessage(404);
            }
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
            // Any parse error, missing key or failed cast in the block above ends here.
            activity.handler.sendEmptyMessage(404);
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
