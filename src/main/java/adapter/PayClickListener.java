/*
 * Starts a WeChat payment of an unpaid order's goods amount when its pay type is neither "1" nor
 * "3", sending an empty label and flag "0".
 */
package adapter;

import android.view.View;

import app.model.PreMemberOrder;

// 支払いクリックリスナー - 商品の支払いを処理
class PayClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    /**
     * Index into adapter.orders captured at bind time; the order is fetched anew on each click.
     */
    private final int position;

    PayClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter; this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.pay2(
                ((PreMemberOrder) adapter.orders.get(position)).getOrderSource(),
                ((PreMemberOrder) adapter.orders.get(position)).getOrderSn(),
                ((PreMemberOrder) adapter.orders.get(position)).getGoodsAmount(), // 支払うのは商品の価格
                4, "", // 固定は4
                "0",
                ((PreMemberOrder) adapter.orders.get(position)).getOrderId()
        );
    }
}
