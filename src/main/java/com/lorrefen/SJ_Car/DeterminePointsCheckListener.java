/*
 * Points box on the order-confirm screen. It is the mirror of DetermineCoinCheckListener, with
 * sjbCheck as the other box. For example, checking it while sjbCheck is on calls
 * applyIntegralAndEvalue.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

class DeterminePointsCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final OrderDetermineActivity activity;
  
  DeterminePointsCheckListener(OrderDetermineActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked)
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
