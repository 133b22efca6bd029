/*
 * Recomputes deductions when the evalue box changes. Both boxes ticked calls applyAllDeductions,
 * only this box calls applyEvalueDeduction, only integral calls applyIntegralDeduction, and
 * neither calls resetDeductions. Checking the box while moduleId is "10" first shows a rule dialog
 * that neither back nor an outside tap can close.
 */
package com.lorrefen.SJ_Car;

import android.view.Window;
import android.widget.CompoundButton;

import com.lorrefen.SJ_Car.dialog.CouponRuleDialog;

class SubmitEvalueCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final OrderSubmitActivity activity;

  SubmitEvalueCheckListener(OrderSubmitActivity activity)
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
        this.activity.applyAllDeductions();
      else
        this.activity.applyEvalueDeduction();
    }
    else   if (this.activity.integralCheckBox.isChecked())
        this.activity.applyIntegralDeduction();
      else
        this.activity.resetDeductions();
  }
}
