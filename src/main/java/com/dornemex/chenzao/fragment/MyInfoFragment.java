/*
 * Shows the stored profile fields (sex, birthday, height, weight and work level) as text. A tap on
 * each row goes to its own listener object built with this fragment, and back has one too. Values
 * come straight from shared preferences and are re-read on every resume and on every hide or show.
 * Edits saved elsewhere therefore show the next time the page is visible.
 */
package com.dornemex.chenzao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornemex.chenzao.R;
import com.dornemex.util.SharedPreferenceUtil;

import unnamed.InfoBackClickListener;
import unnamed.InfoSexClickListener;
import unnamed.InfoBirthdayClickListener;
import unnamed.InfoHeightClickListener;
import unnamed.InfoWeightClickListener;
import unnamed.InfoWorkLevelClickListener;

public class MyInfoFragment extends SuperFragment {
	private TextView titleView;
	private TextView sexView;
	private TextView birthdayView;
	private TextView heightView;
	private TextView weightView;
	private TextView workLevelView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are only found and wired here. refreshInfo fills them later, from onResume or
		// onHiddenChanged.
		view = inflater.inflate(R.layout.fragment_myinfo, container, false);
		view.findViewById(R.id.back).setVisibility(View.VISIBLE);
		titleView = (TextView) view.findViewById(R.id.title);
		titleView.setText("个人资料");
		sexView = (TextView) view.findViewById(R.id.mime_avatar_sex);
		birthdayView = (TextView) view.findViewById(R.id.myinfo_birthday_content);
		heightView = (TextView) view.findViewById(R.id.myinfo_height_content);
		weightView = (TextView) view.findViewById(R.id.mime_weight);
		workLevelView = (TextView) view.findViewById(R.id.myinfo_worklevel_content);
		view.findViewById(R.id.back).setOnClickListener(
				new InfoBackClickListener(this));
		view.findViewById(R.id.myinfo_sex).setOnClickListener(
				new InfoSexClickListener(this));
		view.findViewById(R.id.myinfo_birthday).setOnClickListener(
				new InfoBirthdayClickListener(this));
		view.findViewById(R.id.myinfo_height).setOnClickListener(
				new InfoHeightClickListener(this));
		view.findViewById(R.id.myinfo_weight).setOnClickListener(
				new InfoWeightClickListener(this));
		view.findViewById(R.id.myinfo_worklevel).setOnClickListener(
				new InfoWorkLevelClickListener(this));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshInfo();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The hidden flag is not checked, so the bar is made visible and the fields re-read on
		// both hiding and showing.
		activity.findViewById(R.id.bottombuttons).setVisibility(View.VISIBLE);
		refreshInfo();
	}

	/**
	 * Each value is shown as stored, and height and weight get their unit added to the stored
	 * string, for example "170.0" shows as "170.0cm".
	 */
	private void refreshInfo() {
		sexView.setText(SharedPreferenceUtil.getInfoString(context, "user_sex"));
		birthdayView.setText(SharedPreferenceUtil.getInfoString(context, "user_birthday"));
		heightView.setText(new StringBuilder().append(SharedPreferenceUtil.getInfoString(context, "USER_HEIGHT")).append("cm").toString());
		weightView.setText(new StringBuilder().append(SharedPreferenceUtil.getInfoString(context, "user_weight")).append("kg").toString());
		workLevelView.setText(SharedPreferenceUtil.getInfoString(context, "user_worklevel"));
	}

}
