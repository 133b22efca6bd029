/*
 * Switches one BeautyListAdapter row's inner list between a short and a full height, using the
 * label text as the only record of the state. Each bind of a row creates a new instance that holds
 * that row's holder.
 */
package adapter;

import android.view.View;

import app.common.ListViewUtil;

class ExpandToggleClickListener implements View.OnClickListener {
    private final BeautyListAdapter.ViewHolder holder;
    final BeautyListAdapter owner;

    ExpandToggleClickListener(BeautyListAdapter owner, BeautyListAdapter.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // If the label shows the collapse text, the list goes back to first-three sizing. Any
        // other label, including the layout's first one, expands the list to its full adapter
        // height and sets the collapse text.
        if ("收起<<".equals(holder.expandButton.getText())) {
            ListViewUtil.setListViewHeightByFirstThree(holder.listView);
            holder.expandButton.setText("全部项目>>");
        } else {
            ListViewUtil.setListViewHeightByAdapter(holder.listView);
            holder.expandButton.setText("收起<<");
        }
    }
}
