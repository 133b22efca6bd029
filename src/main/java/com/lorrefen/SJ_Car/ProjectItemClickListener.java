/*
 * On a grid tap, saves the chosen project's id, price and discount into the "sqxctijiao"
 * preferences and opens SqxcXqActivity with the project name as the "item" extra. The position
 * indexes selectedItems, the same list ProjectListHandler built the grid adapter from, so the two
 * must stay in step.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import com.lorrefen.SJ_Car.PrefsStore;
import com.lorrefen.SJ_Car.ProjectItem;

class ProjectItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final ProjectListHandler outer;

    ProjectItemClickListener(ProjectListHandler projectlisthandler)
    {
        super();
        outer = projectlisthandler;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        final HashMap params = new HashMap();
        final int position = i;
        params.put("meal_id", ((ProjectItem)outer.activity.selectedItems.get(i)).getId());
        params.put("prices", ((ProjectItem)outer.activity.selectedItems.get(i)).getPrice());
        // getReserved returns the discount_amount that ProjectLoadThread read from the server into
        // this item.
        params.put("discount_amount", ((ProjectItem)outer.activity.selectedItems.get(i)).getReserved());
        PrefsStore.getInstance().save(outer.activity.getSharedPreferences("sqxctijiao", Context.MODE_PRIVATE), params);
        Intent intent = new Intent(outer.activity, SqxcXqActivity.class);
        intent.putExtra("item", ((ProjectItem)outer.activity.selectedItems.get(position)).getName());
        outer.activity.startActivity(intent);

    }
}
