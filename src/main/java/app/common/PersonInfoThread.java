/*
 * Fetches a profile from the getPerson service on its own thread. When the reply's "response" is
 * 1, it copies ten string fields from the "return" object into the "grzx" preferences through
 * PrefsStore.
 */
package app.common;

import android.content.Context;
import android.os.Looper;

import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.PrefsStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class PersonInfoThread extends Thread {
    private final HttpClientHelper httpClient;
    private final Map params;
    private final Context context;

    PersonInfoThread(HttpClientHelper httpClient, Map params, Context context) {
        super();
        this.httpClient = httpClient;
        this.params = params;
        this.context = context;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            // AppUtils.sendPhone supplies params as a map holding only "phone".
            String result = httpClient.request(AppUtils.SERVICE_BASE_URL + "getPerson", params, context);
            if(null != result){
                JSONObject json = new JSONObject(result);
                // A null reply or any other response value leaves the preferences untouched.
                if (1 == json.getInt("response")) {
                    JSONObject json2 = json.getJSONObject("return");
                    Map map = new HashMap();
                    map.put("uid", json2.getString("uid")); //当前用户id
                    map.put("username", json2.getString("username")); //登陆名
                    map.put("integral", json2.getString("integral"));
                    map.put("name", json2.getString("name")); //当前用户名称
                    map.put("vin", json2.getString("vin")); //车辆vin
                    map.put("pic", json2.getString("pic")); //用户头像
                    map.put("evalue",json2.getString("evalue"));
                    map.put("city",json2.getString("city"));
                    map.put("area",json2.getString("area"));
                    map.put("address",json2.getString("address"));
                    // The save runs only after all ten reads succeed. A missing key throws
                    // JSONException first, so a partial set is never written here.
                    PrefsStore.getInstance().save(context.getSharedPreferences("grzx", context.MODE_PRIVATE), map);
                } // END IF
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // quit() before loop() lets loop() return at once, so the thread finishes.
            Looper.myLooper().quit();
            Looper.loop();
        }
    }

    // end run()
}
