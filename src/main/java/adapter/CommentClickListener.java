/*
 * Opens the review screen for a finished order from source 13 or 14 that is not yet rated, passing
 * its order and item ids.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.lorrefen.SJ_Car.MyDdQpjActivity;

import app.model.PreMemberOrder;

// レビュークリックリスナー - レビューページに遷移
class CommentClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final int position;

    CommentClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter; this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MyDdQpjActivity.class);
        intent.putExtra("order_id", ((PreMemberOrder) adapter.orders.get(position)).getOrderId()); // 注文ID
        intent.putExtra("item_id", ((PreMemberOrder) adapter.orders.get(position)).getMealId());
        // The item-review launch sends "jy" with an item id, while StoreDetailClickListener sends
        // "md" with a store id and logo.
        intent.putExtra("flag", "jy");
        adapter.context.startActivity(intent);
    }
}
