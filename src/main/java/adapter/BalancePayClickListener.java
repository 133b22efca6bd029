/*
 * Starts a WeChat payment of an order's remaining balance when its pay label is tapped. The amount
 * is read back from the label text that getView wrote, not recomputed from the order.
 */
package adapter;

import android.view.View;

import app.model.PreMemberOrder;

// 残金支払いクリックリスナー - 残金の支払いを処理
class BalancePayClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final int position;
    private final OrderListAdapter.OrderViewHolder holder;

    BalancePayClickListener(OrderListAdapter adapter, OrderListAdapter.OrderViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String s = holder.statusOne.getText().toString();
        // Skips the 7-character prefix 去支付(余款), so the text 去支付(余款)150.0元 yields 150.0.
        String balance = s.substring(7, s.indexOf("元"));
        adapter.pay2(
                ((PreMemberOrder) adapter.orders.get(position)).getOrderSource(),
                ((PreMemberOrder) adapter.orders.get(position)).getOrderSn(),
                balance, // 残金を取得
                4, "余款", // 固定は4
                "2",
                ((PreMemberOrder) adapter.orders.get(position)).getOrderId()
        );
    }
}
