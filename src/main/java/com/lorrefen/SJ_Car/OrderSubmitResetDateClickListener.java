/*
 * Switches OrderSubmitActivity's picker back to the date step. The date list and the left confirm
 * and back buttons are shown, and the time list and the right-hand buttons are hidden.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class OrderSubmitResetDateClickListener
  implements View.OnClickListener
{
  final OrderSubmitActivity activity;

  OrderSubmitResetDateClickListener(OrderSubmitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
	  activity.pickerTitle.setText("选择预约日期");
	  activity.dateLayout.setVisibility(View.VISIBLE);
	  activity.confirmLeft.setVisibility(View.VISIBLE);
	  activity.backLeft.setVisibility(View.VISIBLE);
	  activity.timeLayout.setVisibility(View.GONE);
	  activity.confirmRight.setVisibility(View.GONE);
	  activity.backRight.setVisibility(View.GONE);
  }
}
