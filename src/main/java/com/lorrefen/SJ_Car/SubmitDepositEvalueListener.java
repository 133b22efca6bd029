/*
 * Recomputes deductions when the evalue box changes. It picks one of four activity methods, each
 * called with argument 1, from the states of this box and the integral box. Checking the box while
 * moduleId is "10" first shows a rule dialog that neither back nor an outside tap can close. For
 * example, unchecking with integral still ticked calls applyIntegralOnly(1).
 */
package com.lorrefen.SJ_Car;

import android.view.Window;
import android.widget.CompoundButton;

import com.lorrefen.SJ_Car.dialog.CouponRuleDialog;

class SubmitDepositEvalueListener
  implements CompoundButton.OnCheckedChangeListener
{
  final OrderSubmitActivity activity;

  SubmitDepositEvalueListener(OrderSubmitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked)
    {
      if ("10".equals(this.activity.moduleId))
      {
        CouponRuleDialog ruleDialog = new CouponRuleDialog(this.activity, "1", this.activity);
        ruleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ruleDialog.setCanceledOnTouchOutside(false);
        ruleDialog.setCancelable(false);
        ruleDialog.show();
      }
      if (this.activity.integralCheckBox.isChecked())
        this.activity.applyEvalueAndIntegral(1);
      else
        this.activity.applyEvalueOnly(1);
    }
    else if (this.activity.integralCheckBox.isChecked())
        this.activity.applyIntegralOnly(1);
      else
        this.activity.applyNoDeduction(1);
  }
}
