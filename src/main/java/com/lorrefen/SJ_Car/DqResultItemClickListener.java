/*
 * Opens JyDetailsActivity for a tapped grid item. It reads the product at the clicked position in
 * the handler's activity.productList and passes its productId, ptype and pname as the "id",
 * "title" and "pname" extras.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DqResultItemClickListener implements AdapterView.OnItemClickListener {
    final DqListHandler handler;

    DqResultItemClickListener(DqListHandler handlerInstance) {
        handler = handlerInstance;
    }

    @Override
    public void onItemClick(AdapterView parent, View view,
                            int position, long id) {
        Intent intent = new Intent(handler.activity,
                JyDetailsActivity.class);
        // position comes from gv_list, whose adapter DqListHandler built from this same
        // productList.
        intent.putExtra("id", handler.activity.productList.get(position)
                .getProductId());
        intent.putExtra("title", handler.activity.productList.get(position)
                .getPtype());
        intent.putExtra("pname", handler.activity.productList.get(position).getPname());
        handler.activity.startActivity(intent);
    }
}
