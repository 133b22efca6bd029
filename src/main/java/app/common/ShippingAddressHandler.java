/*
 * Handles address results on the helper's thread. Message 1 announces a deletion and message 2 a
 * new default; both then close any ManageShippingAddressActivity and open a fresh one.
 */
package app.common;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lorrefen.SJ_Car.AppManager;
import com.lorrefen.SJ_Car.ManageShippingAddressActivity;

class ShippingAddressHandler extends Handler {
    final ShippingAddressHelper owner;

    ShippingAddressHandler(ShippingAddressHelper helper) {
        super();
        this.owner = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                AppUtils.showToast(owner.context, "删除成功");
                // Finishing before starting leaves a single instance. Other what values are
                // ignored. The Intent adds no new-task flag, so owner.context should be an
                // Activity.
                AppManager.getInstance().finishActivity(ManageShippingAddressActivity.class);
                owner.context.startActivity(new Intent(owner.context, ManageShippingAddressActivity.class));
                break;
            case 2:
                AppUtils.showToast(owner.context, "设为默认成功");
                AppManager.getInstance().finishActivity(ManageShippingAddressActivity.class);
                owner.context.startActivity(new Intent(owner.context, ManageShippingAddressActivity.class));
                break;
        }
    }
}
