package app.common;

import java.util.Map;

import org.json.JSONObject;

class DeleteAddressTask extends Thread {
    final ShippingAddressHelper owner;
    private final Map params;

    DeleteAddressTask(ShippingAddressHelper owner, Map params) {
        super();
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            String result = owner.httpClient.request(AppUtils.SERVICE_BASE_URL + "delete_member_address", params, owner.context);
            if (null != result) {
                JSONObject json = new JSONObject(result);
                if (1 == json.getInt("response")) {
                    owner.handler.sendEmptyMessage(1);
                }
            } // END IF
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    } // END run()
}
