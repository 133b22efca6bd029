/*
 * Inspection bill detail with two tabs, each a fragment placed in R.id.jcd_xq_content. Each
 * fragment is created and added the first time its tab is chosen, and afterwards only hidden and
 * shown, so its state survives tab switches. Every switch runs one transaction: it hides whichever
 * fragments exist, adds or shows the chosen one, and commits. Tapping a tab button also swaps the
 * two buttons' backgrounds and text colours before switching.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorrefen.SJ_Car.AppManager;
import com.lorrefen.SJ_Car.fragment.InspectionFragment;
import com.lorrefen.SJ_Car.fragment.CheckBillFragment;

public class MyJcdXqActivity extends Activity implements OnClickListener {
	/**
	 * 异常验车记录
	 */
	private Button ycButton;
	/**
	 * 全部验车记录
	 */
	private Button qbButton;
	private FragmentManager fragmentManager; // 声明一个FragmentManager对象
	private InspectionFragment allFragment; // 封装全部的Fragment
	private CheckBillFragment ycFragment; // 封装异常的Fragment
	private LinearLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_jcd_xq);

		AppManager.getInstance().addActivity(this);
		
		AppManager.getInstance().addActivity(this);
		
		initViews();

		// Must be assigned before showFragment, which begins its transaction on this manager.
		fragmentManager = getFragmentManager(); // 获取FragmentManager对象
		// Starts on tab 0, the CheckBillFragment, without going through onClick, so the buttons
		// keep the styling they were inflated with.
		showFragment(0);

	}

	private void initViews() {
		ycButton = (Button) findViewById(R.id.bt_myjcd_xq_yc);
		qbButton = (Button) findViewById(R.id.bt_myjcd_xq_qb);
		ycButton.setOnClickListener(this);
		qbButton.setOnClickListener(this);
		backLayout = (LinearLayout) this.findViewById(R.id.ll_my_jcd_xq_back);

		backLayout.setOnClickListener(new CheckBillDetailBackClickListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppManager.getInstance().finishActivity(MyJcdXqActivity.this);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 根据传入的index参数来设置选中的tab页。
	 * 
	 * @param index
	 *            每个tab页对应的下标。0表示异常验车记录，其他表示全部验车记录。
	 */
	private void showFragment(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 我们用的是隐藏fragment方案,隐藏所有fragment
		hideFragments(transaction);
		switch (index) {
		case 0:
			// 如果ycFragment为空,则创建一个并添加到界面上
			if (ycFragment == null) {
				ycFragment = new CheckBillFragment();
				// Added only once, because adding the same fragment again throws. Later visits
				// take the show branch.
				transaction.add(R.id.jcd_xq_content, ycFragment);
			} else {
				// 如果ycFragment不为空,则直接将它显示出来
				transaction.show(ycFragment);
			}
			break;
		default:
			// 如果allFragment为空,则创建一个并添加到界面上
			if (allFragment == null) {
				allFragment = new InspectionFragment();
				transaction.add(R.id.jcd_xq_content, allFragment);
			} else {
				// 如果allFragment不为空,则直接将它显示出来
				transaction.show(allFragment);
			}
			break;

		}
		// commit is asynchronous, so the hide, add and show steps take effect together when the
		// transaction runs.
		transaction.commit();
	}

	/**
	 * 将所有的Fragment都隐藏起来。
	 * 
	 * @param transaction
	 *            用于对Fragment执行操作的事务 注意：只用当Fragment不为空的时候，才去隐藏
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (allFragment != null) {
			transaction.hide(allFragment);
		}
		if (ycFragment != null) {
			transaction.hide(ycFragment);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_myjcd_xq_yc:
			// The tapped button gets by_hover and red, and the other gets by_link and colorOne;
			// the two cases mirror each other. Other ids do nothing.
			ycButton.setBackgroundResource(R.drawable.by_hover); // 设置背景
			ycButton.setTextColor(getResources().getColor(R.color.red)); // 设置颜色
			qbButton.setBackgroundResource(R.drawable.by_link);
			qbButton.setTextColor(getResources().getColor(R.color.colorOne));
			showFragment(0);
			break;
		case R.id.bt_myjcd_xq_qb:
			ycButton.setBackgroundResource(R.drawable.by_link);
			ycButton.setTextColor(getResources().getColor(R.color.colorOne));
			qbButton.setBackgroundResource(R.drawable.by_hover);
			qbButton.setTextColor(getResources().getColor(R.color.red));
			showFragment(1);
			break;
		}
	}
}
