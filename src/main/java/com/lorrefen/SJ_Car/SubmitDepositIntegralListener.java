/*
 * Recomputes deductions when the integral box changes. It picks one of four activity methods, each
 * called with argument 1, from the states of this box and the evalue box. Checking the box while
 * moduleId is "10" first shows a rule dialog that neither back nor an outside tap can close. For
 * example, checking with evalue already ticked calls applyEvalueAndIntegral(1).
 */
package com.lorrefen.SJ_Car;

import android.view.Window;
import android.widget.CompoundButton;

import com.lorrefen.SJ_Car.dialog.CouponRuleDialog;

class SubmitDepositIntegralListener
  implements CompoundButton.OnCheckedChangeListener
{
  final OrderSubmitActivity activity;

  SubmitDepositIntegralListener(OrderSubmitActivity activity)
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
      if (this.activity.evalueCheckBox.isChecked())
        this.activity.applyEvalueAndIntegral(1);
      else
        this.activity.applyIntegralOnly(1);
    }
    else if (this.activity.evalueCheckBox.isChecked())
        this.activity.applyEvalueOnly(1);
      else   
        this.activity.applyNoDeduction(1);
  }
}
