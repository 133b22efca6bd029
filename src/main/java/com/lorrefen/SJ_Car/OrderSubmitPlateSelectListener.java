/*
 * Keeps the chosen plate prefix in OrderSubmitActivity's submitParams under car_plate, so the next
 * submit sends the spinner's current choice. Spinner positions must match the order of the plates
 * list given to the constructor.
 */
package com.lorrefen.SJ_Car;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class OrderSubmitPlateSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final OrderSubmitActivity activity;
  private final List plates;

  OrderSubmitPlateSelectListener(OrderSubmitActivity activity, List plates)
  {
    this.activity = activity;
    this.plates = plates;
  }

  @Override
  public void onItemSelected(AdapterView parent, View view, int position, long id)
  {
    this.activity.submitParams.put("car_plate", (String)this.plates.get(position));
  }

  @Override
  public void onNothingSelected(AdapterView parent)
  {
  }
}
