/*
 * Sends the trimmed text from the feedback box to the backend as a "content" form field. Logged-in
 * users add their user id to the URL path. Empty input only shows a toast. After a successful send
 * the button is disabled, and one second later a thank-you toast is shown and the page is popped
 * whatever the request returned.
 */
package com.velvolix.chenzao.fragment.more;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvolix.chenzao.R;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.chenzao.fragment.SuperFragment;
import com.velvolix.chenzao.util.KeyBoardUtil;
import com.velvolix.chenzao.util.MentionUtil;
import com.dornemex.util.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedBackFragment extends SuperFragment {
	private EditText etFeedInfo;
	private ImageView ivConfirm;
	private ScrollView svFacdBack;
	private String openudid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// openudid is stored here but is never read by the code below.
		openudid = tm.getDeviceId();
		activity.findViewById(R.id.bottomList).setVisibility(View.GONE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.feed_back_fragment, container, false);
		init();
		return view;
	}

	private void init() {
		((TextView) view.findViewById(R.id.tv_title)).setText("用户反馈");
		etFeedInfo = (EditText) view.findViewById(R.id.etFeedInfo);
		ivConfirm = (ImageView) view.findViewById(R.id.ivConfirm);
		svFacdBack = (ScrollView) view.findViewById(R.id.svFacdBack);
		ivConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String feedBackInfo = etFeedInfo.getText().toString().trim();
				// The text is trimmed first, so input made only of spaces counts as empty and
				// sends nothing.
				if (TextUtils.isEmpty(feedBackInfo)) {
					MentionUtil.showToast(context, "内容不能为空");
				} else {
					Map<String, String> map = new HashMap<String, String>();
					map.put("content", feedBackInfo);
					String url = "http://www.app-backend.example/Feedback";
					// Logged-in users send their feedback with their user id
					if (SharedPreferenceUtil.isLogin(context)) {
						url += "/uid/"
								+ SharedPreferenceUtil.getInfoString(context, "user_id");
					}
					CommonController.getInstance().post(
							url,
							map, context, handler);
					// One post per page; a page already left by its back button is not popped again.
					ivConfirm.setEnabled(false);
					// The one-second delay is fixed and not tied to the request, because the
					// handler passed to post ignores every message.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!isAdded()) {
								return;
							}
							MentionUtil.showToast(context, "感谢您的反馈");
							frgm.popBackStack();
							KeyBoardUtil.hideKeyBoard(activity);
						}
					}, 1000);
				}
			}
		});
		view.findViewById(R.id.iv_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						frgm.popBackStack();
						KeyBoardUtil.hideKeyBoard(activity);
					}
				});
	}

	/**
	 * handleMessage is empty, so whatever CommonController.post sends back is dropped.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs on both hide and show, so bottomList stays hidden whenever this page comes back to
		// the front.
		activity.findViewById(R.id.bottomList).setVisibility(View.GONE);
	}

}
