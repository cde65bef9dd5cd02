/*
 * Lets the user pick a sex, saves it under "user_sex" in shared preferences, and moves on to
 * BodyHeightFragment. The bottom tab bar is hidden while this screen is shown.
 */
package com.velvolix.chenzao.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvolix.chenzao.R;
import com.dornemex.util.SharedPreferenceUtil;
import com.dornemex.chenzao.fragment.SuperFragment;

public class SexFragment extends SuperFragment {

	private TextView tvTop;
	private TextView tvSelectedSex;
	private TextView tvRight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏底部tab菜单
		activity.findViewById(R.id.bottomList).setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.sex_fragment, container, false);
		initView();
		return view;
	}

	private void initView() {
		view.findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
		tvTop = (TextView) view.findViewById(R.id.tvTop);
		tvRight = (TextView) view.findViewById(R.id.tvRight);
		tvRight.setText("下一步");

		tvSelectedSex = (TextView) view.findViewById(R.id.tvSelectedSex);

		tvTop.setText("性别选择");
		view.findViewById(R.id.ivBack).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						frgm.popBackStack();
					}
				});

		// Tapping either option saves it and advances at once, so the user needs no separate
		// confirm step.
		view.findViewById(R.id.llMan).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tvSelectedSex.setText("男");
				SharedPreferenceUtil.putInfoString(context,
						"user_sex",
						tvSelectedSex.getText().toString());
				goToNext();
			}
		});

		view.findViewById(R.id.llWoman).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						tvSelectedSex.setText("女");
						SharedPreferenceUtil.putInfoString(context,
								"user_sex",
								tvSelectedSex.getText().toString());
						goToNext();
					}
				});

		tvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// "下一步" saves whatever tvSelectedSex currently shows, which may be the layout's
				// initial text if no option was tapped.
				SharedPreferenceUtil.putInfoString(context,
						"user_sex",
						tvSelectedSex.getText().toString());
				goToNext();
			}
		});
	}

	/**
	 * Hides this fragment and adds BodyHeightFragment in the same transaction, on the back stack,
	 * so going back shows this screen again. The hide looks this fragment up by the tag
	 * "SexFragment", so it must have been added under that tag.
	 */
	private void goToNext() {
		FragmentTransaction ft = frgm.beginTransaction();
		ft.hide(frgm.findFragmentByTag("SexFragment"));
		BodyHeightFragment bodyHeightFragment = new BodyHeightFragment();
		ft.add(R.id.fragmentRoot, bodyHeightFragment, "BodyHeightFragment");
		ft.addToBackStack("BodyHeightFragment");
		ft.commit();
	}
}
