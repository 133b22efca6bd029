/*
 * Lists Memo entries as single text rows, showing each entry's getTime value in the sr_name view.
 * Rows are recycled through a holder kept in the view tag, so a row looks up its TextView only
 * once, when it is first inflated.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.Memo;

import com.lorrefen.SJ_Car.R;

import java.util.ArrayList;

public class StoreRunAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items;
	public static int counter;

	public StoreRunAdapter(Context context, ArrayList items) {
		this.inflater = LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parnet) {
		StoreRunViewHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_store_run, null);
			holder = new StoreRunViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.sr_name);
			convertView.setTag(holder);
		} else {
			holder = (StoreRunViewHolder) convertView.getTag();
		}
		// Every item must be a Memo, or the cast throws ClassCastException.
		holder.name.setText(((Memo) this.items.get(position)).getTime());
		return convertView;
	}

	private class StoreRunViewHolder {
		private TextView name;
	}

}
