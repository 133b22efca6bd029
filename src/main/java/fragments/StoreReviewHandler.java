/*
 * Applies the review list that StoreReviewThread sends to the fragment's list and empty-text
 * views.
 */
package fragments;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import adapter.OrderRecordAdapter;

// 有评价时显示列表, 没有时显示"暂无评价"
class StoreReviewHandler extends Handler {

    final ReviewFragment fragment;

    StoreReviewHandler(ReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ArrayList evaluations = (ArrayList) msg.obj;
        // The update is skipped once the fragment has no activity, because the adapter is built
        // with it.
        if (fragment.getActivity() != null) {
            fragment.reviewList.setAdapter(new OrderRecordAdapter(fragment.getActivity(), evaluations));
            // The thread sends an empty list both when there are no reviews and when the request
            // failed, so both cases show the empty text.
            fragment.emptyText.setVisibility(evaluations.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
