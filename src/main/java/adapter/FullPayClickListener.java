/*
 * Starts a WeChat payment of an unpaid order's full goods amount. getView attaches it when the pay
 * type is "3", with the label 全款 and the order's pay type as the flag.
 */
package adapter;

import android.view.View;

import app.model.PreMemberOrder;

// 全額支払いクリックリスナー - 全額の支払いを処理
class FullPayClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    /**
     * Index into the adapter's orders list, fixed when the row was bound and read again on each
     * click.
     */
    private final int position;

    FullPayClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter; this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 注文商品分類に応じて支払い処理を実行
        adapter.pay2(
                ((PreMemberOrder) adapter.orders.get(position)).getOrderSource(),
                ((PreMemberOrder) adapter.orders.get(position)).getOrderSn(),
                ((PreMemberOrder) adapter.orders.get(position)).getGoodsAmount(),// 商品の全額
                4, "全款", // 固定は4
                ((PreMemberOrder) adapter.orders.get(position)).getDestatus(),
                ((PreMemberOrder) adapter.orders.get(position)).getOrderId()
        );
    }
}
