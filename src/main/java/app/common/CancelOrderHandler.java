/*
 * Runs on the thread that created its OrderCancelHelper. It turns a cancel result into a toast,
 * then replaces any MyDingdanActivity with a fresh instance.
 */
package app.common;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lorrefen.SJ_Car.AppManager;
import com.lorrefen.SJ_Car.MyDingdanActivity;

class CancelOrderHandler extends Handler {
    final OrderCancelHelper owner;

    CancelOrderHandler(OrderCancelHelper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj must be an Integer, as CancelOrderThread sends it; 1 means success and
                // any other value failure. Other what values are ignored.
                owner.result = ((Integer) msg.obj).intValue();
                if (1 == owner.result) {
                    AppUtils.showToast(owner.context, "取消订单成功");
                } else {
                    AppUtils.showToast(owner.context, "取消订单失败");
                }
                // The old instance is finished before the new one starts. Because the Intent
                // carries no FLAG_ACTIVITY_NEW_TASK, owner.context should be an Activity.
                AppManager.getInstance().finishActivity(MyDingdanActivity.class);
                owner.context.startActivity(new Intent(owner.context, MyDingdanActivity.class));
                break;
        }
    }
}
