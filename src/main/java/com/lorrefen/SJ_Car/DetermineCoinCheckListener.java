package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

class DetermineCoinCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final OrderDetermineActivity activity;
  
  DetermineCoinCheckListener(OrderDetermineActivity paramDetermineActivity)
  {
    this.activity = paramDetermineActivity;
  }

  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      if (this.activity.jfCheck.isChecked())
    	  this.activity.applyIntegralAndEvalue();
      else
    	  this.activity.applyEvalueOnly();
    }
    else if (this.activity.jfCheck.isChecked())
    	this.activity.applyIntegralOnly();
    else
    	this.activity.applyNoDiscount();
  }
}
