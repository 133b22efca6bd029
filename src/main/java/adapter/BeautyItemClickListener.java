/*
 * Item-click handler for the inner list of one BeautyListAdapter row. It stores the outer row's
 * position when the row is bound.
 */
package adapter;

import android.view.View;
import android.widget.AdapterView;

class BeautyItemClickListener implements AdapterView.OnItemClickListener {
    private final int position;
    final BeautyListAdapter owner;

    BeautyItemClickListener(BeautyListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        // this.position is the outer project row, not the tapped sub-item's position parameter, so
        // a tap on any sub-item opens the detail of the project that contains it.
        owner.openDetail(this.position);
    }
}
