package adapter;

import android.view.View;
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;

import java.math.BigDecimal;
import java.util.Arrays;

import app.common.AppUtils;
import app.model.StoreItemDetail;

/**
 * Plus (step 1) or minus (step -1) of one service row; the count does not go below 0. A booking
 * takes one service and its count, so plus on a row at 0 clears the other rows; the count shows on
 * the owner's count button, which the booking saves as by_num.
 */
class SubItemCountListener implements View.OnClickListener {
	final SubItemAdapter owner;
	private final int position;
	private final TextView countText;
	private final int step;

	SubItemCountListener(SubItemAdapter owner, int position, TextView countText, int step) {
		this.owner = owner;
		this.position = position;
		this.countText = countText;
		this.step = step;
	}

	@Override
	public void onClick(View v) {
		StoreItemDetail item = (StoreItemDetail) owner.items.get(position);
		if (step > 0) {
			if (owner.counts[position] == 0) {
				Arrays.fill(owner.counts, 0);
				owner.total = BigDecimal.ZERO;
				owner.notifyDataSetChanged();
			}
			owner.counts[position]++;
			owner.total = AppUtils.add2(owner.total + "", item.getPrice());
			owner.owner.onPriceUpdate(owner.counts[position], item.getPrice(), item.getId());
		} else if (owner.counts[position] > 0) {
			owner.counts[position]--;
			owner.total = AppUtils.subtract2(owner.total + "", item.getPrice());
			owner.owner.setPriceSum(owner.total + "");
		}
		countText.setText(owner.counts[position] + "");
		owner.totalView.setText(owner.total + "");
		((TextView) owner.owner.findViewById(R.id.bt_hzmd_num1)).setText(owner.counts[position] + "");
	}
}
