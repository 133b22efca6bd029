/*
 * Fills the annex detail screen. Message 1 stores the AnnexDetail, rebuilds optionItems and
 * annexItems through loadOptions and loadAnnexItems, binds them with an AnnexAdapter and fills the
 * text views. It also wires the quantity and purchase buttons to the activity. Messages 2 and 404
 * both hide the content and show the error layout.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import app.common.ListViewUtil;

import java.util.ArrayList;

class XqDetailHandler extends Handler {
    final JlyXqActivity activity;

    XqDetailHandler(JlyXqActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.annex = (CarModels.AnnexDetail) msg.obj;
                // Both lists are replaced with empty ones before the load calls run, so each
                // successful load starts from empty lists.
                activity.optionItems = new ArrayList<>();
                activity.annexItems = new ArrayList<>();
                activity.loadOptions(activity.annex);
                activity.loadAnnexItems(activity.annex);

                activity.refreshAnnexList();
                activity.annexAdapter = new AnnexAdapter(activity, activity.annexItems,
                        activity);
                activity.annexListView.setAdapter(activity.annexAdapter);
                // Runs after setAdapter, so it works with the annexAdapter that was just bound.
                ListViewUtil
                        .setListViewHeightByAdapter(activity.annexListView);

                activity.titleText.setText(activity.annex.getTitle());
                activity.countText.setText(activity.annex.getCount());
                activity.nameText.setText(activity.annex.getName());
                activity.depositText.setText(activity.annex.getDeposit());
                activity.priceText.setText(activity.annex.getPrice());
                // The quantity label starts at "1" on each successful load, before the minus and
                // plus buttons are wired.
                activity.quantityText.setText("1");

                activity.minusButton.setOnClickListener(activity);
                activity.plusButton.setOnClickListener(activity);
                activity.addToCartButton.setOnClickListener(activity);
                activity.buyNowButton.setOnClickListener(activity);

                break;
            // Response 0 from the fetch thread arrives here and shows the same error layout as a
            // failed request.
            case 2:
                activity.contentLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                break;
            case 404:
                activity.contentLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                break;
        }

    }
}
