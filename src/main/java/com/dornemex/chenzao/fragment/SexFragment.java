/*
 * Shows a sex-selection screen inside the host activity and hands each tap to a separate listener
 * object that receives this fragment. Those listeners reach the hint and next-button views only
 * through the static getters. showBodyHeightFragment moves the flow on to the body-height screen.
 * The inherited fields used here (activity, context, frgm, view) are usable only after
 * super.onCreate has run.
 */
package com.dornemex.chenzao.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornemex.chenzao.R;
import com.dornemex.util.SharedPreferenceUtil;

import unnamed.SexBackClickListener;
import unnamed.MaleOptionClickListener;
import unnamed.FemaleOptionClickListener;
import unnamed.SexNextClickListener;

public class SexFragment extends SuperFragment {

	private TextView sexHint;
	private TextView nextButton;
	private TextView sexTitle;

	public SexFragment() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate because activity is assigned there. The view being hidden
		// belongs to the host activity's layout, not to this fragment's.
		activity.findViewById(R.id.top_title_scrollview).setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_sex, container,
				false);
		view.findViewById(R.id.title_back_ibtn).setVisibility(View.VISIBLE);
		sexTitle = (TextView)view.findViewById(R.id.title_text);
		nextButton = (TextView)view.findViewById(R.id.title_right_btn);
		// The next button shows only while the is_first_click_my preference is false or absent,
		// since the default passed is false.
		if(SharedPreferenceUtil.getInfoBoolean(context, "is_first_click_my", false)){
			nextButton.setVisibility(View.GONE);
		}else {
			nextButton.setVisibility(View.VISIBLE);
		}
		nextButton.setText("下一步");
		sexHint = (TextView)view.findViewById(R.id.sex_hint);

		sexTitle.setText("性别选择");
		view.findViewById(R.id.title_back_ibtn).setOnClickListener(new SexBackClickListener(this));

		view.findViewById(R.id.male_option_container).setOnClickListener(new MaleOptionClickListener(this));
		view.findViewById(R.id.female_option_container).setOnClickListener(new FemaleOptionClickListener(this));
		nextButton.setOnClickListener(new SexNextClickListener(this));

		return  view;
	}

	public static void showBodyHeightFragment(SexFragment sexFragment) {
		FragmentTransaction ft = sexFragment.frgm.beginTransaction();
		// Hides rather than replaces, so the sex screen keeps its view and state; it must have
		// been added under the tag SexFragment. The back-stack entry lets Back undo both the hide
		// and the add.
		ft.hide(sexFragment.frgm.findFragmentByTag("SexFragment"));
		ft.add(R.id.contentFrame, new BodyHeightFragment(), "BodyHeightFragment");
		ft.addToBackStack("BodyHeightFragment");
		ft.commit();
	}

	public static TextView getSexHint(SexFragment sexFragment) {
		return sexFragment.sexHint;
	}

	public static TextView getNextButton(SexFragment sexFragment) {
		return sexFragment.nextButton;
	}
}
