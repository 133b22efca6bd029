/*
 * Shows a list of strings as radio buttons whose checked state depends on the type passed in. For
 * type "13" or "14" the row whose text equals selection is checked and copied into selectedValue
 * as rows are drawn. For any other type each row gets a CheckClickListener, and its state comes
 * from checkedStates, keyed by the row index as a string. The listener writes checkedStates and
 * selectedValue back and calls notifyDataSetChanged, so getView redraws from the updated map.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.lorrefen.SJ_Car.R;

import java.util.ArrayList;
import java.util.HashMap;

public class OptionAdapter extends BaseAdapter {

	/**
	 * Shared with CheckClickListener: maps a row index string to a Boolean, and is read only
	 * outside the "13"/"14" modes.
	 */
	public HashMap checkedStates = new HashMap();
	private LayoutInflater inflater;
	private ArrayList items;
	private String type;
	private String selection;
	public String selectedValue;

	class ViewHolder {
		RadioButton radioButton;

		private ViewHolder() {}
	}

	public OptionAdapter(Context context, ArrayList items, String type,
			String selection) {
		this.items = items;
		this.type = type;
		this.selection = selection;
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_jys_gridview, null);
			holder = new ViewHolder();
			holder.radioButton = (RadioButton) convertView
					.findViewById(R.id.jys_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Items must be CharSequence values or the cast fails; the button is unchecked first so a
		// recycled view never keeps another row's state.
		holder.radioButton.setText((CharSequence) items.get(position));
		holder.radioButton.setChecked(false);
		if ("14".equals(type)) {
			// selection must be non-null in these modes, since equals is called on it.
			if (selection.equals(holder.radioButton.getText().toString())) {
				holder.radioButton.setChecked(true);
				selectedValue = holder.radioButton.getText().toString();
			}
		} else if ("13".equals(type)) {
			if (selection.equals(holder.radioButton.getText().toString())) {
				holder.radioButton.setChecked(true);
				selectedValue = holder.radioButton.getText().toString();
			}
		} else {
			holder.radioButton.setOnClickListener(new CheckClickListener(this, holder,
					position));
			boolean res = false;
			// A missing or false entry is stored as false, so every drawn row has a key that the
			// listener's reset loop can reach; a true entry only ever comes from the listener.
			if (checkedStates.get(String.valueOf(position)) == null
					|| (Boolean) (checkedStates.get(String.valueOf(position))) == false) {
				res = false;
				checkedStates.put(String.valueOf(position), res);
			} else
				res = true;
			holder.radioButton.setChecked(res);
		}
		return convertView;
	}

}
