/*
 * Handles a click on an OptionAdapter radio row: stores the button text as the adapter's
 * selectedValue, sets every checkedStates entry to false, then records this row's checked state
 * and redraws the list.
 */
package adapter;

import android.view.View;

import java.util.Iterator;

class CheckClickListener implements android.view.View.OnClickListener {

	private final OptionAdapter.ViewHolder holder;
	private final int position;
	final OptionAdapter owner;

	CheckClickListener(OptionAdapter adapter,
			OptionAdapter.ViewHolder viewHolder, int index) {
		owner = adapter;
		holder = viewHolder;
		position = index;
	}

	@Override
	public void onClick(View view) {
		owner.selectedValue = holder.radioButton.getText().toString();
		// 先将所有选项置为未选中
		for (Iterator iterator = owner.checkedStates.keySet().iterator(); iterator
				.hasNext(); owner.checkedStates.put((String) iterator.next(),
				Boolean.valueOf(false))) {
		}
		// Runs after the reset loop, so at most this row's index key can stay true.
		owner.checkedStates.put(String.valueOf(position),
				holder.radioButton.isChecked());
		owner.notifyDataSetChanged();
	}
}
