/*
 * Hosts the app's bottom-tab screens. It starts with HomeFragment on the back stack under the tag
 * "home", wires four tab listeners, and hides the "my" flag once the user has clicked it. It also
 * sends an update check carrying the stored "old_time". The back key goes through onKeyDown, which
 * hides the step shown in contentFrame and restores two views. It then calls onBackPressed, which
 * pops down to the bottom entry, finishes the activity, or falls back to the default.
 */
package com.dornemex.chenzao;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dornemex.bean.HasYangshengResp;
import com.dornemex.chenzao.fragment.HomeFragment;
import com.dornemex.chenzao.fragment.MyCenterFragment;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.ScreenManager;
import com.dornemex.util.SharedPreferenceUtil;

import unnamed.FirstTabClickListener;
import unnamed.FourthTabClickListener;
import unnamed.SecondTabClickListener;
import unnamed.ThirdTabClickListener;
import unnamed.UpdateHandler;

public class MainActivity extends FragmentActivity{
	private FragmentManager fragmentManager;
	private String oldTime;

	public static FragmentManager fragmentManagerOf(MainActivity activity) {
		return activity.fragmentManager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ScreenManager.getScreenManager().pushActivity(this);
		fragmentManager = getSupportFragmentManager();
		// Defaults to true, so only an explicit false closes the activity. finish only schedules
		// the close; the rest of onCreate still runs.
		boolean isFromSplash=this.getIntent().getBooleanExtra("is_from_splash", true);
		if (isFromSplash == false) {
			finish();
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.content_layout, new HomeFragment(), "home");
		// Home is itself a back-stack entry, so it counts in getBackStackEntryCount.
		transaction.addToBackStack("home");
		transaction.commit();
		findViewById(R.id.layout_btn_bottom_home).setOnClickListener(new FirstTabClickListener(this));
		findViewById(R.id.layout_btn_bottom_yangsheng).setOnClickListener(new SecondTabClickListener(this));
		findViewById(R.id.layout_btn_bottom_cheerlf).setOnClickListener(new ThirdTabClickListener(this));
		findViewById(R.id.layout_btn_bottom_mycenter).setOnClickListener(new FourthTabClickListener(this));
		if (SharedPreferenceUtil.getInfoBoolean(this, "is_first_click_my",
				false)) {
			findViewById(R.id.my_icon_flag).setVisibility(View.GONE);
		}
		oldTime=SharedPreferenceUtil.getInfoString(this, "old_time");
		// The stored oldTime is appended to the URL. The reply is parsed as HasYangshengResp and
		// delivered to updateHandler.
		CommonController.getInstance().get("http://api.example/Healthinfo/checkUpdate/d/" + oldTime,
				this, updateHandler, HasYangshengResp.class);
	}
	private Handler updateHandler = new UpdateHandler(this);
	/**
	 * 把其余的fragment移除掉剩一个
	 */
	public void popAllFragmentsExceptTheBottomOne() {
		// The count is taken once, as entries minus one. With 3 entries the loop pops twice and
		// leaves home; with 0 the count is -1 and nothing is popped.
		for (int i = 0, count = fragmentManager.getBackStackEntryCount() - 1; i < count; ++i) {
			fragmentManager.popBackStack();
		}
	}
	@Override
	public void onBackPressed() {
		MyCenterFragment fragment = (MyCenterFragment) fragmentManager.findFragmentByTag("mycenter");
		if (fragment != null && fragment.isVisible()) {
			popAllFragmentsExceptTheBottomOne();
		}
		else {
			// When home is visible the activity finishes instead of popping home's own entry.
			if (fragmentManager.findFragmentByTag("home") != null && fragmentManager.findFragmentByTag("home").isVisible()) {
				finish();
			}
			else {
				super.onBackPressed();
			}
		}
	}
	/**
	 * Fragments' back buttons call this with a null event. The step shown in contentFrame is
	 * hidden first, so it keeps its value, and the views the steps hide come back.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Fragment step = fragmentManager.findFragmentById(R.id.contentFrame);
			if (step != null && step.isVisible()) {
				fragmentManager.beginTransaction().hide(step).commit();
				// Applies the hide at once, so the isVisible checks in onBackPressed see the step
				// as hidden.
				fragmentManager.executePendingTransactions();
			}
			findViewById(R.id.main_content).setVisibility(View.VISIBLE);
			findViewById(R.id.top_title_scrollview).setVisibility(View.VISIBLE);
			onBackPressed();
			// Returning true consumes the back key, so super.onKeyDown is not called for it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
