/*
 * Supplies one page of a guide sequence by inflating the fragment_guide1 layout without attaching
 * it to the container and keeping the inflated root in rootView.
 */
package com.lorrefen.SJ_Car.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrefen.SJ_Car.R;

public class Guide1Fragment extends Fragment {

    private View rootView;

    /**
     * Public no-argument constructor that lets the framework recreate the fragment.
     */
    public Guide1Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_guide1, container, false);
        return rootView;
    }


}
