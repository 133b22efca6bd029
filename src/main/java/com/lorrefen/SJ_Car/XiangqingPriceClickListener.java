/*
 * Toggles one selectable price item and keeps the activity's running total and selected-id array
 * in step. Each click reads the current total from the total text view and adds or subtracts the
 * item's getValue4 price through AppUtils. It writes the new total back and records getValue1 or
 * "0" at the item's position in beautyIds.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

import app.common.AppUtils;

import java.math.BigDecimal;

/**
 * 价格选择点击监听器
 */
class XiangqingPriceClickListener implements View.OnClickListener 
{
    private final SmmrXiangqingActivity.SelectableItem item;
    private final int position;
    final SmmrXiangqingActivity.BeautyAdapter holder;
    
    XiangqingPriceClickListener(SmmrXiangqingActivity.BeautyAdapter holder, SmmrXiangqingActivity.SelectableItem item, int position) 
    {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) 
    {
        // The total is re-read from the view on each click, so the text view holds the running
        // value; text that is not a number makes the BigDecimal constructor throw.
        holder.activity.totalPrice = new BigDecimal(holder.activity.totalPriceView.getText().toString());
        if (item.selected) 
        {
            item.selected = false;
            // On deselect, the subtraction and the reset of beautyIds[position] to "0" happen only
            // when the shown total differs from "0.00", while the selected flag is cleared either
            // way.
            if (!"0.00".equals(holder.activity.totalPriceView.getText())) 
            {
                holder.activity.totalPrice = AppUtils.subtract2(String.valueOf(holder.activity.totalPrice), item.item.getValue4());
                holder.activity.beautyIds[position] = "0";
                holder.activity.totalPriceView.setText(String.valueOf(holder.activity.totalPrice));
            }
        } else 
        {
            holder.activity.totalPrice = AppUtils.add2(String.valueOf(holder.activity.totalPrice), item.item.getValue4());
            holder.activity.totalPriceView.setText(String.valueOf(holder.activity.totalPrice));
            // Selecting stores the item's getValue1 at its list position, so beautyIds has one
            // slot per adapter position.
            holder.activity.beautyIds[position] = item.item.getValue1();
            item.selected = true;
        }
    }
}
