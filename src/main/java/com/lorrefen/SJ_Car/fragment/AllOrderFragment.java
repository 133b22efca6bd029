/*
 * Lists every order of the signed-in user. On view creation it reads the stored user map, shows a
 * loading dialog and starts an AllOrderFetchThread, whose result comes back through
 * AllOrderHandler to fill the list or show the empty layout.
 */
package com.lorrefen.SJ_Car.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorrefen.SJ_Car.R;

import adapter.OrderListAdapter;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.PrefsStore;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AllOrderFragment extends Fragment {

    private Map userInfo;
    View rootView;
    LinearLayout emptyLayout;
    HttpClientHelper httpHelper;
    /**
     * Created with the fragment, so its messages are handled on the looper of the thread that
     * constructs the fragment.
     */
    Handler handler = new AllOrderHandler(this);
    /**
     * Filled by the fetch thread with the order and goods lists; the handler reads positions 0 and
     * 1.
     */
    ArrayList results = new ArrayList();
    ArrayList orderList;
    ArrayList goodsList;
    OrderListAdapter adapter;
    ListView listView;

    public AllOrderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_qb, container, false);
        // The helper, userInfo and views must all be ready before loadOrders starts the thread,
        // since the thread uses the helper and the handler uses the views.
        httpHelper = new HttpClientHelper();
        userInfo = PrefsStore.getInstance().readMap(
                getActivity().getSharedPreferences("grzx", Context.MODE_PRIVATE));
        this.initViews();
        loadOrders();
        return rootView;
    }

    private void loadOrders() {
        LoadingDialogManager.getInstance().showLoading(getActivity());
        // Only the uid is sent; a missing uid is stored as null, because HashMap accepts null
        // values.
        Map userInfo = new HashMap();
        userInfo.put("uid", (String) this.userInfo.get("uid"));
        AllOrderFetchThread orderFetchThread = new AllOrderFetchThread(this, userInfo);
        orderFetchThread.start();
    }

    private void initViews() {
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_f_qb);
        listView = (ListView) rootView.findViewById(R.id.my_dingdan_qb_listView);
    }

}
