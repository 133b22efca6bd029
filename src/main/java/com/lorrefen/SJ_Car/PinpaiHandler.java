/*
 * Applies brand-list results to CxzzPinpaiActivity on the handler's thread, and any what other
 * than 404 or 1 is ignored. A what of 404 hides the content frame and shows the error layout. A
 * what of 1 stores the brand list and filters it through buildIndex and filterByLetters. It then
 * maps each index letter to its header row and sets a new IndexListAdapter and item click listener
 * on the list.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import adapter.IndexListAdapter;

class PinpaiHandler extends Handler {

    final CxzzPinpaiActivity activity;

    PinpaiHandler(CxzzPinpaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 404:
                activity.contentFrame.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                break;

            case 1:
                activity.brands = (ArrayList) msg.obj;
                activity.filterByLetters(activity.buildIndex(activity.brands));
                // 字母 -> 该字母标题行在列表中的位置
                activity.letterMap = new HashMap();
                // Header rows are items whose name equals the letter, and when several match, the
                // last position wins. Example: header A at row 0 and header B at row 5 give {A=0,
                // B=5}.
                for (int i = 0; i < activity.indexLetters.length; i++) {
                    for (int j = 0; j < activity.filteredBrands.size(); j++) {
                        if (((CarBrandItem) activity.filteredBrands.get(j)).getName().equals(activity.indexLetters[i])) {
                            activity.letterMap.put(activity.indexLetters[i], j);
                        }
                    }
                }
                // A new adapter is built over filteredBrands each time, so the item click
                // listener's getItem reads the same list the user sees.
                activity.brandAdapter = new IndexListAdapter(activity, activity.filteredBrands);
                activity.listView.setAdapter(activity.brandAdapter);
                activity.listView.setOnItemClickListener(new PinpaiItemClickListener(activity));
                break;
        }
    }
}
