/*
 * Inflates the services tab, reads the store id from the md preferences and starts
 * StoreServiceThread. That thread requests the store detail and sends the service names to
 * StoreServiceHandler, which fills serviceList. helper is created before the thread starts because
 * the thread calls it.
 */
package fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorrefen.SJ_Car.R;

import java.util.HashMap;
import java.util.Map;

import app.init.HttpClientHelper;

/**
 * Tab "其他服务" of the store page: the services of the store named by md.store_id.
 */
public class StoreFragment extends Fragment {

	ListView serviceList;
	HttpClientHelper helper;
	Handler handler = new StoreServiceHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_hzmd_qtfw, container, false);
		serviceList = (ListView) view.findViewById(R.id.lv_hzmd_qtfw);
		helper = new HttpClientHelper();
		Map<String, String> params = new HashMap<String, String>();
		// Same md store_id key as the review tab; a missing id becomes an empty string.
		params.put("id", getActivity().getSharedPreferences("md", Context.MODE_PRIVATE).getString("store_id", ""));
		new StoreServiceThread(this, params).start();
		return view;
	}
}
