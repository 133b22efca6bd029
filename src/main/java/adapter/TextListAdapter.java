/*
 * Shows one line of text per FourPartRecord, taken from its getThird value, in rows built from
 * item_smmrxq_listview. A recycled convertView keeps its holder in the tag, so only newly inflated
 * rows look up their TextView.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.FourPartRecord;

import com.lorrefen.SJ_Car.R;

import java.util.ArrayList;

public class TextListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items;

	public TextListAdapter(Context context, ArrayList items) {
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
		TextViewHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_smmrxq_listview, null);
			holder = new TextViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.tv_smmrxq_item);
			convertView.setTag(holder);
		} else {
			holder = (TextViewHolder) convertView.getTag();
		}
		// An item that is not a FourPartRecord makes this cast throw ClassCastException.
		holder.text.setText(((FourPartRecord) items.get(position)).getThird());

		return convertView;
	}

	private class TextViewHolder {
		private TextView text;
	}
}
