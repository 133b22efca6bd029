/*
 * Shows the product list result on the JyDq screen. Message 1 stores the list, loads the image at
 * activity.value into ll_ppjs, binds a GoodsGridAdapter to gv_list, wires the click listeners and
 * shows the layouts. Message 404 hides ll1 and shows ll2. The loading dialog is dismissed after
 * every message.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import adapter.GoodsGridAdapter;
import app.image.ImageLoaderHelper;

import java.util.ArrayList;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

class DqListHandler extends Handler {
    final JyDqActivity activity;

    DqListHandler(JyDqActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.productList = (ArrayList) msg.obj;
                // activity.value must already hold the path written by the fetching thread,
                // because it is joined directly after the site address.
                ImageLoaderHelper.displayImage("http://www.carservice.example" + activity.value, activity.ll_ppjs);
                activity.listDqAdapter = new GoodsGridAdapter(activity, activity.productList);

                activity.gv_list.setAdapter(activity.listDqAdapter);
                // The item listener reads activity.productList, the same list given to the
                // adapter, so positions match the grid.
                activity.gv_list.setOnItemClickListener(new DqResultItemClickListener(this));
                activity.ll_sx.setVisibility(View.VISIBLE);
                activity.ll_sx.setOnClickListener(activity);
                activity.ll1.setVisibility(View.VISIBLE);

                break;
            case 404:

                activity.ll1.setVisibility(View.GONE);
                activity.ll2.setVisibility(View.VISIBLE);

                break;
        }
        LoadingDialogManager.getInstance().dismissLoading();
    }
}
