/*
 * Shows the user feedback form and keeps the host activity's bottom tab container hidden while the
 * form is on screen. onCreate reads the device id and hides the tab container. onHiddenChanged
 * shows the container while this page is hidden and hides it again when the page returns, and
 * onDestroyView restores it. onCreateView wires the clear image and the back image to listeners
 * built with this fragment. The static accessors and the public feedBackHandler expose the
 * fragment's context, activity, fragment manager and edit field to code outside the class.
 */
package com.dornemex.chenzao.fragment.more;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.SuperFragment;

import unnamed.FeedBackClearListener;
import unnamed.FeedBackHandler;
import unnamed.FeedBackSubmitListener;

/**
 * 用户反馈界面
 *
 */
public class FeedBackFragment extends SuperFragment {

	private ImageView clearButton;
	
	private EditText feedbackEdit;
	
	private ScrollView feedbackScroll;
	
	/**
	 * This is filled in onCreate, which runs before onCreateView, so it is already set by the time
	 * the view exists.
	 */
	private String deviceId;
	
	public FeedBackFragment() {
	}
	
	public static Context readContext(FeedBackFragment fragment) {
		return fragment.context;
	}

	public static FragmentManager getFrgm(FeedBackFragment fragment) {
		return fragment.frgm;
	}

	public static Activity readActivity(FeedBackFragment fragment) {
		return fragment.activity;
	}
	
	public static EditText getFeedbackEdit(FeedBackFragment fragment) {
		return fragment.feedbackEdit;
	}

	/**
	 * 反馈接口的handler
	 */
	public Handler feedBackHandler = new FeedBackHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This relies on the inherited context and activity already being set when onCreate runs.
		// getDeviceId needs the phone-state permission and may return null on a device without
		// telephony.
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
		this.deviceId = telephonyManager.getDeviceId();
		
		// 隐藏掉首页下方的tab
		activity.findViewById(R.id.tab_container).setVisibility(View.GONE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 返回Fragment所在的View.
		view = inflater.inflate(R.layout.feed_back_fragment, container, false);
		((TextView) view.findViewById(R.id.feed_back_term_text)).setText("用户反馈");
		
		// These lookups must happen after inflation. Until onCreateView runs, all three fields are
		// null, and getFeedbackEdit returns null.
		feedbackEdit = (EditText) view.findViewById(R.id.feed_back_edit);
		clearButton = (ImageView) view.findViewById(R.id.feed_back_clear);
		feedbackScroll = (ScrollView) view.findViewById(R.id.feed_back_edit_scroll);

		
		clearButton.setOnClickListener(new FeedBackClearListener(this));
		
		//返回按钮
		view.findViewById(R.id.feed_back_back_image).setOnClickListener(new FeedBackSubmitListener(this));
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// 重新隐藏掉首页下方的tab, shown again while this page is hidden
		activity.findViewById(R.id.tab_container).setVisibility(hidden ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Leaving feedback pops it off the back stack: the tab comes back.
		activity.findViewById(R.id.tab_container).setVisibility(View.VISIBLE);
	}



}
