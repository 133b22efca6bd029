/*
 * Shows each string of the list as one text row inflated from item_jydq_filter. The list is held
 * by reference, so changes to it appear only after notifyDataSetChanged.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;

import java.util.ArrayList;

/**
 * One text chip per chosen filter label, shown in a row above the oil list.
 */
public class SelectedFilterAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<String> items;

	public SelectedFilterAdapter(Context context, ArrayList<String> items) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No holder is kept, so the text view is looked up on every bind. A recycled view only has
		// its text replaced.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_jydq_filter, null);
		}
		((TextView) convertView.findViewById(R.id.item_jydq_filter_name)).setText(items.get(position));
		return convertView;
	}
}
