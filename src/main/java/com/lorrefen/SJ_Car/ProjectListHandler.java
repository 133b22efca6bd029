/*
 * Updates SQXCActivity's project screen on the UI thread from ProjectLoadThread's messages. What 1
 * splits the items into meals and single projects, binds only the single projects to a two-column
 * grid and wires the item click listener. What 404 shows the error layout and what 2 the empty
 * layout; other codes change nothing.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import adapter.ProjectGridAdapter;
import app.common.ListViewUtil;
import com.lorrefen.SJ_Car.ProjectItem;

class ProjectListHandler extends Handler
{
    final SQXCActivity activity;

    ProjectListHandler(SQXCActivity sqxcactivity)
    {
        super();
        activity = sqxcactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
            activity.contentScroll.setVisibility(View.VISIBLE);
            activity.itemList = (ArrayList)message.obj;
            activity.mealList = new ArrayList();
            activity.selectedItems = new ArrayList();
            // Items whose master is "1" go to mealList and all others to selectedItems. For
            // example, masters "1", "0" and "1" give two meals and one grid entry.
            for(Iterator iterator = activity.itemList.iterator(); iterator.hasNext();)
            {
                ProjectItem projectItem = (ProjectItem)iterator.next();
                if(MASTER_MEAL.equals(projectItem.getMaster()))
                    activity.mealList.add(projectItem);
                else
                    activity.selectedItems.add(projectItem);
            }

            activity.yjxcButton.setOnClickListener(activity);
            activity.adapter = new ProjectGridAdapter(activity, activity.selectedItems, activity);
            activity.gridView.setAdapter(activity.adapter);
            ListViewUtil.setGridViewHeightByColumns(activity.gridView, 2);
            activity.gridView.setOnItemClickListener(new ProjectItemClickListener(this));
            break;

        case 404:
            activity.contentScroll.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            break;

        case 2:
            activity.contentScroll.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            break;
        }

        return;
    }

    /**
     * The master value that ProjectListHandler files into mealList instead of the grid.
     */
    private static final String MASTER_MEAL = "1";
}
