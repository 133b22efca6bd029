package com.lorrefen.SJ_Car;

import android.view.View;

class DismissPanelClickListener
  implements View.OnClickListener
{
  final OrderSubmitActivity activity;

  DismissPanelClickListener(OrderSubmitActivity paramOrderSubmitActivity)
  {
    this.activity = paramOrderSubmitActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.datePickerLayout.setVisibility(View.GONE);
  }
}
