package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

class DeterminePointsCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final OrderDetermineActivity activity;
  
  DeterminePointsCheckListener(OrderDetermineActivity paramDetermineActivity)
  {
    this.activity = paramDetermineActivity;
  }

  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      if (this.activity.sjbCheck.isChecked())
    	  this.activity.applyIntegralAndEvalue();  
      else 
    	  this.activity.applyIntegralOnly();
    }
    else if (this.activity.sjbCheck.isChecked())
	  this.activity.applyEvalueOnly();
    else
    	this.activity.applyNoDiscount();
  }
}
