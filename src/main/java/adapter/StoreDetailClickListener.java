/*
 * Opens the review screen for a finished store order that is not yet rated. It passes the order
 * id, store id as a string and store logo, with flag "md" to mark a store review.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.lorrefen.SJ_Car.MyDdQpjActivity;

import app.model.PreMemberOrder;

// 店舗レビュークリックリスナー - 店舗のレビューページに遷移
class StoreDetailClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final int position;

    StoreDetailClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter; this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MyDdQpjActivity.class);
        intent.putExtra("order_id", ((PreMemberOrder) adapter.orders.get(position)).getOrderId()); // 注文ID
        // getStoreId is numeric (getView compares it with 0), so String.valueOf sends it as a
        // string extra.
        intent.putExtra("store_id", String.valueOf(((PreMemberOrder) adapter.orders.get(position)).getStoreId())); // 店舗ID
        intent.putExtra("store_logo", ((PreMemberOrder) adapter.orders.get(position)).getStoreImage()); // 店舗ロゴ
        intent.putExtra("flag", "md");
        adapter.context.startActivity(intent);
    }
}
