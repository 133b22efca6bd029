/*
 * Shows each picture path in its list as one row. The host is prefixed to the path before the URL
 * is handed to ImageLoaderHelper, together with R.drawable.no_img.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.image.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * The pictures of one dash-cam package, one full-width picture a row. Every item is a picture
 * path relative to the host.
 */
public class AnnexAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items;

	public AnnexAdapter(Context context, ArrayList items, Activity mActivity) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image;
		if (convertView == null) {
			// Rows are recycled but not cached in a holder, so findViewById runs each time a row
			// is bound.
			convertView = inflater.inflate(R.layout.item_jlyxq_listview, null);
		}
		image = (ImageView) convertView.findViewById(R.id.item_jlyxq_img);
		// Each item must be a String; any other type throws ClassCastException at this cast.
		ImageLoaderHelper.displayImage("http://www.carshop.example" + (String) items.get(position), image, 0, R.drawable.no_img);
		return convertView;
	}
}
