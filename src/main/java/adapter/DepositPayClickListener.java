/*
 * Starts a WeChat payment of an unpaid order's deposit. getView attaches it when the pay type is
 * "1", and the order's own pay type is passed as the flag.
 */
package adapter;

import android.view.View;

import app.model.PreMemberOrder;

// 手付金支払いクリックリスナー - 手付金の支払いを処理
class DepositPayClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    /**
     * Row index captured when the row was bound; the order is looked up again on each click.
     */
    private final int position;

    DepositPayClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter; this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 注文商品分類に応じて支払い処理を実行
        adapter.pay2(
                ((PreMemberOrder) adapter.orders.get(position)).getOrderSource(),
                ((PreMemberOrder) adapter.orders.get(position)).getOrderSn(),
                ((PreMemberOrder) adapter.orders.get(position)).getDeposit(), // 手付金額を取得
                4, "押金", // 固定は4
                ((PreMemberOrder) adapter.orders.get(position)).getDestatus(),
                ((PreMemberOrder) adapter.orders.get(position)).getOrderId()
        );
    }
}
