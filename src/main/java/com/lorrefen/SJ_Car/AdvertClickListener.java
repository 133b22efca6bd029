/*
 * Opens the target of a tapped home banner slide, reading the advert at the slide's position from
 * the activity's menuItems list at tap time. Adverts with a non-empty active image open
 * SalesPromotionActivity with that image, cid and item_id as extras. The rest go through
 * navigateByType with cid and item id.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

import app.model.PreNewHomeAdvert;

class AdvertClickListener implements View.OnClickListener {
	final HomePageHandler.BannerPagerAdapter pagerAdapter;
	private final int position;

	AdvertClickListener(HomePageHandler.BannerPagerAdapter a, int pos) {
		pagerAdapter = a;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		if (!"".equals(((PreNewHomeAdvert) pagerAdapter.owner.activity.menuItems
				.get(position)).getActiveImage())
				&& ((PreNewHomeAdvert) pagerAdapter.owner.activity.menuItems
						.get(position)).getActiveImage() != null) {
			Intent promoIntent = new Intent(pagerAdapter.owner.activity,
					SalesPromotionActivity.class);
			// The extra key is spelled "acitve_image", matching the JSON field name read in
			// AdvertImageThread.
			promoIntent
					.putExtra(
							"acitve_image",
							((PreNewHomeAdvert) pagerAdapter.owner.activity.menuItems
									.get(position)).getActiveImage());
			promoIntent
					.putExtra(
							"cid",
							((PreNewHomeAdvert) pagerAdapter.owner.activity.menuItems
									.get(position)).getCid());
			promoIntent
					.putExtra(
							"item_id",
							((PreNewHomeAdvert) pagerAdapter.owner.activity.menuItems
									.get(position)).getItemId());
			pagerAdapter.owner.activity.startActivity(promoIntent);
		} else {
			// Reached when the active image is empty or null.
			pagerAdapter.owner.activity.navigateByType(
					((PreNewHomeAdvert) pagerAdapter.owner.activity.menuItems
							.get(position)).getCid(),
					((PreNewHomeAdvert) pagerAdapter.owner.activity.menuItems
							.get(position)).getItemId());
		}
	}
}
