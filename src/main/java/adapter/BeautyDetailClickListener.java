/*
 * Click handler for a project row's detail button in BeautyListAdapter. It stores the row position
 * given at bind time and passes it to openDetail, which starts the detail screen.
 */
package adapter;

import android.view.View;

class BeautyDetailClickListener implements View.OnClickListener {
    private final int position;
    final BeautyListAdapter owner;

    BeautyDetailClickListener(BeautyListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.openDetail(this.position);
    }

}
