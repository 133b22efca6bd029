/*
 * Opens JyDetailsActivity for a tapped list item and passes that product's productId as the "id"
 * extra.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// 产品列表项点击监听器
class DqItemClickListener implements AdapterView.OnItemClickListener {
    final JyDqActivity activity;

    DqItemClickListener(JyDqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        // position indexes activity.resultList. That list must be the one backing the clicked
        // view, or the wrong product opens or get throws IndexOutOfBoundsException.
        Intent intent = new Intent(activity,
                JyDetailsActivity.class);
        // 传递产品ID，进入详情页
        intent.putExtra("id", activity.resultList.get(position)
                .getProductId());
        activity.startActivity(intent);
    }
}
