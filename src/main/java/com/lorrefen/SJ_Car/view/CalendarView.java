/*
 * Builds a month grid of TextViews: a header row of the seven weekday labels, then six rows of
 * seven cells with Sunday in the first column. The shared Calendar month is held at day 1 of the
 * shown month. setCalendarDate and the two month-step methods move it and then call showMonth,
 * which discards every row and rebuilds the grid. Clicking a day cell shades it, clears the
 * previous shade unless multi-select is on, and hands the listener a Date in the shown month.
 */
package com.lorrefen.SJ_Car.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 月历：一行星期，六行日期，每格一个可点的日子.
 */
public class CalendarView extends LinearLayout implements View.OnClickListener {

	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * Kept at day 1 so that adding or subtracting a month never has to clamp the day, as 31
	 * January plus one month would.
	 */
	private final Calendar month = Calendar.getInstance();

	private final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

	/**
	 * When true, earlier picks keep their shading; selectedCell is still updated but never
	 * cleared.
	 */
	private boolean multiSelect;

	private OnDateClickListener onDateClickListener;

	/** 单选时上一次点中的格子 */
	private View selectedCell;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		month.set(Calendar.DAY_OF_MONTH, 1);
		showMonth();
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	/** 显示所给日期所在的月份 */
	public void setCalendarDate(Date date) {
		month.setTime(date);
		month.set(Calendar.DAY_OF_MONTH, 1);
		showMonth();
	}

	/** 当前显示的年月, "yyyy-MM" */
	public String getYearAndMonth() {
		return monthFormat.format(month.getTime());
	}

	/** 上一个月, 返回新的年月 */
	public String clickLeftMonth() {
		month.add(Calendar.MONTH, -1);
		showMonth();
		return getYearAndMonth();
	}

	/** 下一个月, 返回新的年月 */
	public String clickRightMonth() {
		month.add(Calendar.MONTH, 1);
		showMonth();
		return getYearAndMonth();
	}

	public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
		this.onDateClickListener = onDateClickListener;
	}

	private void showMonth() {
		removeAllViews();
		// The old cells were just removed, so the single-select highlight reference is dropped
		// with them.
		selectedCell = null;
		LinearLayout row = addRow();
		for (String day : WEEK) {
			addCell(row, day);
		}
		// Leading empty cells: Calendar.SUNDAY is 1, so a month that starts on a Wednesday (4)
		// gets 3 blanks.
		int blanks = month.get(Calendar.DAY_OF_WEEK) - 1;
		int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		// 42 cells are always enough: a 31-day month starting on a Saturday needs 6 blanks plus 31
		// days, which is 37.
		for (int i = 0; i < 42; i++) {
			if (i % 7 == 0) {
				row = addRow();
			}
			// Example with 3 blanks: cell 0 gives day -2 and stays blank, cell 3 gives day 1, and
			// cells past the month's length are blank too.
			int day = i - blanks + 1;
			TextView cell = addCell(row, day >= 1 && day <= days ? String.valueOf(day) : "");
			if (day >= 1 && day <= days) {
				// Only real days get a tag and a listener; onClick reads the tag back as the day
				// of the month.
				cell.setTag(Integer.valueOf(day));
				cell.setOnClickListener(this);
			}
		}
	}

	private LinearLayout addRow() {
		LinearLayout row = new LinearLayout(getContext());
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	private TextView addCell(LinearLayout row, String text) {
		TextView cell = new TextView(getContext());
		cell.setText(text);
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(0, 12, 0, 12);
		// Width 0 with weight 1 splits each row into seven equal columns.
		row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return cell;
	}

	@Override
	public void onClick(View cell) {
		if (!multiSelect && selectedCell != null) {
			selectedCell.setBackgroundColor(Color.TRANSPARENT);
		}
		cell.setBackgroundColor(Color.LTGRAY);
		selectedCell = cell;
		// Cloned so that month stays at day 1; the copy keeps the shown year and month and takes
		// the clicked day.
		Calendar date = (Calendar) month.clone();
		date.set(Calendar.DAY_OF_MONTH, ((Integer) cell.getTag()).intValue());
		if (onDateClickListener != null) {
			onDateClickListener.onDateClick(date.getTime());
		}
	}

	/** 日期点击的回调 */
	public interface OnDateClickListener {
		void onDateClick(Date date);
	}
}
