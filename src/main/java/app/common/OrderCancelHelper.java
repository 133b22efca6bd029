/*
 * cancelOrder hands an order_id map to CancelOrderThread, whose reply reaches CancelOrderHandler
 * through the package-shared handler, context and result fields.
 */
package app.common;

import android.content.Context;
import android.os.Handler;

import app.init.HttpClientHelper;

import java.util.HashMap;
import java.util.Map;

public class OrderCancelHelper {
    Context context;
    HttpClientHelper httpClient;
    int result;

    public OrderCancelHelper(Context context) {
        this.context = context;
        this.httpClient = new HttpClientHelper();
    }

    /**
     * Runs before the constructor body, so the Handler binds to the constructing thread's Looper.
     */
    Handler handler = new CancelOrderHandler(this);

    public void cancelOrder(String orderID) {
        final Map params = new HashMap();
        params.put("order_id", orderID);

        new CancelOrderThread(this, params).start();
    }
}
