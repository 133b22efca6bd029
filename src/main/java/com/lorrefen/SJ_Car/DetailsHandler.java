/*
 * Fills the product details screen from the result of the product request. Message 1 carries a
 * PreOnlineProductItem, which is stored on the activity and passed to initDetail and
 * refreshDetailViews. Its values are then copied into the text views, and each button gets the
 * activity as its click listener before the content is shown. Message 404 hides the content and
 * shows the error layout. For every message, matched or not, scrollTopRunnable is posted 200 ms
 * later on this thread's looper and the loading dialog is dismissed.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import app.model.PreOnlineProductItem;

// 产品详情消息处理Handler - 处理详情页数据加载结果
class DetailsHandler extends Handler {
    final JyDetailsActivity activity; // Activity实例

    DetailsHandler(JyDetailsActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 详情数据加载成功
                activity.detailItem = (PreOnlineProductItem) msg.obj;
                activity.nameText.setText(activity.detailItem.getPtype());
                // relatedList is replaced with an empty list before initDetail runs, so that call
                // starts from an empty list on each successful load.
                activity.relatedList = new ArrayList<PreOnlineProductItem>(); // 关联列表
                activity.initDetail(activity.detailItem);
                activity.refreshDetailViews();

                // 填充产品详情数据
                activity.imageText.setText(activity.detailItem.getImage());
                activity.numText.setText(String.valueOf(activity.detailItem.getId()));
                activity.priceText.setText(activity.detailItem.getMade());
                activity.titleText.setText(activity.detailItem.getTitle());

                // 设置按钮监听器
                activity.cartButton.setOnClickListener(activity);
                activity.buyButton.setOnClickListener(activity);
                activity.collectButton.setOnClickListener(activity);
                activity.backButton.setOnClickListener(activity);
                activity.evaluationMoreButton.setOnClickListener(activity);

                activity.contentLayout.setVisibility(View.VISIBLE); // 显示内容
                break;
            case 404: // 加载失败
                activity.contentLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE); // 显示错误页
                break;
        }

        // 延迟滚动到顶部
        new Handler().postDelayed(activity.scrollTopRunnable, 200);

        // 关闭加载对话框
        LoadingDialogManager.getInstance().dismissLoading();
    }
}
