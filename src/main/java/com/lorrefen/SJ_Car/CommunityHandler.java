/*
 * Applies the outcome of the meal list request on the handler's thread, using the codes
 * MealListThread sends: 1 carries city records and community villages, 2 means the server had no
 * data, and 404 means the request or parsing failed. For message 1 it builds a de-duplicated name
 * list for the list view. It then picks the villages whose site id matches any record under the
 * first name, and hands them with that name to a new CommunityFragment that replaces the fragment
 * container.
 */
package com.lorrefen.SJ_Car;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import adapter.CommunityAdapter;
import app.model.SiteRecord;
import app.model.PreCommunityVillage;
import com.lorrefen.SJ_Car.fragment.CommunityFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

class CommunityHandler extends Handler {

	final CommunityActivity activity;

	CommunityHandler(CommunityActivity communityActivity) {
			super();
			this.activity = communityActivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;
		case 1:
			this.activity.contentLayout.setVisibility(View.VISIBLE);
			// The keys arrayList and arrayList1 hold the lists MealListThread filled from the
			// return and return1 arrays.
			this.activity.params = (Map) message.obj;
			this.activity.cityList = ((ArrayList) this.activity.params.get("arrayList"));
			this.activity.communityList = ((ArrayList) this.activity.params
					.get("arrayList1"));
			// distinct names, in the order they arrive
			Set<String> nameSet = new LinkedHashSet<String>();
			// Example: records whose fifth value is A, B, A give cityNames of A then B, since the
			// LinkedHashSet drops the repeat and keeps first-seen order.
			for (int i = 0; i < this.activity.cityList.size(); ++i) {
				nameSet.add(((SiteRecord) this.activity.cityList.get(i))
						.getFifth());
			}
			this.activity.cityNames = new String[nameSet.size()];
			int j = 0;
			Iterator<String> nameIterator = nameSet.iterator();
			while (nameIterator.hasNext()) {
				String name = nameIterator.next();
				this.activity.cityNames[j] = name;
				++j;
			}

			this.activity.adapter = new CommunityAdapter(this.activity,
					this.activity.cityNames);
			this.activity.listView.setAdapter(this.activity.adapter);
			this.activity.listView.setOnItemClickListener(this.activity);
			// ids of the records that belong to the first name
			ArrayList<String> firstIds = new ArrayList<String>();
			// Expects at least one record; with an empty list cityNames has no element 0 and this
			// comparison throws.
			for (int k = 0; k < this.activity.cityList.size(); ++k) {
				if (!this.activity.cityNames[0]
						.equals(((SiteRecord) this.activity.cityList.get(k))
								.getFifth()))
					continue;
				firstIds.add(((SiteRecord) this.activity.cityList
						.get(k)).getFirst());
			}
			this.activity.filteredCommunities = new ArrayList<PreCommunityVillage>();
			for (int l = 0; l < this.activity.communityList.size(); ++l) {
				// A village is added once for each matching id, so a repeated id in firstIds adds
				// it more than once.
				for (int m = 0; m < firstIds.size(); ++m) {
					if (firstIds.get(m)
							.equals(((PreCommunityVillage) this.activity.communityList
									.get(l)).getSiteId()))
						this.activity.filteredCommunities
								.add((PreCommunityVillage) this.activity.communityList
										.get(l));
				}
			}
			this.activity.communityFragment = new CommunityFragment();
			FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.fragment_container,
					this.activity.communityFragment);
			Bundle bundle = new Bundle();
			// The fragment receives a one-element list whose only element is the filtered village
			// list.
			ArrayList fragmentData = new ArrayList();
			fragmentData
					.add(this.activity.filteredCommunities);
			bundle.putParcelableArrayList("MyFragment",
					fragmentData);
			bundle
					.putString("city", this.activity.cityNames[0]);
			this.activity.communityFragment.setArguments(bundle);
			transaction.commit();
			return;
		case 2:
			this.activity.emptyLayout.setVisibility(View.VISIBLE);
			this.activity.contentLayout.setVisibility(View.GONE);
			return;
		case 404:
			this.activity.errorLayout.setVisibility(View.VISIBLE);
			this.activity.contentLayout.setVisibility(View.GONE);
		}
	}
}
