/*
 * Supplies the three fixed guide pages to a ViewPager, creating a new fragment for positions 0, 1
 * and 2.
 */
package com.lorrefen.SJ_Car;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorrefen.SJ_Car.fragment.Guide1Fragment;
import com.lorrefen.SJ_Car.fragment.GuidePage2Fragment;
import com.lorrefen.SJ_Car.fragment.Guide3Fragment;

class GuidePagerAdapter extends FragmentPagerAdapter {
    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem; raising it without adding a case makes getItem return
        // null for the new position.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        switch(position)
        {
            case 0:
                return new Guide1Fragment();
            case 1:
                return new GuidePage2Fragment();
            case 2:
                return new Guide3Fragment();
            default:
                return null;
        }
    }
}
