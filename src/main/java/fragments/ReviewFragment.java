/*
 * Inflates the review tab, reads the store id from the md preferences and starts StoreReviewThread
 * to fetch page 1 of the reviews. The thread sends its list to StoreReviewHandler, which writes
 * into reviewList and emptyText. Those fields and helper are set before the thread starts because
 * the thread and handler use them.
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
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;

import java.util.HashMap;
import java.util.Map;

import app.init.HttpClientHelper;

/**
 * Tab "门店评价" of the store page: the first page of reviews of the store named by md.store_id.
 */
public class ReviewFragment extends Fragment {

	ListView reviewList;
	TextView emptyText;
	HttpClientHelper helper;
	/**
	 * The handler's default constructor binds it to the Looper of the thread that creates this
	 * fragment.
	 */
	Handler handler = new StoreReviewHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_hzmd_mdpj, container, false);
		reviewList = (ListView) view.findViewById(R.id.lv_hzmd_mdpj);
		emptyText = (TextView) view.findViewById(R.id.tv_hzmd_mdpj_zw);
		helper = new HttpClientHelper();
		Map<String, String> params = new HashMap<String, String>();
		// A missing store id is sent as an empty string.
		params.put("id", getActivity().getSharedPreferences("md", Context.MODE_PRIVATE).getString("store_id", ""));
		params.put("start_page", "1");
		new StoreReviewThread(this, params).start();
		return view;
	}
}
