/*
 * Shows one breakfast item passed in the launching intent: name, price, weight, energy, a
 * colour-coded health grade and nutrient amounts, with its picture loaded through the image
 * loader. The like, share and comment controls go to separate listener objects, and the like reply
 * comes back through BreakfastDetailLikeHandler; both reach the item, the views and the user id
 * through the static accessors. The user id is reread on every resume, and the analytics page
 * start and end are reported in onResume and onPause.
 */
package com.dornemex.chenzao;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.dornemex.bean.BreakfastItem;
import com.dornemex.util.SharedPreferenceUtil;

import unnamed.BreakfastDetailLikeHandler;
import unnamed.BreakfastImageLoadingListener;
import unnamed.BreakfastBackClickListener;
import unnamed.LikeClickListener;
import unnamed.BreakfastShareClickListener;
import unnamed.BreakfastCommentClickListener;

public class BreakfastDetailActivity extends BaseActivity {

	private ImageView backButton;
	private TextView titleView;
	private ImageView picView;
	private TextView priceView;
	private TextView weightView;
	private TextView energyView;
	private TextView healthLevelView;
	private TextView proteinView;
	private TextView fatView;
	private TextView carbView;
	private TextView sodiumView;
	private TextView calciumView;
	private TextView likeCountView;
	private TextView pointsView;
	private TextView commentView;
	private TextView nameView;
	private LinearLayout detailLayout;
	private BreakfastItem breakfastItem;
	/**
	 * Display width in pixels, read once in onCreate and handed to the helper classes through
	 * getScreenWidth.
	 */
	private int screenWidth;
	private String userId;
	private DisplayImageOptions imageOptions;
	private Handler handler = new BreakfastDetailLikeHandler(this);

	// Static accessors used by the handler and listener classes
	public static BreakfastItem getBreakfastItem(BreakfastDetailActivity activity) {
		return activity.breakfastItem;
	}

	public static ImageView getPicView(BreakfastDetailActivity activity) {
		return activity.picView;
	}

	public static TextView getLikeCountView(BreakfastDetailActivity activity) {
		return activity.likeCountView;
	}

	public static int getScreenWidth(BreakfastDetailActivity activity) {
		return activity.screenWidth;
	}

	public static String getUserId(BreakfastDetailActivity activity) {
		return activity.userId;
	}

	public static Handler getHandler(BreakfastDetailActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires an extras bundle holding the item under "breakfastItem"; the cast fails if
		// another type is stored there.
		breakfastItem = (BreakfastItem) getIntent().getExtras().get("breakfastItem");
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_defback).showImageForEmptyUri(R.drawable.ic_defback)
				.showImageOnFail(R.drawable.ic_defback).cacheInMemory(true).cacheOnDisc(true).build();
		userId = SharedPreferenceUtil.getInfoString(BreakfastDetailActivity.this, "user_id");
		// setData writes into the views, so init must have assigned them before onCreate reaches
		// this call.
		setData(breakfastItem);
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.breakfast_detail);
	}

	@Override
	public void init() {
		backButton = (ImageView) findViewById(R.id.back_img);
		titleView = (TextView) findViewById(R.id.title_txt);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BreakfastBackClickListener(BreakfastDetailActivity.this));
		picView = (ImageView) findViewById(R.id.iv_breakfast_img);
		priceView = (TextView) findViewById(R.id.tv_priceinfo_txt);
		weightView = (TextView) findViewById(R.id.tv_breakfastinfo_weight_txt);
		energyView = (TextView) findViewById(R.id.tv_breakfastinfo_power_txt);
		healthLevelView = (TextView) findViewById(R.id.tv_breakfastinfo_grade_txt);
		proteinView = (TextView) findViewById(R.id.tv_breakfastinfo_protein_txt);
		carbView = (TextView) findViewById(R.id.tv_breakfastinfo_carb_txt);
		fatView = (TextView) findViewById(R.id.tv_breakfastinfo_fat_txt);
		sodiumView = (TextView) findViewById(R.id.tv_breakfastinfo_natrium_txt);
		calciumView = (TextView) findViewById(R.id.tv_breakfastinfo_calcium_txt);
		likeCountView = (TextView) findViewById(R.id.like_count_txt);
		pointsView = (TextView) findViewById(R.id.tv_breakfastinfo_points_txt);
		commentView = (TextView) findViewById(R.id.badge_ibtn);
		nameView = (TextView) findViewById(R.id.item_txt);
		detailLayout = (LinearLayout) findViewById(R.id.ll_breakfastinfo_ll);

		likeCountView.setOnClickListener(new LikeClickListener(BreakfastDetailActivity.this));
		findViewById(R.id.share_ibtn).setOnClickListener(new BreakfastShareClickListener(BreakfastDetailActivity.this));
		findViewById(R.id.comment_ibtn).setOnClickListener(new BreakfastCommentClickListener(BreakfastDetailActivity.this));
	}

	private void setData(BreakfastItem breakfastItem) {
		String pic = breakfastItem.pic;
		BreakfastItem detail = breakfastItem;
		// Empty or null nums shows zero likes; otherwise the count is shown with a leading space.
		if (TextUtils.isEmpty(detail.nums))
			likeCountView.setText(" 0 赞");
		else
			likeCountView.setText(" " + detail.nums + " 赞");
		titleView.setText("早餐详情");
		nameView.setText(detail.name);
		priceView.setText(detail.price);
		// Units are appended to the raw strings, so a null field shows as "nullkg", "nullg" and so
		// on.
		weightView.setText(detail.weight + "kg");
		energyView.setText(detail.energy + "kcal");
		// Letters are checked A to D and the first found wins, so a grade such as "AB" gets the A
		// colour; a grade with none keeps the layout's background, and a null grade throws here.
		if (detail.health_level.contains("A"))
			healthLevelView.setBackgroundColor(getResources().getColor(R.color.health_level_a));
		else if (detail.health_level.contains("B"))
			healthLevelView.setBackgroundColor(getResources().getColor(R.color.health_level_b));
		else if (detail.health_level.contains("C"))
			healthLevelView.setBackgroundColor(getResources().getColor(R.color.health_level_c));
		else if (detail.health_level.contains("D"))
			healthLevelView.setBackgroundColor(getResources().getColor(R.color.health_level_d));
		healthLevelView.setText(detail.health_level);
		proteinView.setText(detail.pro + "g");
		fatView.setText(detail.fa + "g");
		carbView.setText(detail.cb + "g");
		sodiumView.setText(detail.na + "mg");
		calciumView.setText(detail.ca + "mg");
		// The extra detail block always starts hidden.
		detailLayout.setVisibility(View.GONE);

		// Any exception from starting the image load is swallowed, so the rest of the screen still
		// shows.
		try {
			imageLoader.displayImage(pic, picView, imageOptions, new BreakfastImageLoadingListener(BreakfastDetailActivity.this));
		} catch (Exception e) {

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause so the analytics start
		// and end pair up.
		MobclickAgent.onPageStart("早餐详情");
		MobclickAgent.onResume(this);
		// Reread so a user id stored while this screen was in the background is what getUserId
		// hands to the helpers.
		userId = SharedPreferenceUtil.getInfoString(BreakfastDetailActivity.this, "user_id");
		
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("早餐详情");
		MobclickAgent.onPause(this);
	}

}
