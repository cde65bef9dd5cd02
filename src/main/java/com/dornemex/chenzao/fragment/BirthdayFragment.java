/*
 * Shows a date wheel for the user's birthday and saves the picked date and age to shared
 * preferences whenever the fragment's hidden state changes. onCreate hides the host activity's
 * main content. onCreateView inflates the screen, tints the header by the stored sex, and wires
 * the back and tip controls. It then builds the WheelMain, seeding it from the stored birthday
 * once the "is_first_click_my" flag is set, or from fixed default indices otherwise.
 */
package com.dornemex.chenzao.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.view.WheelMain;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * 生日
 */
public class BirthdayFragment extends SuperFragment {

	private LinearLayout wheelContainer;
	private WheelMain wheel;

	private TextView titleView;
	private RelativeLayout genderLayout;
	private TextView genderView;
	private TextView tipView;
	
	public BirthdayFragment() {
		super();
	}
	
	/**
     * 获取WheelMain
     */
    public static WheelMain getWheel(BirthdayFragment bf) {
		// Static accessor for the wheel; it stays null until onCreateView has built it.
		return bf.wheel;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs before this fragment has a view, so the host's main content is hidden as soon as
		// the fragment is created.
		activity.findViewById(R.id.main_content).setVisibility(View.GONE);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.setting_fragment_layout, container, false);
		view.findViewById(R.id.main_back).setVisibility(View.VISIBLE);//显示返回键
		
		titleView =(TextView)view.findViewById(R.id.main_title);
		titleView.setText("您的记录");
		genderLayout = (RelativeLayout) view.findViewById(R.id.sex_layout);
		genderView = (TextView) view.findViewById(R.id.title_sex);
		tipView = (TextView) view.findViewById(R.id.first_login_title);
		// The tip shows only while the first-click flag is false or absent.
		if(SharedPreferenceUtil.getInfoBoolean(context,"is_first_click_my", false)){
			tipView.setVisibility(View.GONE);
		}else{
			tipView.setVisibility(View.VISIBLE);
		}
		// Any stored value other than 女 picks the blue theme.
		if(SharedPreferenceUtil.getInfoString(context,"user_sex").equals("女")){
			genderLayout.setBackgroundColor(getResources().getColor(R.color.main_color_pink));
			genderView.setBackgroundColor(getResources().getColor(R.color.main_color_pink));
		}else{
			genderLayout.setBackgroundColor(getResources().getColor(R.color.main_color_blue));
			genderView.setBackgroundColor(getResources().getColor(R.color.main_color_blue));
		}
		view.findViewById(R.id.main_back).setOnClickListener(new OnClickListener() {//返回
			
			@Override
			public void onClick(View v) {
				// Back is handled by passing a back key code with a null event to the activity.
				activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
			}
		});
		wheelContainer = (LinearLayout) view.findViewById(R.id.main_view);
		// The update callback is empty, so scrolling changes nothing on screen; the picked date is
		// read only in onHiddenChanged.
		wheel = new WheelMain(wheelContainer, new WheelMain.UpdateDateEvent() {
			
			@Override
			public void eventType() {
				
			}
		});	
		
		if(SharedPreferenceUtil.getInfoBoolean(context,"is_first_click_my", false)){
			// 生日按yyyyMMdd保存
			String birthdate = SharedPreferenceUtil.getInfoString(context,"user_birthday");
			// The stored string must have at least 8 characters or substring throws. Example:
			// "19900715" gives year 1990 → index 50 (year minus 1940), month 07 → index 6, day 15
			// → index 14.
			String year = birthdate.substring(0, 4);
			String month = birthdate.substring(4, 6);
			String day = birthdate.substring(6, 8);
			wheel.initDateTimePicker(Integer.parseInt(year)-1940, Integer.parseInt(month)-1, Integer.parseInt(day)-1);	
			tipView.setVisibility(View.GONE);
		}else{
			// Under the same offsets these indices mean 1940+49 = 1989, month 6+1 = 7, day 14+1 =
			// 15.
			wheel.initDateTimePicker(49,6,14);
			tipView.setVisibility(View.VISIBLE);
		}
		
		tipView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				v.setVisibility(View.GONE);
				// main_back must be a Button for this cast. Clicking it reuses the back handler,
				// so dismissing the tip also leaves the screen.
				Button bt = (Button) view.findViewById(R.id.main_back);
				bt.performClick();
				
			}
		});
		
		return view;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Both the birthday and the age are written on every change, whether the fragment is being
		// hidden or shown.
		SharedPreferenceUtil.putInfoString(context, "user_birthday", wheel.getTime());
		SharedPreferenceUtil.putInfoString(context, "user_age", wheel.getAge());
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
