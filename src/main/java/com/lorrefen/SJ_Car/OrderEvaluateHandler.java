/*
 * Handles results for the evaluation screen MyDdQpjActivity. Code 2 loads the product image into
 * logoView from a path the worker sends, and code 1 reports success and returns to a fresh order
 * list.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.image.ImageLoaderHelper;
import com.lorrefen.SJ_Car.AppManager;
import app.common.AppUtils;

/**
 * <p>
 * Description：订单评价处理
 * </p>
 */
class OrderEvaluateHandler extends Handler {

    final MyDdQpjActivity activity;

    OrderEvaluateHandler(MyDdQpjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                AppUtils.showToast(activity, "评价成功");
                // Both the evaluation screen and any open MyDingdanActivity are finished before a
                // new MyDingdanActivity is started, so the order list is rebuilt rather than
                // resumed.
                AppManager.getInstance().finishActivity(activity);
                AppManager.getInstance().finishActivity(MyDingdanActivity.class);
                Intent toAllOrder = new Intent(activity, MyDingdanActivity.class);
                activity.startActivity(toAllOrder);
                break;
            case 2:
                // msg.obj is a server-relative path, appended to the fixed host prefix.
                ImageLoaderHelper.displayImage("http://www.carshop.example" + msg.obj,
                        activity.logoView);
                break;
            default:
                break;
        }
    }
}
