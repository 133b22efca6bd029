package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

import com.lorrefen.SJ_Car.dialog.CouponRuleDialog;

class SubmitIntegralCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final OrderSubmitActivity activity;

  SubmitIntegralCheckListener(OrderSubmitActivity paramOrderSubmitActivity)
  {
    this.activity = paramOrderSubmitActivity;
  }

  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      if ("10".equals(this.activity.moduleId))
      {
    	CouponRuleDialog localCouponRuleDialog = new CouponRuleDialog(this.activity, "1",
        		this.activity);
        localCouponRuleDialog.requestWindowFeature(1);
        localCouponRuleDialog.setCanceledOnTouchOutside(false);
        localCouponRuleDialog.setCancelable(false);
        localCouponRuleDialog.show();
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
