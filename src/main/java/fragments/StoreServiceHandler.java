/*
 * Applies the service list from StoreServiceThread to the fragment's list, only for what 1 and
 * only while the fragment has an activity.
 */
package fragments;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import adapter.ServiceTextAdapter;

class StoreServiceHandler extends Handler {

    final StoreFragment fragment;

    StoreServiceHandler(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && fragment.getActivity() != null) {
            fragment.serviceList.setAdapter(new ServiceTextAdapter(fragment.getActivity(), (ArrayList) msg.obj));
        }
    }
}
