/*
 * Sends the order_id map to the order_cancel service off the UI thread and forwards the reply's
 * integer "response" to the helper's handler as message 1.
 */
package app.common;

import android.os.Looper;
import android.os.Message;

import java.util.Map;

import org.json.JSONObject;

class CancelOrderThread extends Thread {
    final OrderCancelHelper owner;
    private final Map params;
    
    CancelOrderThread(OrderCancelHelper owner, Map params) {
        super();
        this.owner = owner;
        this.params = params;
    }
    
    @Override
    public void run() {
        Looper.prepare();
        try {
            String result = owner.httpClient.request(AppUtils.SERVICE_BASE_URL + "order_cancel", params, owner.context);
            // A null reply or any exception, such as bad JSON or a missing "response", sends
            // nothing, so no toast appears.
            if (null != result) {
                JSONObject json = new JSONObject(result);
                Message msg = owner.handler.obtainMessage();
                msg.what = 1;
                msg.obj = json.getInt("response");
                owner.handler.sendMessage(msg);
            } // END IF
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            // Quitting before loop() makes loop() return at once, so the thread ends instead of
            // waiting for messages.
            Looper.myLooper().quitSafely();
            Looper.loop();
        }
    } // END run()
}
