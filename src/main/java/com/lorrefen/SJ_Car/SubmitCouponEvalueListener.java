/*
 * Undoes every change to the evalue box: it shows a toast saying a coupon excludes points or
 * coins, then forces the box unchecked.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

import app.common.AppUtils;

class SubmitCouponEvalueListener
  implements CompoundButton.OnCheckedChangeListener
{
  final OrderSubmitActivity activity;

  SubmitCouponEvalueListener(OrderSubmitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    AppUtils.showToast(this.activity, "已使用代金券不能再使用积分/尚金币");
    this.activity.evalueCheckBox.setChecked(false);
  }
}
