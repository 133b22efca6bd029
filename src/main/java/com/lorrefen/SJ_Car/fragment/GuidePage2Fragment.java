/*
 * Shows the second guide page by inflating fragment_guide2 as the fragment's view, with no other
 * state or behaviour.
 */
package com.lorrefen.SJ_Car.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrefen.SJ_Car.R;

public class GuidePage2Fragment extends Fragment {

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_guide2, container, false);
		return rootView;
	}

}
