/*
 * Lets the user pick a city and shows that city's communities in a fragment. Loading shows the
 * dialog, hides the content layout and starts MealListThread with cid "11" and the saved city id.
 * cityList, cityNames, communityList and adapter must be filled before any row click, since
 * onItemClick reads them all. A click records the row in the static selectedPosition, filters the
 * communities down to that city's sites and swaps in a new CommunityFragment carrying the result.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import adapter.CommunityAdapter;
import app.init.CrashHandler;
import app.init.HttpClientHelper;
import app.model.SiteRecord;
import app.model.PreCommunityVillage;

public class CommunityActivity extends FragmentActivity implements
		AdapterView.OnItemClickListener {
	ListView listView;

	Map params;
	ArrayList cityList, communityList;
	String[] cityNames;

	CommunityAdapter adapter;
	com.lorrefen.SJ_Car.fragment.CommunityFragment communityFragment;
	ArrayList filteredCommunities;
	HttpClientHelper helper;
	/**
	 * This field is static, so it outlives any one activity, and onCreate resets it to 0 so each
	 * new screen starts with the first row.
	 */
	public static int selectedPosition;
	LinearLayout contentLayout, errorLayout, emptyLayout;

	Handler handler = new CommunityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.activity_community);
		AppManager.getInstance().addActivity(this);
		CrashHandler.getInstance().init(this);
		selectedPosition = 0;
		initViews();
		loadCommunities();
	}

	private void loadCommunities() {
		// contentLayout stays invisible while the meal list loads; cid is fixed at "11" with the
		// stored city id.
		contentLayout.setVisibility(View.INVISIBLE);
		LoadingDialogManager.getInstance().showLoading(this);
		helper = new HttpClientHelper();
		Map params = new HashMap();
		SharedPreferences prefs = getSharedPreferences("homedw",
				Activity.MODE_PRIVATE);
		Map valueMap = PrefsStore.getInstance().readMap(prefs);
		params.put("city_id", (String) valueMap.get("xzcity_id"));
		params.put("cid", "11");
		MealListThread thread = new MealListThread(this, params);
		thread.start();
	}

	private void initViews() {
		emptyLayout = (LinearLayout) findViewById(R.id.community_loading3);
		errorLayout = (LinearLayout) findViewById(R.id.community_loading2);
		contentLayout = (LinearLayout) findViewById(R.id.community_loading1);
		listView = (ListView) findViewById(R.id.community_listView);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectedPosition = position;
		adapter.notifyDataSetChanged();
		ArrayList ids = new ArrayList();
		// The first pass collects the first field of every SiteRecord whose fifth field equals the
		// clicked city name, so two sites in that city give two ids.
		for (int i = 0; i < cityList.size(); i++) {
			if (cityNames[position].equals(((SiteRecord) cityList.get(i))
					.getFifth())) {
				ids.add(((SiteRecord) cityList.get(i)).getFirst());
			}
		}
		filteredCommunities = new ArrayList();
		// The second pass keeps each village whose site id equals one of those ids. A village is
		// added once per matching id, so a repeated id adds it again.
		for (int i = 0; i < communityList.size(); i++) {
			for (int j = 0; j < ids.size(); j++) {
				if (((String) ids.get(j)).equals(((PreCommunityVillage) communityList
						.get(i)).getSiteId())) {
					filteredCommunities.add((PreCommunityVillage) communityList
							.get(i));
				}
			}
		}
		communityFragment = new com.lorrefen.SJ_Car.fragment.CommunityFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_container, communityFragment);
		Bundle bundle = new Bundle();
		// The filtered list is wrapped as the single element of another list under the MyFragment
		// key, so the fragment finds it at index 0.
		ArrayList tmp = new ArrayList();
		tmp.add(filteredCommunities);
		bundle.putParcelableArrayList("MyFragment", tmp);
		bundle.putString("city", cityNames[position]);
		// The arguments are attached before commit, so the fragment has them when the transaction
		// creates it.
		communityFragment.setArguments(bundle);
		transaction.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppManager.getInstance().finishActivity(this);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
