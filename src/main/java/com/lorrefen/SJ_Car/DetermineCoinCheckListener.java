/*
 * Coin box on the order-confirm screen. It picks one of four recalculations from its own new state
 * and jfCheck. Checked with jfCheck on calls applyIntegralAndEvalue; unchecked with jfCheck off
 * calls applyNoDiscount.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

class DetermineCoinCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final OrderDetermineActivity activity;
  
  DetermineCoinCheckListener(OrderDetermineActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked)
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
