/*
 * Leaves the guide screens on a tap by starting MainActivity with the extra "gx" set to "1".
 */
package com.lorrefen.SJ_Car.fragment;

import android.content.Intent;
import android.view.View;

import com.lorrefen.SJ_Car.MainActivity;

class Guide3ClickListener implements View.OnClickListener {
    final Guide3Fragment owner;

    Guide3ClickListener(Guide3Fragment guide3Fragment) {
        this.owner = guide3Fragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), MainActivity.class);
        intent.putExtra("gx", "1");
        owner.startActivity(intent);
    }
}
