/*
 * Builds the about screen. onCreateView inflates the layout, sets its title, shows the back image
 * with an AboutUsClickListener bound to this fragment, and fills the version label. The other
 * lifecycle overrides only call the superclass, and getFrgm exposes the inherited frgm field
 * through a static call.
 */
package com.dornemex.chenzao.fragment.more;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.SuperFragment;
import com.dornemex.util.Common;

import unnamed.AboutUsClickListener;

/**
 * 关于我们
 *
 */
public class AboutUsFragment extends SuperFragment {
	
	private TextView versionText;
	public AboutUsFragment() {
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 返回Fragment所在的View.
		view = inflater.inflate(R.layout.aboutus_fragment, container, false);
		((TextView) view.findViewById(R.id.my_favorate_term_text)).setText("关于趁早");

		// The back image is made visible whatever the layout's default is, and its listener
		// receives the fragment itself rather than a view.
		ImageView back = (ImageView) view.findViewById(R.id.my_favorate_back_image);
		back.setVisibility(View.VISIBLE);
		versionText = (TextView) view.findViewById(R.id.about_us_version_text);
		// This relies on the inherited context being set before onCreateView runs. A version name
		// of 1.2 shows as 当前版本: V1.2.
		versionText.setText("当前版本: V" + Common.getVersionName(context));
		back.setOnClickListener(new AboutUsClickListener(this));
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	public static FragmentManager getFrgm(AboutUsFragment fragment) {
		return fragment.frgm;
	}
	
	
	
}
