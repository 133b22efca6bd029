package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

import com.lorrefen.SJ_Car.dialog.CouponRuleDialog;

class SubmitEvalueCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final OrderSubmitActivity activity;

  SubmitEvalueCheckListener(OrderSubmitActivity paramOrderSubmitActivity)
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
        CouponRuleDialog localCouponRuleDialog = new CouponRuleDialog(this.activity, "1", this.activity);
        localCouponRuleDialog.requestWindowFeature(1);
        localCouponRuleDialog.setCanceledOnTouchOutside(false);
        localCouponRuleDialog.setCancelable(false);
        localCouponRuleDialog.show();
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
