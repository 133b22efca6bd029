/*
 * A background thread that posts params to one shipping-address action. Only when the JSON reply
 * has response 1 does it send the what code to the owner's handler. A null result, any other
 * response value or an exception sends nothing.
 */
package app.common;

import java.util.Map;

import org.json.JSONObject;

/**
 * 收货地址的一个操作: 成功时给 owner 的 handler 发 what
 */
abstract class AddressActionTask extends Thread {
    private final ShippingAddressHelper owner;
    private final Map params;
    private final String action;
    private final int what;

    AddressActionTask(ShippingAddressHelper owner, Map params, String action, int what) {
        super();
        this.owner = owner;
        this.params = params;
        this.action = action;
        this.what = what;
    }

    @Override
    public void run() {
        try {
            // request returns null when offline or on a failed call, and the check below then
            // skips parsing.
            String result = owner.httpClient.request(AppUtils.SERVICE_BASE_URL + action, params, owner.context);
            if (null != result) {
                JSONObject json = new JSONObject(result);
                if (1 == json.getInt("response")) {
                    owner.handler.sendEmptyMessage(what);
                }
            } // END IF
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    } // END run()
}
