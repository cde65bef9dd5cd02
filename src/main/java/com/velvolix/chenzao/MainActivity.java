/*
 * Runs the app's main screen. On create it places a take-out fragment tagged "home" as the first
 * back-stack entry and wires four bottom buttons. Each button unwinds the stack to that entry, and
 * all but the home button then add one fragment over the hidden home. The back key either returns
 * to home, closes the activity from home, or falls back to default handling. When the stored pay
 * count is a multiple of six, it builds a promotion popup and requests an activity list from
 * CommonController, and the handler shows the popup only when the first entry's status is "1".
 */
package com.velvolix.chenzao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.velvolix.chenzao.bean.BreakfastItem;
import com.velvolix.chenzao.bean.HuoDongItem;
import com.velvolix.chenzao.controller.CommonController;
import com.velvolix.chenzao.fragment.MyCenterFragment;
import com.velvolix.chenzao.fragment.MyOrderFragment;
import com.velvolix.chenzao.fragment.NearbyFragment;
import com.velvolix.chenzao.fragment.TakeOutFragment;
import com.dornemex.util.CurrentBottomState;
import com.dornemex.util.ScreenManager;
import com.dornemex.util.SharedPreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

	private View contentFrame;
	/**
	 * The back stack keeps the "home" entry at the bottom, which popAllFragmentsExceptTheBottomOne
	 * relies on.
	 */
	private FragmentManager fMgr;

	private View parentView;
	private PopupWindow popupWindow;
	/**
	 * Shown together with the popup and hidden by the popup's dismiss listener.
	 */
	private View viewBg;
	private int screenWidth;
	private int screenHeight;
	private int popupWindowHeight;
	
	private String TAG = "MainActivity";
	private String oldTime;
	private boolean firstUse;
	private int payTimes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentView = getLayoutInflater().inflate(R.layout.activity_main, null);
		setContentView(parentView);
		ScreenManager.getScreenManager().pushActivity(this);
		fMgr = getSupportFragmentManager();
		// A missing extra counts as true, so only an explicit false closes the activity.
		if (!getIntent().getBooleanExtra("is_from_splash", true)) {
			finish();
		}
		contentFrame = parentView.findViewById(R.id.content_frame);
		// The "home" fragment must exist before the button handlers can run, since they hide it by
		// tag.
		initFragment();
		dealBottomButtonsClickEvent();
		
		oldTime = SharedPreferenceUtil.getInfoString(this, "old_time");
		firstUse = SharedPreferenceUtil.getInfoBoolean(this, "first_use", true);
		payTimes = SharedPreferenceUtil.getInfoInt(this, "pay_times", 0);
		
		// the promotion popup is only offered on every sixth pay count
		if (payTimes%6 == 0) {
			// The popup is built before the request because the handler uses popupWindow. A stored
			// count of 0 (the default), 6 or 12 shows it, while 5 does not.
			initPopupWindow();
			CommonController.getInstance().getHuoDongList(this, handler);
		}
	}
	
	/**
	 * Created on the main thread during construction, so messages are handled there and views can
	 * be touched directly.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// The cast is unchecked, so an obj that is not a list throws a ClassCastException
			// here. A null or empty list shows nothing, and only the first item's status is
			// checked.
			List<HuoDongItem> huodongItems = (List<HuoDongItem>) msg.obj;
			if (huodongItems != null && !huodongItems.isEmpty()) {
				if ("1".equals((huodongItems.get(0).status))) {
					viewBg.setVisibility(View.VISIBLE);
					popupWindow.showAtLocation(contentFrame, Gravity.CENTER, 0, 0);
				}
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Recording the add in the back stack makes the entry count 1, and this entry is the one that
	 * popAllFragmentsExceptTheBottomOne keeps.
	 */
	private void initFragment() {
		FragmentTransaction ft = fMgr.beginTransaction();
		TakeOutFragment takeOutFragment = new TakeOutFragment();
		ft.add(R.id.fragmentRoot, takeOutFragment, "home");
		ft.addToBackStack("home");
		ft.commit();
	}
	
	private void dealBottomButtonsClickEvent() {
		viewBg = parentView.findViewById(R.id.main_view_Bg);
		// Returning true consumes every touch on the background, so views beneath it get none
		// while the popup is up.
		viewBg.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				return true;
			}
		});
		
		findViewById(R.id.rbHome).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						CurrentBottomState.changeBottomButtonsState(MainActivity.this, 1);
						// If home is already visible nothing happens. Otherwise popping back to
						// the home entry reverses the hide done by the other buttons, so home
						// shows again.
						if (fMgr.findFragmentByTag("home") != null
								&& fMgr.findFragmentByTag("home").isVisible()) {

						} else {
							popAllFragmentsExceptTheBottomOne();
						}
					}
				});
		findViewById(R.id.rbNearby).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// If nearby is visible this does nothing. Otherwise the pops are
							// queued first and then one transaction hides home and adds a new
							// NearbyFragment. Queued operations run in order, so the pops finish
							// before the add, and a back press reverses both hide and add. Any
							// exception is swallowed.
							if (fMgr.findFragmentByTag("nearby") != null
									&& fMgr.findFragmentByTag("nearby").isVisible()) {
								
							} else {
								popAllFragmentsExceptTheBottomOne();
								FragmentTransaction ft = fMgr.beginTransaction();
								ft.hide(fMgr.findFragmentByTag("home"));
								NearbyFragment nearbyFragment = new NearbyFragment();
								ft.add(R.id.fragmentRoot, nearbyFragment, "nearby");
								ft.addToBackStack("nearby");
								ft.commit();
							}
						} catch (Exception e) {
						}
					}
				});
		findViewById(R.id.rbMyOrder).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// Same pattern as the nearby button, under the tag "MyOrderFragment".
							if (fMgr.findFragmentByTag("MyOrderFragment") != null
									&& fMgr.findFragmentByTag("MyOrderFragment").isVisible()) {
								
							} else {
								popAllFragmentsExceptTheBottomOne();
								FragmentTransaction ft = fMgr.beginTransaction();
								ft.hide(fMgr.findFragmentByTag("home"));
								MyOrderFragment myOrderFragment = new MyOrderFragment();
								ft.add(R.id.fragmentRoot, myOrderFragment, "MyOrderFragment");
								ft.addToBackStack("MyOrderFragment");
								ft.commit();
							}
						} catch (Exception e) {
						}
					}
				});
		findViewById(R.id.rbMore).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// Same pattern as the nearby button, under the tag "mycenter".
							if (fMgr.findFragmentByTag("mycenter") != null
									&& fMgr.findFragmentByTag("mycenter").isVisible()) {
								
							} else {
								popAllFragmentsExceptTheBottomOne();
								FragmentTransaction ft = fMgr.beginTransaction();
								ft.hide(fMgr.findFragmentByTag("home"));
								MyCenterFragment myCenterFragment = new MyCenterFragment();
								ft.add(R.id.fragmentRoot, myCenterFragment, "mycenter");
								ft.addToBackStack("mycenter");
								ft.commit();
							}
						} catch (Exception e) {
						}
					}
				});

	}
	/**
	 * Pops every entry above the first. With [home, nearby] the count is 2, so one pop runs. With
	 * 0 or 1 entries the loop does not run. popBackStack is asynchronous, so the entries leave on
	 * a later main-thread pass.
	 */
	public void popAllFragmentsExceptTheBottomOne() {
		int count = fMgr.getBackStackEntryCount()-1;
		for (int i = 0; i < count; i++) {
			fMgr.popBackStack();
		}
	}
	/**
	 * From the "mycenter" fragment, back returns to home. From home, it closes the activity.
	 * Otherwise the default handling pops the top entry, so from nearby it reveals home.
	 */
	@Override
	public void onBackPressed() {
		MyCenterFragment myCenterFragment = (MyCenterFragment) fMgr
				.findFragmentByTag("mycenter");
		if (myCenterFragment != null && myCenterFragment.isVisible()) {
			popAllFragmentsExceptTheBottomOne();
		} else if (fMgr.findFragmentByTag("home") != null

				&& fMgr.findFragmentByTag("home").isVisible()) {

			finish();

		} else {
			super.onBackPressed();
		}
	}
	
	private void initPopupWindow() {
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		
		View view = getLayoutInflater().inflate(R.layout.free_breakfast_pop, null, false);
		ImageButton close = (ImageButton) view.findViewById(R.id.free_breakfast_close);
		// Dismissing also triggers the dismiss listener, which hides the dim background.
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		Button getTheFree = (Button) view.findViewById(R.id.free_breakfast_get);
		getTheFree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The positive button builds a one-item order with fixed values and price "0",
				// then starts the next screen. The negative button only closes the popup.
				new AlertDialog.Builder(MainActivity.this)
					.setMessage("本活动仅支持五道口地区")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			             @Override
			             public void onClick(DialogInterface dialog, int which) {
			            	 List<BreakfastItem> choiceBreakfastItems = new ArrayList<BreakfastItem>();
			         		BreakfastItem breakfastItem = new BreakfastItem();
			         		breakfastItem.id = "412";
			         		breakfastItem.name = "杂粮粥+奶黄包(2个)";
			         		breakfastItem.pic = "http://www.morning-meal.example/res/breakfasts/53bfbe647ca40.jpg";
			         		breakfastItem.thumb = "http://www.morning-meal.example/res/breakfasts/thumb_53bfbe647ca40.jpg";
			         		breakfastItem.price = "0";
			         		breakfastItem.merchant = "3761";
			         		breakfastItem.orderNum = "1";
			         		breakfastItem.chainid = "5";
			         		breakfastItem.parentName = "嘉和一品";
			 				choiceBreakfastItems.add(breakfastItem);
			 				// Both intents carry the same three extras; login state chooses only
			 				// the target activity.
			 				if (SharedPreferenceUtil.isLogin(MainActivity.this)) {
			 					Intent intent = new Intent(MainActivity.this, PayPreviewActivity.class);
			 					// The cast picks the Serializable overload of putExtra, since List
			 					// is an interface with no overload of its own.
			 					intent.putExtra("choiceBreakfastItems", (Serializable) choiceBreakfastItems);
			 					intent.putExtra("merchantname", breakfastItem.parentName);
								intent.putExtra("MerchantId", breakfastItem.merchant);
								MainActivity.this.startActivity(intent);
			 				} else {
			 					Intent intent = new Intent(MainActivity.this, RegisterActivity.class);
								intent.putExtra("choiceBreakfastItems", (Serializable) choiceBreakfastItems);
								intent.putExtra("merchantname", breakfastItem.parentName);
								intent.putExtra("MerchantId", breakfastItem.merchant);
								MainActivity.this.startActivity(intent);
			 				}
			            	 // Dismissing after startActivity also hides the dim background
			            	 // through the dismiss listener.
			            	 popupWindow.dismiss();
			             }
			         })
			         .setNegativeButton("取消", new DialogInterface.OnClickListener() {
			             @Override
			             public void onClick(DialogInterface dialog, int which) {
			                 popupWindow.dismiss();//取消弹出框
			             }
			         })
			         .create()//创建对话框
			         .show();
			}
		});
		popupWindowHeight = view.getHeight();
		Log.d(TAG, "popupWindowHeight = " + popupWindowHeight);
		// Full screen width, a fixed height of 700 pixels, and not focusable.
		popupWindow = new PopupWindow(view, screenWidth, 700, false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.anim.slide_in_top);
		// Runs on every dismissal path, including the close button, both dialog buttons and a
		// touch on the background.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				viewBg.setVisibility(View.GONE);
			}
		});
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Pairs with the onPause call so the analytics agent can track each session of this
	    // screen.
	    MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
