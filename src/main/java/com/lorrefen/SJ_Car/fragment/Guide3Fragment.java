/*
 * Supplies a guide page whose onCreateView inflates fragment_guide3, finds the iv_open image and
 * attaches a Guide3ClickListener built with this fragment, so taps on that image are handled
 * outside this class.
 */
package com.lorrefen.SJ_Car.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrefen.SJ_Car.R;

public class Guide3Fragment extends Fragment {

    private View rootView;

    public Guide3Fragment() {
        // Required empty public constructor
    }

    /**
     * Ignores both arguments and stores nothing; rootView stays unset until onCreateView runs.
     */
    public Guide3Fragment(Context context, AttributeSet attrs) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_guide3, container, false);
        ImageView ivOpen = (ImageView) rootView.findViewById(R.id.iv_open);
        // Passing this gives the listener a reference to the hosting fragment.
        ivOpen.setOnClickListener(new Guide3ClickListener(this));
        return rootView;
    }


}
