/*
 * Shows the outcome of the evaluation request on the details screen. Message 1 reveals the
 * evaluation section, fills the rating bar and the score and count labels from fields the worker
 * thread stored on the activity, and binds the received list to the list view. Message 404 shows
 * the empty-state layout instead, and other codes change nothing.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import adapter.OrderRecordAdapter;
import app.common.ListViewUtil;

import java.util.ArrayList;

class DetailsEvaluationHandler extends Handler {
    final JyDetailsActivity activity;

    DetailsEvaluationHandler(JyDetailsActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1:
                activity.evaluationLayout.setVisibility(View.VISIBLE);
                activity.emptyEvaluationLayout.setVisibility(View.GONE);
                activity.evaluations = (ArrayList) msg.obj;
                // parseFloat throws NumberFormatException unless scoreValue is numeric; for
                // example "4.5" gives four and a half stars, so scoreValue must be set before
                // message 1 is sent.
                activity.ratingBar.setRating(Float
                        .parseFloat(activity.scoreValue));
                activity.scoreView.setText(activity.scoreValue + "分");
                activity.countView.setText(activity.evaluationCountValue + "人评价");
                activity.evaluationAdapter = new OrderRecordAdapter(
                        activity, activity.evaluations);
                activity.evaluationListView.setAdapter(activity.evaluationAdapter);
                activity.moreButton.setOnClickListener(activity);
                // Runs after setAdapter, so it works with the adapter that was just bound.
                ListViewUtil
                        .setListViewHeightByAdapter(activity.evaluationListView);
                break;
            case 404:
                activity.evaluationLayout.setVisibility(View.GONE);
                activity.emptyEvaluationLayout.setVisibility(View.VISIBLE);
                break;

        }

    }
}
