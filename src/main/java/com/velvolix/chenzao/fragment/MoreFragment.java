/*
 * Settings screen showing the app version, cache size and login state, with rows that open
 * feedback, about, rating, update check, cache clearing and login/logout. Subscreens are pushed by
 * hiding the fragment tagged "more" and adding the new one on the back stack. When one pops,
 * onHiddenChanged fires and refreshes the login label through initLogin, which onResume also
 * calls. Cache clearing runs on a worker thread and reports back through handlerClearCache with
 * message 0, so the label updates happen on that handler's thread. The logout row either clears
 * login keys in shared preferences or pushes LoginFragment under the "login_fragment" tag that
 * LoginFragment expects.
 */
package com.velvolix.chenzao.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.velvolix.chenzao.R;
import com.dornemex.chenzao.fragment.more.AboutUsFragment;
import com.velvolix.chenzao.fragment.more.FeedBackFragment;
import com.dornemex.util.AnimationUtil;
import com.velvolix.chenzao.util.ApkUpdate;
import com.dornemex.util.Common;
import com.dornemex.util.CurrentBottomState;
import com.velvolix.chenzao.util.MentionUtil;
import com.dornemex.util.SharedPreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.dornemex.chenzao.fragment.SuperFragment;

public class MoreFragment extends SuperFragment {
	private TextView tvCacheSize,tvLogout;
	private TextView tvVersion;
	private ImageView ivBack;
	/**
	 * Refreshed from shared preferences before every use rather than trusted across screens.
	 */
	private boolean isLogin = false;
	private DisplayImageOptions options;
	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that
	 * constructed the fragment. Only what 0 is handled; other codes are ignored.
	 */
	Handler handlerClearCache = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				MentionUtil.showToast(getActivity(), "清空成功!");
				tvCacheSize.setText("已清空缓存");
				break;
			}
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isLogin = SharedPreferenceUtil.isLogin(context);
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
	                .showImageForEmptyUri(R.drawable.ic_stub).showImageOnFail(R.drawable.ic_stub)
	                .cacheInMemory(true).cacheOnDisc(true).build();
		CurrentBottomState.changeBottomButtonsState(activity, 4);
	}
	
	/**
	 * Fires both on hiding and on showing, so both re-show the bottom bar and refresh the logout
	 * label; this is how a return from LoginFragment updates it.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		activity.findViewById(R.id.bottomList).setVisibility(View.VISIBLE);
		initLogin();
	}
	
	/**
	 * Uses tvLogout, so it must only run after initView has bound the views.
	 */
	private void initLogin(){
		isLogin = SharedPreferenceUtil.isLogin(context);
		if(isLogin) {
			tvLogout.setText("退出登录");
		}
		else{
			tvLogout.setText("请登录");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.more_fragment, container,false);
		initView();
		return view;
	}

	private void initView() {
		((TextView) view.findViewById(R.id.tvTop)).setText("更多");
		ivBack = (ImageView) view.findViewById(R.id.ivBack);
		tvCacheSize = (TextView)view.findViewById(R.id.tvCacheSize);
		tvLogout = (TextView) view.findViewById(R.id.tvLogout);
		tvVersion = (TextView) view.findViewById(R.id.tvVersion);
		tvVersion.setText("V"+Common.getVersionName(context));
		
		ivBack.setVisibility(View.VISIBLE);
		// 点击返回，返回上一层
		view.findViewById(R.id.ivBack).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						frgm.popBackStack();
					}
				});

		// 点击建议与反馈
		view.findViewById(R.id.rlSeggestionFeedback).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						goingToFeedBack();
					}
				});

		// 点击去应用市场评分
		view.findViewById(R.id.rlGoRating).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Any exception, such as no app handling the market: URI, is swallowed and
						// the tap does nothing.
						try {
		                    Intent i = new Intent(Intent.ACTION_VIEW);
		                    i.setData(Uri.parse("market://details?id="
		                            + getActivity().getPackageName()));
		                    startActivity(i);

		                } catch (Exception e) {

		                }
					}
				});

		// 点击关于我们
		view.findViewById(R.id.rlAboutUs).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						goToAboutUs();
					}
				});

		// 点击检查新版本
		view.findViewById(R.id.rlCheckVersion).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						new ApkUpdate(activity, null).isUpdate();
					}
				});
		// 点击清空缓存
		view.findViewById(R.id.rlClearCache).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The image-loader and mCache clears run off the UI thread. The empty
						// message 0 then moves the toast and label update to handlerClearCache.
						new Thread(){
							public void run() {
								imageLoader.clearDiscCache();
						        imageLoader.clearMemoryCache();
								mCache.remove("RecipeResp");
								mCache.remove("reciperesp_invetion");
								mCache.remove("reciperesp_special");
								mCache.remove("reciperesp_west");
								handlerClearCache.sendEmptyMessage(0);
							};
						}.start();
					}
				});
		
		view.findViewById(R.id.rlLogOut).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Re-read at tap time because LoginFragment may have changed the stored state
				// since the label was set.
				isLogin = SharedPreferenceUtil.isLogin(context);
				if (isLogin) {
					// Remembered user_name and user_password are left alone, so LoginFragment can
					// still prefill them after logout.
					SharedPreferenceUtil.putInfoBoolean(context, "is_login", false);
					SharedPreferenceUtil.putInfoString(context, "user_id", "");
					SharedPreferenceUtil.putInfoBoolean(context, "is_verify", false);
					
					MentionUtil.showToast(context, "已经退出登录");
					tvLogout.setText("请登录");
					
				} else {
					// The tag hidden here must match the tag this fragment was added under, or
					// nothing is hidden.
					FragmentTransaction ft = frgm.beginTransaction();
					ft.hide(frgm.findFragmentByTag("more"));
					AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
					LoginFragment loginFragment = new LoginFragment();
					// "login_fragment" is the tag LoginFragment looks up to hide itself when it
					// opens registration.
					ft.add(R.id.fragmentRoot, loginFragment, "login_fragment");
					ft.addToBackStack("login_fragment");
					ft.commit();
				}
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		initLogin();
		MobclickAgent.onPageStart("更多"); // 统计页面
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A size string beginning with ".00" is treated as an empty cache; any other value is
		// shown after the cached-size prefix.
		String cacheString = Common.getPathSize(StorageUtils.getCacheDirectory(context));
		if(cacheString.startsWith(".00")){
			tvCacheSize.setText("已清空缓存");
		}else{
			tvCacheSize.setText("已缓存:" + cacheString);
		}
	}
	/**
	 * Back-stack name matches the fragment tag, so a back press removes the feedback fragment and
	 * re-shows "more".
	 */
	private void goingToFeedBack() {
		FragmentTransaction ft = frgm.beginTransaction();
		ft.hide(frgm.findFragmentByTag("more"));
		AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
		FeedBackFragment feedBackFragment = new FeedBackFragment();
		ft.add(R.id.fragmentRoot, feedBackFragment, "feedback_fragment");
		ft.addToBackStack("feedback_fragment");
		ft.commit();
	}
	/**
	 * Same hide-and-add pattern as goingToFeedBack, pushing the about screen onto the back stack.
	 */
	private void goToAboutUs() {
		FragmentTransaction ft = frgm.beginTransaction();
		ft.hide(frgm.findFragmentByTag("more"));
		AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
		AboutUsFragment aboutUsFragment = new AboutUsFragment();
		ft.add(R.id.fragmentRoot, aboutUsFragment, "about_us_fragment");
		ft.addToBackStack("about_us_fragment");
		ft.commit();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Closes the analytics page opened in onResume; both calls must use the same page name to
		// pair up.
		MobclickAgent.onPageEnd("更多"); // 统计页面
	}
}
