/*
 * Turns the posted time slots into radio buttons on the handler's thread and keeps
 * activity.options as the slot list. What 2 only shows a toast.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

import app.common.AppUtils;
import com.lorrefen.SJ_Car.CarModels.TimeSlot;

/**
 * 时间段列表: 1 每段一个单选按钮, 2 当天已约满
 */
class CalendarHandler extends Handler {
	final CalendarActivity activity;

	CalendarHandler(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.options = (ArrayList) msg.obj;
			for (int i = 0; i < activity.options.size(); i++) {
				RadioButton button = new RadioButton(activity);
				button.setText(((TimeSlot) activity.options.get(i)).getName());
				// Buttons are appended after any already in the group. RadioGroup gives each one
				// an id, so a check is reported through checkedId.
				activity.dateRadioGroup.addView(button);
			}
			activity.dateRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					RadioButton button = (RadioButton) group.findViewById(checkedId);
					// checkedId is -1 when the check is cleared, so findViewById returns null and
					// the label becomes empty.
					activity.selectedTimeView.setText(button == null ? "" : button.getText());
				}
			});
			break;
		case 2:
			AppUtils.showToast(activity, "该日期已经约满");
			break;
		default:
			break;
		}
	}
}
