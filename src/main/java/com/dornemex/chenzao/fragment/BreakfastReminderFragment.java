/*
 * Shows the breakfast reminder layout with a visible back control; onCreate and onActivityCreated
 * only call the superclass.
 */
package com.dornemex.chenzao.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.dornemex.chenzao.R;

/**
 * 早餐提醒
 */
public class BreakfastReminderFragment extends SuperFragment {

	public BreakfastReminderFragment() {
		super();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
		
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.breakfastreminder_fragment_layout, container, false);
		view.findViewById(R.id.main_back).setVisibility(View.VISIBLE);
		view.findViewById(R.id.main_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back goes through the activity's onKeyDown with a null event, the same path
				// every back control in these fragments uses.
				activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
			}
		});
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
