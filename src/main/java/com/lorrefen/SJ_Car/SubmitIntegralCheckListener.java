/*
 * Recomputes deductions when the integral box changes. Both boxes ticked calls applyAllDeductions,
 * only this box calls applyIntegralDeduction, only evalue calls applyEvalueDeduction, and neither
 * calls resetDeductions. Checking the box while moduleId is "10" first shows a rule dialog that
 * neither back nor an outside tap can close.
 */
package com.lorrefen.SJ_Car;

import android.view.Window;
import android.widget.CompoundButton;

import com.lorrefen.SJ_Car.dialog.CouponRuleDialog;

class SubmitIntegralCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final OrderSubmitActivity activity;

  SubmitIntegralCheckListener(OrderSubmitActivity activity)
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
    	CouponRuleDialog ruleDialog = new CouponRuleDialog(this.activity, "1",
        		this.activity);
        ruleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ruleDialog.setCanceledOnTouchOutside(false);
        ruleDialog.setCancelable(false);
        ruleDialog.show();
      }
      if (this.activity.evalueCheckBox.isChecked())
        this.activity.applyAllDeductions();
      else
        this.activity.applyIntegralDeduction();
    }
    else if (this.activity.evalueCheckBox.isChecked())
        this.activity.applyEvalueDeduction();
    else
        this.activity.resetDeductions();
  }
}
