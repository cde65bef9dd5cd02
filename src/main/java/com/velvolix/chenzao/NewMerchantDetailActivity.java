/*
 * Shows one merchant's detail screen. getData takes the merchant id from the launching intent and
 * hands a detail request to CommonController together with this activity's handler and the
 * MerchantDetailResp class. handleMessage stores the response in merchantDetailResp and calls
 * showMerchantDetail, which fills the text views, the feature icons, the star row and the order
 * button. The click listeners set up in init read that shared response, and each one that uses it
 * returns early while it is still null. Actions that need a login check userId, which is read
 * again in onResume.
 */
package com.velvolix.chenzao;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvolix.chenzao.bean.BreakfastItem;
import com.velvolix.chenzao.bean.MerchantDetailResp;
import com.velvolix.chenzao.controller.CommonController;
import com.velvolix.chenzao.util.MentionUtil;
import com.dornemex.util.ScreenManager;
import com.dornemex.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import com.dornemex.chenzao.BaseActivity;
import com.dornemex.chenzao.MapMerchantActivity;

public class NewMerchantDetailActivity extends BaseActivity {
	
	private String TAG = "NewMerchantDetailActivity";
	/**
	 * Merchant id from the "MerchantId" extra; it builds the request URL and goes to the comment
	 * screens, so those work before the response arrives.
	 */
	private String mid;
	/**
	 * Null until the handler receives the detail response; every listener that reads it checks for
	 * null first.
	 */
	private MerchantDetailResp merchantDetailResp;
	private ImageView ivBack,ivOne,ivTwo,ivThree,ivFour,ivFive;
	private Button btnOrderBre,btnOrderMenu;
	/**
	 * Empty or null means not logged in; the comment, upload and info actions then open
	 * LoginActivity instead.
	 */
	private String userId;
	private ImageView ivWifi, ivOneMinute, ivAllDay, ivFreePark,
			ivSendBreakfast, ivZizhu;
	private TextView tvMerchantName, tvOpenTime, tvPrice, tvNumComment, tvScope,
			tvSpecialService, tvTel,tvAdress;
	/**
	 * Flat list built in showMerchantDetail: each category becomes a header item followed by that
	 * category's breakfasts.
	 */
	private List<BreakfastItem> breakfastItems = new ArrayList<BreakfastItem>();
	/**
	 * All feature names joined with no separator; showMerchantDetail tests it with contains to
	 * choose icons, and the icon listeners use it for toasts.
	 */
	private String featureString;
	/**
	 * Raw "merchant_send" extra; only the value "1" lets btnOrderBre open ordering.
	 */
	private String send;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen with ScreenManager; both exit paths, the back icon and
		// onBackPressed, pop it again.
		ScreenManager.getScreenManager().pushActivity(this);
		// Read here for the first click; onResume reads it again after a return from login.
		userId = SharedPreferenceUtil.getInfoString(this,"user_id");
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.new_merchant_detail_activity);
		// Starts the request; the views it fills are looked up in init, and showMerchantDetail
		// uses them once the handler gets the response.
		getData();
	}

	private void getData() {
		// The launching intent must carry extras, or the getString call below fails.
		Bundle bundle = getIntent().getExtras();
		mid = bundle.getString("MerchantId");
		// The merchant id is appended as the last path segment of the detail URL.
		String url = "http://www.chenzaoapp.com/Merchant12/detail/mid/" + mid;
		// The response class and the handler are passed so the reply reaches handleMessage, which
		// casts msg.obj to this type.
		CommonController.getInstance().get(url, this, handler,
				MerchantDetailResp.class);
	}

	@Override
	public void init() {
		// Read from the same extras bundle as getData, so that bundle must be present here as
		// well.
		send = getIntent().getExtras().getString("merchant_send");
		TextView tvTop = (TextView) findViewById(R.id.tvTop);
		tvTop.setText("商家详情");
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivOne = (ImageView) findViewById(R.id.ivOne);
		ivTwo = (ImageView) findViewById(R.id.ivTwo);
		ivThree = (ImageView) findViewById(R.id.ivThree);
		ivFour = (ImageView) findViewById(R.id.ivFour);
		ivFive = (ImageView) findViewById(R.id.ivFive);
		ivBack.setVisibility(View.VISIBLE);
		ivWifi = (ImageView) findViewById(R.id.ivWifi);
		ivOneMinute = (ImageView) findViewById(R.id.ivOneMinute);
		ivAllDay = (ImageView) findViewById(R.id.ivAllDay);
		ivFreePark = (ImageView) findViewById(R.id.ivFreePark);
		ivSendBreakfast = (ImageView) findViewById(R.id.ivSendBreakfast);
		ivZizhu = (ImageView) findViewById(R.id.ivZizhu);
		tvMerchantName = (TextView) findViewById(R.id.tvMerchantName1);
		tvOpenTime = (TextView) findViewById(R.id.tvOpenTime);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		tvNumComment = (TextView) findViewById(R.id.tvNumComment);
		tvScope = (TextView) findViewById(R.id.tvScope);
		tvTel = (TextView) findViewById(R.id.tvTel);
		tvSpecialService = (TextView) findViewById(R.id.tvSpecialService);
		tvAdress = (TextView) findViewById(R.id.tvAdress);
		btnOrderBre = (Button) findViewById(R.id.btnOrderBre);
		
		btnOrderMenu = (Button) findViewById(R.id.btnOrderMenu);
		
		
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pops from ScreenManager before finishing, matching the push in onCreate.
				ScreenManager.getScreenManager().popActivity(NewMerchantDetailActivity.this);
				finish();
			}
		});
		ivWifi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// featureString is only assigned in showMerchantDetail, so these feature toasts wait for
				// the detail response; until then a tap does nothing.
				if (featureString == null) {
					return;
				}
				// A substring test on the joined feature string, the same test showMerchantDetail
				// uses to pick this icon.
				if (featureString.contains("无线上网")) {
					MentionUtil.showToast(NewMerchantDetailActivity.this,
							"支持无线上网");
				} else {
					MentionUtil.showToast(NewMerchantDetailActivity.this,
							"不支持无线上网");
				}
			}
		});
		ivOneMinute.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (featureString == null) {
					return;
				}
				if (featureString.contains("一分钟等待")) {
					MentionUtil.showToast(NewMerchantDetailActivity.this,
							"支持一分钟等待");
				} else {
					MentionUtil.showToast(NewMerchantDetailActivity.this,
							"不支持一分钟等待");
				}
			}
		});
		ivAllDay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (featureString == null) {
					return;
				}
				if (featureString.contains("24小时营业")) {
					MentionUtil.showToast(NewMerchantDetailActivity.this,
							"支持24小时营业");
				} else {
					MentionUtil.showToast(NewMerchantDetailActivity.this,
							"不支持24小时营业");
				}
			}
		});
		ivFreePark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (featureString == null) {
					return;
				}
				if (featureString.contains("免费停车")) {
					MentionUtil.showToast(NewMerchantDetailActivity.this,
							"支持免费停车");
				} else {
					MentionUtil.showToast(NewMerchantDetailActivity.this,
							"不支持免费停车");
				}
			}
		});
		ivSendBreakfast.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (featureString == null) {
					return;
				}
				if (featureString.contains("支持送餐")) {
					MentionUtil.showToast(NewMerchantDetailActivity.this,
							"支持送餐");
				} else {
					MentionUtil
							.showToast(NewMerchantDetailActivity.this, "不支持送餐");
				}
			}
		});
		ivZizhu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (featureString == null) {
					return;
				}
				if (featureString.contains("自助用餐")) {
					MentionUtil
							.showToast(NewMerchantDetailActivity.this, "自助用餐");
				} else {
					MentionUtil
							.showToast(NewMerchantDetailActivity.this, "自助用餐");
				}
			}
		});
		findViewById(R.id.rlCheckComment).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Uses mid from the intent, so the comment list opens even before the
						// detail has loaded.
						Intent intent = new Intent(
								NewMerchantDetailActivity.this,
								CommentListActivity.class);
						intent.putExtra("MerchantId", mid);
						startActivity(intent);
					}
				});
		findViewById(R.id.rlMerchantMap).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (merchantDetailResp == null) {
							return;
						}
						// Sends the coordinates and the name taken from the loaded detail to the
						// map screen.
						Intent intent = new Intent(
								NewMerchantDetailActivity.this,
								MapMerchantActivity.class);
						intent.putExtra("merchantlat",
								merchantDetailResp.detail.latitude);
						intent.putExtra("merchantlong",
								merchantDetailResp.detail.longitude);
						intent.putExtra("merchantname",
								merchantDetailResp.detail.name);
						startActivity(intent);
					}
				});
		findViewById(R.id.rlMerchantTel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (merchantDetailResp == null) {
							return;
						}
						// With no phone number the tap does nothing; ACTION_DIAL opens the dialer
						// with the number filled in and does not place the call.
						if (!TextUtils.isEmpty(merchantDetailResp.detail.tel)) {
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri
									.parse("tel:"
											+ merchantDetailResp.detail.tel));
							startActivity(intent);
						}
					}
				});
		findViewById(R.id.tvComment).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Not logged in: go to login. userId is read again in onResume, so after returning
				// the next tap goes to AddCommentActivity.
				if (TextUtils.isEmpty(userId)) {
					Intent intent = new Intent(NewMerchantDetailActivity.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(NewMerchantDetailActivity.this,
							AddCommentActivity.class);
					intent.putExtra("MerchantId", mid);
					startActivity(intent);
				}

			}
		});
		findViewById(R.id.tvUploadPic).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (TextUtils.isEmpty(userId)) {
							Intent intent = new Intent(
									NewMerchantDetailActivity.this,
									LoginActivity.class);
							startActivity(intent);
						} else {
							// The response check comes only after the login check, so a logged-out
							// tap still reaches login before the detail loads.
							if (merchantDetailResp == null) {
								return;
							}
							Intent intent = new Intent(
									NewMerchantDetailActivity.this,
									UploadPicActivity.class);
							// Passes the id from the response, not the intent's mid.
							intent.putExtra("MerchantId",
									merchantDetailResp.detail.id);
							startActivity(intent);
						}
					}
				});
		findViewById(R.id.tvCommitInfo).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (TextUtils.isEmpty(userId)) {
							Intent intent = new Intent(
									NewMerchantDetailActivity.this,
									LoginActivity.class);
							startActivity(intent);
						} else {
							if (merchantDetailResp == null) {
								return;
							}
							Intent intent = new Intent(
									NewMerchantDetailActivity.this,
									CommitInfoActivity.class);
							// Passes the whole detail object, which the putExtra overload accepts
							// only as a Serializable or Parcelable value.
							intent.putExtra("merchant",
									merchantDetailResp.detail);
							startActivity(intent);
						}
					}
				});
		btnOrderBre.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (merchantDetailResp == null) {
					return;
				}
				// Both order buttons require at least one breakfast category; a null or empty list
				// shows the no-breakfast toast.
				if (merchantDetailResp.breakfast_categorys != null && merchantDetailResp.breakfast_categorys.size() > 0) {
					// Ordering opens only when the intent's send extra is "1"; any other value, or
					// no value, shows the not-supported toast.
					if (!TextUtils.isEmpty(send) && send.equals("1")) {
						Intent intent = new Intent(NewMerchantDetailActivity.this,
								OrderBreakfastActivity.class);
						intent.putExtra("MerchantId", merchantDetailResp.detail.id);
						// String concatenation keeps the extra a String even when send is null.
						intent.putExtra("merchant_send", "" + send);
						startActivity(intent);
					} else {
						MentionUtil.showToast(NewMerchantDetailActivity.this, "暂不支持点餐");
					}
				} else {
					MentionUtil.showToast(NewMerchantDetailActivity.this, "暂无早餐");
				}
					
				
			}
		});
		btnOrderMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (merchantDetailResp == null) {
					return;
				}
				// Unlike btnOrderBre, this button skips the send check and opens ordering whenever
				// categories exist.
				if (merchantDetailResp.breakfast_categorys != null && merchantDetailResp.breakfast_categorys.size() > 0) {
					Intent intent = new Intent(NewMerchantDetailActivity.this,
							OrderBreakfastActivity.class);
					intent.putExtra("MerchantId", merchantDetailResp.detail.id);
					intent.putExtra("merchant_send", "" + send);
					startActivity(intent);		
				} else {
					MentionUtil.showToast(NewMerchantDetailActivity.this, "暂无早餐");
				}
			}
		});
	}

	/**
	 * A no-argument Handler binds to the looper of the thread that creates it. The activity is
	 * constructed on the main thread, so showMerchantDetail touches views from that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message is taken as a detail response; msg.obj is cast without a what check.
			merchantDetailResp = (MerchantDetailResp) msg.obj;
			// A merchant may come without a breakfast_categorys list; showMerchantDetail then lists no
			// breakfasts and the order buttons say there are none.
			Log.d(TAG, String.valueOf(merchantDetailResp.breakfast_categorys));
			// Runs on the handler's thread, so the view updates in showMerchantDetail happen on
			// the main thread.
			showMerchantDetail();
		}
	};

	/**
	 * Copies fields of the loaded response into the views and builds breakfastItems and
	 * featureString; merchantDetailResp and detail must be non-null here.
	 */
	private void showMerchantDetail() {
		Log.d(TAG, merchantDetailResp.detail.name);
		tvMerchantName.setText(merchantDetailResp.detail.name);
		tvOpenTime.setText("营业时间:" + merchantDetailResp.detail.worktime);
		tvPrice.setText("人均: ￥" + merchantDetailResp.detail.cost + "元");
		tvScope.setText("经营范围:" + merchantDetailResp.detail.scope);
		// The comments field is shown as text inside the label; an empty value switches to the
		// no-comments text.
		if (TextUtils.isEmpty(merchantDetailResp.detail.comments)) {
			tvNumComment.setText("暂无用户评论");
		} else {
			tvNumComment.setText("用户点评(" + merchantDetailResp.detail.comments
					+ ")");
		}

		if (TextUtils.isEmpty(merchantDetailResp.detail.tel)) {
			tvTel.setText("无");
		} else {
			tvTel.setText(merchantDetailResp.detail.tel);
		}
		tvAdress.setText(merchantDetailResp.detail.address);
		// Flattening example: categories A with two breakfasts and B with one give A, a1, a2, B,
		// b1, five entries in all.
		if (merchantDetailResp.breakfast_categorys != null) {
			for (int i = 0; i < merchantDetailResp.breakfast_categorys.size(); i++) {
				BreakfastItem item = new BreakfastItem();
				item.parentId = merchantDetailResp.breakfast_categorys.get(i).id;
				item.parentName = merchantDetailResp.breakfast_categorys.get(i).name;
				breakfastItems.add(item);
				for (int j = 0; j < merchantDetailResp.breakfast_categorys.get(i).breakfast
						.size(); j++) {
					breakfastItems
							.add(merchantDetailResp.breakfast_categorys.get(i).breakfast
									.get(j));
				}
			}
		}
		// Set to "" before joining, so after the first response it is non-null and the icon
		// listeners start showing toasts.
		featureString = "";
		if (merchantDetailResp.detail.feature != null) {
			for (int j = 0; j < merchantDetailResp.detail.feature.size(); j++) {
				// Example: features ["无线上网", "免费停车"] join to "无线上网免费停车", which lights the wifi and
				// free-parking icons and leaves the other four in their _nor images.
				featureString += merchantDetailResp.detail.feature.get(j);
			}
		}
		// Each feature icon gets its active drawable when its keyword occurs in the joined string,
		// otherwise its _nor drawable.
		if (featureString.contains("无线上网")) {
			ivWifi.setImageResource(R.drawable.wifi);
		} else {
			ivWifi.setImageResource(R.drawable.wifi_nor);
		}
		if (featureString.contains("一分钟等待")) {
			ivOneMinute.setImageResource(R.drawable.one_minute);
		} else {
			ivOneMinute.setImageResource(R.drawable.one_minute_nor);
		}
		if (featureString.contains("24小时营业")) {
			ivAllDay.setImageResource(R.drawable.all_day);
		} else {
			ivAllDay.setImageResource(R.drawable.all_day_nor);
		}
		if (featureString.contains("免费停车")) {
			ivFreePark.setImageResource(R.drawable.free_park);
		} else {
			ivFreePark.setImageResource(R.drawable.free_park_nor);
		}
		if (featureString.contains("支持送餐")) {
			ivSendBreakfast.setImageResource(R.drawable.send_breakfast);
		} else {
			ivSendBreakfast.setImageResource(R.drawable.send_breakfast_nor);
		}
		if (featureString.contains("自助用餐")) {
			ivZizhu.setImageResource(R.drawable.zizhu);
		} else {
			ivZizhu.setImageResource(R.drawable.zizhu_nor);
		}
		// Scores 1 to 4 fill that many stars with xinx and the rest with xinxh; for example 3
		// fills ivOne to ivThree. Any other value, such as 0 or 5, falls to the else branch and
		// fills all five.
		if (merchantDetailResp.detail.score == 1) {
			ivOne.setImageResource(R.drawable.xinx);
			ivTwo.setImageResource(R.drawable.xinxh);
			ivThree.setImageResource(R.drawable.xinxh);
			ivFour.setImageResource(R.drawable.xinxh);
			ivFive.setImageResource(R.drawable.xinxh);
		} else if (merchantDetailResp.detail.score == 2) {
			ivOne.setImageResource(R.drawable.xinx);
			ivTwo.setImageResource(R.drawable.xinx);
			ivThree.setImageResource(R.drawable.xinxh);
			ivFour.setImageResource(R.drawable.xinxh);
			ivFive.setImageResource(R.drawable.xinxh);
		} else if (merchantDetailResp.detail.score == 3) {
			ivOne.setImageResource(R.drawable.xinx);
			ivTwo.setImageResource(R.drawable.xinx);
			ivThree.setImageResource(R.drawable.xinx);
			ivFour.setImageResource(R.drawable.xinxh);
			ivFive.setImageResource(R.drawable.xinxh);
		} else if (merchantDetailResp.detail.score == 4) {
			ivOne.setImageResource(R.drawable.xinx);
			ivTwo.setImageResource(R.drawable.xinx);
			ivThree.setImageResource(R.drawable.xinx);
			ivFour.setImageResource(R.drawable.xinx);
			ivFive.setImageResource(R.drawable.xinxh);
		} else {
			ivOne.setImageResource(R.drawable.xinx);
			ivTwo.setImageResource(R.drawable.xinx);
			ivThree.setImageResource(R.drawable.xinx);
			ivFour.setImageResource(R.drawable.xinx);
			ivFive.setImageResource(R.drawable.xinx);
		}		
		// The button's look follows detail.send from the response, while its click gate follows
		// the send extra read in init.
		if (!TextUtils.isEmpty(merchantDetailResp.detail.send) && merchantDetailResp.detail.send.equals("1")) {
			btnOrderBre.setBackgroundResource(R.drawable.book_order);
		} else {
			btnOrderBre.setBackgroundResource(R.drawable.book_order_gray);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Pops after the superclass call, matching the push in onCreate, just as the back icon
		// does.
		ScreenManager.getScreenManager().popActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read each time the screen returns, so a login made on LoginActivity takes effect
		// without recreating this activity.
		userId = SharedPreferenceUtil.getInfoString(this,"user_id");
	}
}
