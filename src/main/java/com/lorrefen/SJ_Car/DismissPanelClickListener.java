/*
 * Hides the activity's whole date picker layout when tapped and leaves the picker's inner panels
 * as they were.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class DismissPanelClickListener
  implements View.OnClickListener
{
  final OrderSubmitActivity activity;

  DismissPanelClickListener(OrderSubmitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    this.activity.datePickerLayout.setVisibility(View.GONE);
  }
}
