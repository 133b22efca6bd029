/*
 * Shows one text line per ExtraInfo item, taken from its getFourth value. Each getView call
 * inflates a new item_xinghao row and builds a new holder, ignoring convertView, so no row is
 * reused between positions.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.ExtraInfo;

import com.lorrefen.SJ_Car.R;

import java.util.List;

public class ModelListAdapter extends BaseAdapter {
	/**
	 * Overwritten on each getView call, so it only refers to the TextView of the latest row.
	 */
	private ModelViewHolder holder;
	private Context context;
	private List items;

	public ModelListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		this.holder = new ModelViewHolder();
		convertView = LayoutInflater.from(this.context).inflate(R.layout.item_xinghao, null);
		this.holder.text = ((TextView) convertView.findViewById(R.id.xinghao_itemTv));
		this.holder.text.setText(((ExtraInfo) this.items.get(position)).getFourth());
		return convertView;
	}

	private class ModelViewHolder {
		private TextView text;

		private ModelViewHolder() {
		}
	}

}
