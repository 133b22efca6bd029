package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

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
                activity.allProducts = (ArrayList) msg.obj;
                ImageUtils.ImageLoader.loadImage("http://www.carservice.example" + activity.pendingData, activity.brandImageView);
                activity.productAdapter = new Adapters.OilListAdapter(activity, activity.allProducts);

                activity.gridView.setAdapter(activity.productAdapter);
                activity.gridView.setOnItemClickListener(new DqResultItemClickListener(this));
                activity.sortLayout.setVisibility(View.VISIBLE);
                activity.sortLayout.setOnClickListener(activity);
                activity.placeholderLayout.setVisibility(View.VISIBLE);

                break;
            case 404:

                activity.placeholderLayout.setVisibility(View.GONE);
                activity.secondLayout.setVisibility(View.VISIBLE);

                break;
        }
        LoadingDialogManager.getInstance().dismissLoading();
    }
}
