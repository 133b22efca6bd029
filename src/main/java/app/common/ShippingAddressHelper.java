/*
 * Starts address changes on worker tasks. deleteAddress sends {"id"} and setDefaultAddress sends
 * {"id","uid"}, and each task gets this helper so results can reach ShippingAddressHandler.
 */
package app.common;

import android.content.Context;
import android.os.Handler;

import app.init.HttpClientHelper;

import java.util.HashMap;
import java.util.Map;

public class ShippingAddressHelper {
    Context context;
    HttpClientHelper httpClient;
    /**
     * Created by a field initializer before the constructor body runs, so the Handler binds to the
     * constructing thread's Looper.
     */
    Handler handler = new ShippingAddressHandler(this);

    public ShippingAddressHelper(Context context) {
        this.context = context;
        this.httpClient = new HttpClientHelper();
    }

    public void deleteAddress(String addressId) {
        final Map params = new HashMap();
        params.put("id", addressId);
        new DeleteAddressTask(this, params).start();
    }

    /**
     * 修改默认地址.
     *
     * @param addressId 地址ID.
     * @param uid       用户ID
     */
    public void setDefaultAddress(String addressId, String uid) {
        final Map params = new HashMap();
        params.put("id", addressId);
        params.put("uid", uid);
        new SelectAddressTask(this, params).start();
    }

}
