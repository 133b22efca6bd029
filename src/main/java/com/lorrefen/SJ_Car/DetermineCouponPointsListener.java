/*
 * Any state change shows the voucher-excludes-points/coins toast and unchecks jfCheck, regardless
 * of the new state.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

import app.common.AppUtils;

class DetermineCouponPointsListener
  implements CompoundButton.OnCheckedChangeListener
{
  final OrderDetermineActivity activity;
  
  DetermineCouponPointsListener(OrderDetermineActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
	  AppUtils.showToast(activity,"已使用代金券不能再使用积分/尚金币");
	  this.activity.jfCheck.setChecked(false);
  }
}
