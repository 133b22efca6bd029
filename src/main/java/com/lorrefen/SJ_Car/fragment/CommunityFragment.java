/*
 * Lists the villages passed in the fragment arguments. When one is tapped, it saves that village's
 * id, name, city, address and site id to the "sqxctijiao" preferences and then opens SQXCActivity.
 * The arguments must hold a parcelable list under ARGS_KEY whose first element is the village
 * list, plus a "city" string.
 */
package com.lorrefen.SJ_Car.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorrefen.SJ_Car.R;
import com.lorrefen.SJ_Car.SQXCActivity;

import adapter.CommunityAddressAdapter;
import app.model.PreCommunityVillage;
import com.lorrefen.SJ_Car.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommunityFragment extends Fragment implements AdapterView.OnItemClickListener{
	public static final String ARGS_KEY="MyFragment";
	private ArrayList villages;
	private ListView listView;
	private CommunityAddressAdapter adapter;
	private String city;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.xqfragment, null);
		 listView = (ListView) view.findViewById(R.id.community_listView1);
	        // getArguments() must be non-null and this list non-empty, or view creation throws.
	        ArrayList result = getArguments().getParcelableArrayList(ARGS_KEY);
	        city = getArguments().getString("city");
	        villages = (ArrayList) result.get(0);
	        adapter = new CommunityAddressAdapter(getActivity(), villages);
	        listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Map userInfo = new HashMap();
		
		// arg2 is the tapped row's position and is used directly as an index into villages, which
		// works because no header rows are added to this list.
		userInfo.put("village_id", ((PreCommunityVillage) villages.get(arg2)).getId());
		userInfo.put("xiaoqu", ((PreCommunityVillage) villages.get(arg2)).getName());		
		userInfo.put("city", city);
		userInfo.put("address", ((PreCommunityVillage) villages.get(arg2)).getAddress());
		userInfo.put("site_id", ((PreCommunityVillage) villages.get(arg2)).getSiteId());
		PrefsStore.getInstance().save(
				getActivity().getSharedPreferences("sqxctijiao", Context.MODE_PRIVATE), userInfo);
		Intent intent = new Intent(getActivity(), SQXCActivity.class);
		startActivity(intent);
	}
}
