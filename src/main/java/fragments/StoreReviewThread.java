/*
 * Requests a store's reviews on a background thread and turns each entry of the return array into
 * a ReviewRecord. It then sends the list to the fragment's handler with what set to 1. A null
 * reply or a response other than 1 yields an empty list. Any exception, from the request or from a
 * missing JSON field, also leads to a message carrying an empty list.
 */
package fragments;

import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.ReviewRecord;

// 门店评价 (get_store_eva)
class StoreReviewThread extends Thread {

    final ReviewFragment fragment;
    private final Map params;

    StoreReviewThread(ReviewFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            // A blocking request with the id and start_page parameters that the fragment built.
            String s = fragment.helper.request("http://www.carshop.example/index.php/appService/get_store_eva", params, fragment.getActivity());
            ArrayList<ReviewRecord> evaluations = new ArrayList<ReviewRecord>();
            // The reply is parsed twice: once for the status and once for the array.
            if (s != null && 1 == new JSONObject(s).getInt("response")) {
                JSONArray jsonArray = new JSONObject(s).getJSONArray("return");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getString throws when any of these keys is missing, which drops the whole
                    // list and sends the empty-list message instead.
                    JSONObject item = (JSONObject) jsonArray.opt(i);
                    ReviewRecord evaluation = new ReviewRecord();
                    // In order, id, evaluation time, score, the four picture fields, content and
                    // mobile go into value1 through value9.
                    evaluation.setValue1(item.getString("id"));
                    evaluation.setValue2(item.getString("evalua_time"));
                    evaluation.setValue3(item.getString("evalu_score"));
                    evaluation.setValue4(item.getString("pic1"));
                    evaluation.setValue5(item.getString("pic2"));
                    evaluation.setValue6(item.getString("pic3"));
                    evaluation.setValue7(item.getString("pic4"));
                    evaluation.setValue8(item.getString("content"));
                    evaluation.setValue9(item.getString("mobile"));
                    evaluations.add(evaluation);
                }
            }
            Message m = fragment.handler.obtainMessage();
            m.what = 1;
            m.obj = evaluations;
            fragment.handler.sendMessage(m);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure an empty list is still sent, so the handler shows the empty text.
            Message m = fragment.handler.obtainMessage();
            m.what = 1;
            m.obj = new ArrayList<ReviewRecord>();
            fragment.handler.sendMessage(m);
        }
    }
}
