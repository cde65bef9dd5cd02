/*
 * Shows one breakfast item passed in through the launching intent: nutrition figures, a health
 * grade colored by its letter, a like count and a remote picture. Views are bound in init and
 * filled once by initData from onCreate. Tapping the like count sends a request whose reply,
 * through handlerZan, raises the count held in breakfastItem.nums and shown in tvZan. The upload
 * and correction buttons open their screens only when a user_id is stored, and go to the login
 * screen otherwise; userId is re-read on every resume for that check.
 */
package com.velvolix.chenzao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.velvolix.chenzao.bean.BreakfastItem;
import com.velvolix.chenzao.bean.RegisterResp;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.ScreenInfo;
import com.dornemex.util.SharedPreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.dornemex.chenzao.BaseActivity;

public class BreakfastDetailActivity extends BaseActivity {

	private ImageView ivBreakfastDetail, ivBack;
	private TextView tvBreakfastPrice, tvWeight, tvEnergy, tvHealthLevel,
			tvDanbaiZhi, tvHuahewu, tvZhifang, tvNa, tvCa, tvZan,
			tvMerchantAdress, tvMerchantName, tvBreakfastName, tvTop;
	/**
	 * Item taken from the intent extras; its nums string is the like count shared by initData,
	 * handlerZan and the like click.
	 */
	private BreakfastItem breakfastItem;
	/**
	 * Display width in pixels, read once in onCreate and used only to size the picture.
	 */
	private int screenWidth;
	private LinearLayout llMerchantInfo;
	private DisplayImageOptions options;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The launching intent must carry extras holding a BreakfastItem under "breakfastItem",
		// otherwise this cast or the reads in initData fail.
		breakfastItem = (BreakfastItem) getIntent().getExtras().get(
				"breakfastItem");
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		// The stub drawable is shown while loading, for an empty URI and on failure; loaded images
		// are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).cacheInMemory(true)
				.cacheOnDisc(true).build();

		userId = SharedPreferenceUtil.getInfoString(
				BreakfastDetailActivity.this, "user_id");
		// initData writes into views found in init, so those must already be bound when
		// super.onCreate returns.
		initData(breakfastItem);
	}

	/**
	 * Runs when the like request answers; it ignores the message content and adds one to the local
	 * count, so the shown number changes without being re-read from the server.
	 */
	private Handler handlerZan = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			int goodNum = 0;
			// Example: nums "4" shows " 5 赞" and stores "5"; an empty nums shows and stores 1. A
			// nums that is not an integer makes parseInt throw here.
			if (!TextUtils.isEmpty(breakfastItem.nums)) {
				goodNum = Integer.parseInt(breakfastItem.nums) + 1;
				tvZan.setText(" " + goodNum + " 赞");
			} else {
				goodNum = 1;
				tvZan.setText(" 1 赞");
			}

			// Writing the count back makes the next like count up from the new value.
			breakfastItem.nums = goodNum + "";
		}

	};

	private void initData(BreakfastItem result) {
		if (TextUtils.isEmpty(result.nums)) {
			tvZan.setText(" 0 赞");
		} else {
			tvZan.setText(" " + result.nums + " 赞");
		}
		tvTop.setText("早餐详情");
		tvBreakfastName.setText(result.name);
		tvBreakfastPrice.setText(result.price);

		tvWeight.setText(result.weight + "kg");
		tvEnergy.setText(result.energy + "kcal");

		// Letters are checked in the order A, B, C, D and the first one contained wins, so "AB"
		// gets color A; a grade with none of them keeps the layout's background.
		if (result.health_level.contains("A")) {
			tvHealthLevel.setBackgroundColor(getResources().getColor(
					R.color.A));
		} else if (result.health_level.contains("B")) {
			tvHealthLevel.setBackgroundColor(getResources().getColor(
					R.color.B));
		} else if (result.health_level.contains("C")) {
			tvHealthLevel.setBackgroundColor(getResources().getColor(
					R.color.C));
		} else if (result.health_level.contains("D")) {
			tvHealthLevel.setBackgroundColor(getResources().getColor(
					R.color.D));
		}
		tvHealthLevel.setText(result.health_level);

		// Each value gets its unit as a suffix: grams for the first three, milligrams for sodium
		// and calcium.
		tvDanbaiZhi.setText(result.pro + "g");
		tvZhifang.setText(result.fa + "g");
		tvHuahewu.setText(result.cb + "g");
		tvNa.setText(result.na + "mg");
		tvCa.setText(result.ca + "mg");

		// The merchant block is hidden on this screen whatever the item holds.
		llMerchantInfo.setVisibility(View.GONE);
		try {
			imageLoader.displayImage(result.pic, ivBreakfastDetail, options,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String arg0, View arg1) {
						}

						@Override
						public void onLoadingFailed(String arg0, View arg1,
								FailReason arg2) {
						}

						@Override
						public void onLoadingComplete(String arg0, View arg1,
								Bitmap loadedImage) {
							int width = (int) (ScreenInfo.getScreenInfo(
									BreakfastDetailActivity.this)
									.widthPixels
									* loadedImage.getHeight()
									* 1.0 / loadedImage.getWidth());
							// The picture keeps full width and gets a fixed height of screen width
							// minus 100 pixels, e.g. 620 on a 720-pixel-wide screen.
							RelativeLayout.LayoutParams sp_params = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.FILL_PARENT,
									screenWidth - 100);
							ivBreakfastDetail.setLayoutParams(sp_params);
						}

						@Override
						public void onLoadingCancelled(String arg0, View arg1) {
						}
					});
		} catch (Exception e) {

		}
	}

	@Override
	public void init() {
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvTop = (TextView) findViewById(R.id.tvTop);

		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		ivBreakfastDetail = (ImageView) findViewById(R.id.ivBreakfastDetail);
		tvBreakfastPrice = (TextView) findViewById(R.id.tvBreakfastPrice);
		tvWeight = (TextView) findViewById(R.id.tvWeight);
		tvEnergy = (TextView) findViewById(R.id.tvEnergy);
		tvHealthLevel = (TextView) findViewById(R.id.tvHealthLevel);
		tvDanbaiZhi = (TextView) findViewById(R.id.tvDanbaiZhi);
		tvHuahewu = (TextView) findViewById(R.id.tvHuahewu);
		tvZhifang = (TextView) findViewById(R.id.tvZhifang);
		tvNa = (TextView) findViewById(R.id.tvNa);
		tvCa = (TextView) findViewById(R.id.tvCa);
		tvZan = (TextView) findViewById(R.id.tvZan);

		tvMerchantName = (TextView) findViewById(R.id.tvMerchantName);
		tvMerchantAdress = (TextView) findViewById(R.id.tvMerchantAdress);

		tvBreakfastName = (TextView) findViewById(R.id.tvBreakfastName);

		llMerchantInfo = (LinearLayout) findViewById(R.id.llMerchantInfo);
		
		// Sends a like for this item's id with nums fixed at 1; handlerZan then updates the count
		// on screen.
		tvZan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String urlString;
				if (TextUtils.isEmpty(breakfastItem.nums)) {
					urlString = "http://www.morning-app.example/Breakfast/good/bid/"
							+ breakfastItem.id + "/nums/" + 1;
				} else {
					urlString = "http://www.morning-app.example/Breakfast/good/bid/"
							+ breakfastItem.id + "/nums/" + 1;
				}
				
				CommonController.getInstance().get(urlString,
						BreakfastDetailActivity.this, handlerZan, RegisterResp.class);
			}
		});

		findViewById(R.id.tvUploadPic).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// userId holds the value read at the last onResume, so a login finished
						// while this screen was hidden is already seen here.
						if (TextUtils.isEmpty(userId)) {
							Intent intent = new Intent(
									BreakfastDetailActivity.this,
									LoginActivity.class);
							startActivity(intent);
						} else {
							Intent intent = new Intent(
									BreakfastDetailActivity.this,
									UploadBreakfastPicActivity.class);
							// Only the item id goes to the upload screen, whereas the correction
							// screen below receives the whole item.
							intent.putExtra("breakfast_id", breakfastItem.id);
							startActivity(intent);
						}
					}
				});

		findViewById(R.id.tvCommitInfo).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (TextUtils.isEmpty(userId)) {
							Intent intent = new Intent(
									BreakfastDetailActivity.this,
									LoginActivity.class);
							startActivity(intent);
						} else {
							Intent intent = new Intent(
									BreakfastDetailActivity.this,
									CommitBreakfastInfoActivity.class);
							intent.putExtra("breakfast", breakfastItem);
							startActivity(intent);
						}
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause so the visit is paired.
		MobclickAgent.onPageStart("早餐详情");
		MobclickAgent.onResume(this);
		// Re-read so that a user_id saved while this screen was hidden, for example after the
		// login screen opened from the buttons below, is used by the next click.
		userId = SharedPreferenceUtil.getInfoString(
				BreakfastDetailActivity.this, "user_id");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("早餐详情");
		MobclickAgent.onPause(this);
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.breakfast_detail_activity);
	}

}
