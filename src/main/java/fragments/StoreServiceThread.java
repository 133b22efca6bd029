/*
 * Fetches the store detail on a background thread and keeps only the name of each return1 entry,
 * as a StoreItemDetail. A message with what 1 is sent only when the reply is non-null, the
 * response is 1 and parsing succeeds. Otherwise nothing reaches StoreServiceHandler, and the list
 * keeps its current adapter.
 */
package fragments;

import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.StoreItemDetail;

// 门店的服务项目 (get_store_detail 的 return1)
class StoreServiceThread extends Thread {

    final StoreFragment fragment;
    private final Map params;

    StoreServiceThread(StoreFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            String s = fragment.helper.request("http://www.carshop.example/index.php/appService/get_store_detail", params, fragment.getActivity());
            if (s != null && 1 == new JSONObject(s).getInt("response")) {
                // This thread reads only return1 from the detail reply.
                JSONArray jsonArray = new JSONObject(s).getJSONArray("return1");
                ArrayList<StoreItemDetail> services = new ArrayList<StoreItemDetail>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    StoreItemDetail service = new StoreItemDetail();
                    // A missing name key throws, and the whole list is dropped.
                    service.setItemName(((JSONObject) jsonArray.opt(i)).getString("name"));
                    services.add(service);
                }
                Message m = fragment.handler.obtainMessage();
                m.what = 1;
                m.obj = services;
                fragment.handler.sendMessage(m);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
