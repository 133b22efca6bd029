/*
 * Fills the rescue-check screen from JyjcLoadThread's messages. Message 1 carries the option list
 * in obj and, in its data Bundle, lists of check-item names keyed by option id. The handler shows
 * four options, gives C and D their item lists and booking buttons, and only then makes the
 * content visible. Message 404 shows the error layout instead.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import model.CheckOption;

// A-D 四项: 名称, A/C/D 的价格, C/D 的检测内容和预约按钮
class JyjcHandler extends Handler {

    final JYJCActivity activity;

    JyjcHandler(JYJCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.items = (ArrayList) msg.obj;
                // Needs at least four options; a shorter list throws IndexOutOfBoundsException
                // before anything is shown.
                CheckOption a = (CheckOption) activity.items.get(0);
                CheckOption b = (CheckOption) activity.items.get(1);
                CheckOption c = (CheckOption) activity.items.get(2);
                CheckOption d = (CheckOption) activity.items.get(3);
                activity.labelA.setText(a.getName());
                activity.labelB.setText(b.getName());
                activity.labelC.setText(c.getName());
                activity.labelD.setText(d.getName());
                // Only A, C and D get price text; B shows just its name.
                activity.priceAView.setText(a.getPrice());
                activity.priceCView.setText(c.getPrice());
                activity.priceDView.setText(d.getPrice());
                // Each option's item names are looked up by its id, the same keys JyjcLoadThread
                // put into the Bundle.
                activity.listC.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                        msg.getData().getStringArrayList(c.getId())));
                activity.listD.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                        msg.getData().getStringArrayList(d.getId())));
                activity.buttonC.setOnClickListener(new JyjcBookClickListener(activity, c));
                activity.buttonD.setOnClickListener(new JyjcBookClickListener(activity, d));
                activity.contentLayout.setVisibility(View.VISIBLE);
                break;

            case 404:
                activity.errorLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
