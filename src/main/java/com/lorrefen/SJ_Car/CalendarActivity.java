/*
 * Lets the user pick an appointment day on a CalendarView, fetch the bookable time slots for that
 * day, and hand the chosen day and slot to the form screen named by the "toActivity" intent extra.
 * onCreate reads the extras and opens the calendar on today's month. loadSlots reads the year,
 * month, day and weekday fields, which it does not set itself, builds dateString and params from
 * them, and starts SlotLoaderThread with this activity. When confirm is pressed, saveAndNavigate
 * needs options to hold the TimeSlot list for the shown day. It stores every slot id and name in
 * "yysjd", writes ytime and yid into the target flow's prefs file, opens that flow's form and
 * finishes this screen.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import com.lorrefen.SJ_Car.view.CalendarView;

import com.lorrefen.SJ_Car.CarModels.TimeSlot;
import app.init.HttpClientHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CalendarActivity extends Activity implements View.OnClickListener {
	/**
	 * A new instance is made on every loadSlots call.
	 */
	HttpClientHelper progressHelper;
	private Button qx, qd;
	private TextView todayDateView;
	TextView selectedDateView;
	TextView selectedTimeView;
	LinearLayout container;
	/** 请求预约时间段的参数集合 */
	Map params;
	Calendar calendar;
	CalendarView calendarView;
	RadioGroup dateRadioGroup;
	TextView calendarCenterView;
	private TextView calendarLeftView, calendarRightView;
	/**
	 * The selected day as loadSlots reads it; month is printed and sent unchanged, so it is
	 * treated as 1-based, and weekday runs from 0 for Sunday to 6 for Saturday.
	 */
	int year, month, day, weekday;
	/**
	 * TimeSlot list for the loaded day; saveAndNavigate casts each element to TimeSlot.
	 */
	ArrayList options;
	private String area, type;
	/**
	 * Value of the "toActivity" extra; it picks which prefs file and form activity saveAndNavigate
	 * uses, and an unmatched value picks none.
	 */
	private String targetActivity;
	private SimpleDateFormat dateFormat;
	/**
	 * mealId goes into the slot request, bjCode is forwarded to HzmdTxxxActivity, and bsCode picks
	 * the prefs file in the smby branch.
	 */
	private String mealId, bjCode, bsCode;
	
	/**
	 * The zero-padded yyyy-MM-dd string of the last day passed to loadSlots; saveAndNavigate
	 * stores it as ytime, so it follows the last loaded day rather than the label text.
	 */
	String dateString = "";
	/**
	 * Created when the activity object is built, before onCreate, and given this activity.
	 */
	Handler handler = new CalendarHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		Intent intent = getIntent();
		targetActivity = intent.getStringExtra("toActivity");
		mealId = intent.getStringExtra("meal_id");
		bjCode = intent.getStringExtra("bj");
		bsCode = intent.getStringExtra("bs");
		area = intent.getStringExtra("area");
		type = intent.getStringExtra("type");
		initViews();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		calendar = Calendar.getInstance();
		// Calendar.MONTH is 0-based, so 1 is added for display.
		todayDateView.setText("当前时间为:" + calendar.get(Calendar.YEAR) + "年"
				+ (calendar.get(Calendar.MONTH) + 1) + "月"
				+ calendar.get(Calendar.DAY_OF_MONTH) + "日");
		// 日历的控件的获得
		calendarView = (CalendarView) findViewById(R.id.calendar);
		// Only one day can be selected at a time.
		calendarView.setMultiSelect(false);
		
		try {
			// The calendar opens on today's month. Today's date is formatted with the same
			// "yyyy-MM-dd" pattern it is parsed with, so the catch is not expected to run.
			Date date = dateFormat.parse(dateFormat.format(calendar.getTime()));
			calendarView.setCalendarDate(date);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		
		// 把当前月份放到中间年月控件显示
		String realDate = calendarView.getYearAndMonth();
		// The year-month string is split on "-", with index 0 used as the year and index 1 as the
		// month in the header label.
		String[] dates = realDate.split("-");
		calendarCenterView.setText(dates[0] + "年" + dates[1] + "月");
		// 给左边的按钮加监听
		calendarLeftView.setOnClickListener(new LeftClickListener(this));
		// 给右边的按钮加监听
		calendarRightView.setOnClickListener(new RightClickListener(this));
		// 添加日历上面某天的监听
		calendarView.setOnDateClickListener(new CalendarDateClickListener(this));
	}
	/**
	 * 初始化控件
	 */
	private void initViews() {

		// 当前日期的显示
		
		todayDateView = (TextView) findViewById(R.id.today_date);
		// 预约日期的显示
		selectedDateView = (TextView) findViewById(R.id.yyTime1);
		// 预约时间的显示
		selectedTimeView = (TextView) findViewById(R.id.yyTime2);
		// 预约时间的radio
		dateRadioGroup = (RadioGroup) findViewById(R.id.rg_yyrq);
		// 取消
		qx = (Button) findViewById(R.id.qx);
		qx.setOnClickListener(this);
		// 确定
		qd = (Button) findViewById(R.id.qd);
		qd.setOnClickListener(this);
		container = (LinearLayout) findViewById(R.id.a);
		calendarLeftView = (TextView) findViewById(R.id.calendarLeft);
        calendarCenterView = (TextView) findViewById(R.id.calendarCenter);
        calendarRightView = (TextView) findViewById(R.id.calendarRight);

	}
	/**
	 * 请求后台页面获得预约时间段的过程
	 */
	final void loadSlots() {
		// 清空预约时间
		dateRadioGroup.removeAllViews();
		// 清空预约时间显示
		selectedTimeView.setText("");
		// 星期
		String jcWeek = "";
		// weekday 0 to 6 maps to Sunday to Saturday; any other value leaves the weekday text
		// empty.
		if (weekday == 0) {
			jcWeek = "星期天";
		} else if (1 == weekday) {
			jcWeek = "星期一";
		} else if (2 == weekday) {
			jcWeek = "星期二";
		} else if (3 == weekday) {
			jcWeek = "星期三";
		} else if (4 == weekday) {
			jcWeek = "星期四";
		} else if (5 == weekday) {
			jcWeek = "星期五";
		} else if (6 == weekday) {
			jcWeek = "星期六";
		}
		// 显示所选日期
		 selectedDateView.setText(year + "年" +  month + "月" + day + "日 " + jcWeek);
		// 加载动画
		LoadingDialogManager.getInstance().showLoading(this);
		progressHelper = new HttpClientHelper();
		
		
		// Pads month and day to two digits, so month 3 and day 15 give "-03-15" and month 11 with
		// day 5 gives "-11-05".
		if (month <= 9) {

			if (day <= 9) {
				dateString = "" + year + "-0" + month + "-0" + day;
			} else {
				dateString = "" + year + "-0" + month + "-" + day;
			}
		} else {
			if (day <= 9) {
				dateString = "" + year + "-" + month + "-0" + day;
			} else {
				dateString = "" + year + "-" + month + "-" + day;
			}
		}
		// Request parameters for the slot query: the padded day, the meal id, area and type
		// extras, and "new" fixed at "1".
		params = new HashMap();
		params.put("time", dateString);
		params.put("meal_id",mealId);
		params.put("area", area);
		params.put("new", "1");
		params.put("type", type);
		// The request runs on SlotLoaderThread, which is given this activity, so the UI thread is
		// not blocked while the loading dialog shows.
		new SlotLoaderThread(this).start();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qx:
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.qd:
			// 日期部分
			String xzrq = selectedDateView.getText().toString();
			// 时间部分
			String xzsj = selectedTimeView.getText().toString();
			boolean isXzrq=true;
			boolean isXzsj=true;
			// The date label is set only by loadSlots, and the time label is cleared on every
			// loadSlots call, so picking a new day always needs a new time.
			if ("".equals(xzrq)||xzrq==null) {
				isXzrq=false;
			}
			if ("".equals(xzsj)||xzsj==null) {
				isXzsj=false;
			}
			// The date is checked first, so when both are missing only the date toast appears.
			if (isXzrq&&isXzsj) {
				saveAndNavigate(xzrq,xzsj);
			} else if (isXzrq==false) {
				Toast.makeText(this, "请选择预约日期", Toast.LENGTH_LONG).show();
			} else if (isXzsj==false) {
				Toast.makeText(this, "请选择预约时间", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
	/**
	 * 把所选择的时间保存到一个文件里去
	 * @param xzrq 日期
	 * @param xzsj 时间
	 */
	private void saveAndNavigate(String xzrq, String xzsj) {
		// Stays empty when no slot name equals the chosen time text.
		String yid ="";// 时间对应的yid
		SharedPreferences yysjadb = getSharedPreferences("yysjd", Context.MODE_PRIVATE);
		SharedPreferences.Editor yysjdEditor = yysjadb.edit();
		// Every slot's id and name go into "yysjd" so the form screen can turn the stored yid back
		// into its label; if two slots share a name, the later one's id is kept.
		for (int i = 0; i < options.size(); i++) {
			yysjdEditor.putString(((TimeSlot) options.get(i)).getId(),
					((TimeSlot) options.get(i)).getName());
			yid = xzsj.equals(((TimeSlot) options.get(i)).getName()) ? ((TimeSlot) options
					.get(i)).getId() : yid;
		}
		yysjdEditor.commit();
		// Each branch writes ytime and yid to its own prefs file before starting its form
		// activity; a toActivity value matching no branch writes nothing but still finishes.
		if ("cxzq".equals(targetActivity)) {
			SharedPreferences cxzqtijiaodb = getSharedPreferences("cxzqtijiao",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor cxzqEditor = cxzqtijiaodb.edit();
			cxzqEditor.putString("ytime", dateString);
			cxzqEditor.putString("yid", yid);
			cxzqEditor.commit();
			startActivity(new Intent(this, CxzqTxxxActivity.class));
		} else if ("hzmd".equals(targetActivity)) {
			SharedPreferences hzmdtijiaodb = getSharedPreferences(
					"hzmdtijiao", Context.MODE_PRIVATE);
			SharedPreferences.Editor hzmdEditor = hzmdtijiaodb.edit();
			hzmdEditor.putString("ytime", dateString);
			hzmdEditor.putString("yid", yid);
			hzmdEditor.commit();
			Intent intentToHzmd = new Intent(this, HzmdTxxxActivity.class);
			intentToHzmd.putExtra("bj", bjCode);
			startActivity(intentToHzmd);
		} else if ("jyjc".equals(targetActivity)) {
			SharedPreferences userinfodb = getSharedPreferences("jyjctijiao", Context.MODE_PRIVATE);
			SharedPreferences.Editor userinfodb_Editor = userinfodb.edit();
			userinfodb_Editor.putString("ytime", dateString);
			userinfodb_Editor.putString("yid", yid);
			userinfodb_Editor.commit();
			startActivity(new Intent(this, JyjcTxxxActivity.class));
		} else if ("smmr".equals(targetActivity)) {
			SharedPreferences userinfodb = getSharedPreferences("smmrtijiao", Context.MODE_PRIVATE);
			SharedPreferences.Editor userinfodb_Editor = userinfodb.edit();
			userinfodb_Editor.putString("ytime", dateString);
			userinfodb_Editor.putString("yid", yid);
			userinfodb_Editor.commit();
			startActivity(new Intent(this, SmmrTxxxActivity.class));
		} else if ("smby".equals(targetActivity)) {
			SharedPreferences userinfodb = null;
			// In the smby branch, bsCode "xby" selects "tijiaoxinxi" and "dby" selects
			// "tijiaoxinxi1".
			if ("xby".equals(bsCode)) {
				userinfodb = getSharedPreferences("tijiaoxinxi", Context.MODE_PRIVATE);
			} else if ("dby".equals(bsCode)) {
				userinfodb = getSharedPreferences("tijiaoxinxi1", Context.MODE_PRIVATE);
			}
			SharedPreferences.Editor userinfodb_Editor = userinfodb.edit();
			userinfodb_Editor.putString("ytime", dateString);
			userinfodb_Editor.putString("yid", yid);
			userinfodb_Editor.commit();
			Intent itt = new Intent(this, TXXXActivity.class);
			itt.putExtra("bs", bsCode);
			startActivity(itt);
		} else if ("escjc".equals(targetActivity)) {
			SharedPreferences userinfodb = getSharedPreferences("escjctijiao", Context.MODE_PRIVATE);
			SharedPreferences.Editor userinfodb_Editor = userinfodb.edit();
			userinfodb_Editor.putString("ytime", dateString);
			userinfodb_Editor.putString("yid", yid);
			userinfodb_Editor.commit();
			startActivity(new Intent(this, ESCJCTxxxActivity.class));
		} else if ("jly".equals(targetActivity)) {
			SharedPreferences userinfodb = getSharedPreferences("jlytijiao", Context.MODE_PRIVATE);
			SharedPreferences.Editor userinfodb_Editor = userinfodb.edit();
			userinfodb_Editor.putString("ytime", dateString);
			userinfodb_Editor.putString("yid", yid);
			userinfodb_Editor.commit();
			startActivity(new Intent(this, JlyTxxxActivity.class));
		}
		// Runs after whichever startActivity was called, so this picker leaves the back stack in
		// every branch.
		AppManager.getInstance().finishActivity(this);
	}
	/** 
	 * 覆写activity的监听事件
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through AppManager in the same way as the cancel button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppManager.getInstance().finishActivity(this);
			// super.onKeyDown is skipped for back, so the AppManager call is the only way this
			// screen closes on that key.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
