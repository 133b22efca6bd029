/*
 * Opens the cancel-order dialog for an unshipped order, handing it the order id; getView attaches
 * it to the 取消订单 label.
 */
package adapter;

import android.view.View;
import android.view.Window;

import com.lorrefen.SJ_Car.dialog.CancelOrderDialog;

import app.model.PreMemberOrder;

// キャンセルクリックリスナー - 注文キャンセルダイアログを表示
class ShowDetailClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final int position;

    ShowDetailClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CancelOrderDialog dialog = new CancelOrderDialog(adapter.context,
                ((PreMemberOrder) adapter.orders.get(position)).getOrderId());
        // Window features have to be requested before the dialog is first shown; touching outside
        // it does not close it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
