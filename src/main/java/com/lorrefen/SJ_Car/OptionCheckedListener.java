/*
 * One instance is bound to each row with that row's position. Only a check event acts, so the
 * unchecks it triggers on other rows reach their listeners with isChecked false and return at
 * once.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import model.CheckOption;

// 单选: 选中一项时取消其它行, 记下位置并显示价格
class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ESCJCActivity.OptionAdapter adapter;
    private final int position;

    OptionCheckedListener(ESCJCActivity.OptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            ESCJCActivity activity = (ESCJCActivity) button.getContext();
            // 每行的单选按钮以行号为 id
            for (int i = 0; i < adapter.getCount(); i++) {
                // Rows that are not currently laid out have no view, so findViewById returns null
                // and they are skipped. For example, with 5 options and position 2, rows 0, 1, 3
                // and 4 are unchecked.
                RadioButton other = (RadioButton) activity.optionList.findViewById(i);
                if (i != position && other != null) {
                    other.setChecked(false);
                }
            }
            activity.selectedIndex = position;
            activity.totalPriceView.setText(((CheckOption) adapter.getItem(position)).getPrice());
        }
    }
}
