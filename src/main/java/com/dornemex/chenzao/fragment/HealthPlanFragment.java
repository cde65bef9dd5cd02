/*
 * Manages four daily reminders (breakfast, lunch, dinner and early bed), each an Alarm stored
 * through Alarms, with a "has" flag and the alarm id kept in shared preferences. onCreate reads
 * the flags. onActivityCreated then loads each alarm by its stored id and shows its time and
 * switch state, or creates it with a default time and records its flag and id. Switches flip an
 * alarm's enabled state and save it. Time rows open a popup with hour and minute wheels, and OK
 * saves the chosen time. alarmId, hour and minute are shared scratch fields that callers set
 * before saveAlarm reads them, so that order must be kept.
 */
package com.dornemex.chenzao.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.adapter.NumericWheelAdapter;
import com.dornemex.chenzao.clock.Alarm;
import com.dornemex.chenzao.clock.Alarms;
import com.dornemex.chenzao.view.OnWheelScrollListener;
import com.dornemex.chenzao.view.SlipButton;
import com.dornemex.chenzao.view.WheelView;
import com.dornemex.util.Common;
import com.dornemex.util.SharedPreferenceUtil;

import java.util.Calendar;

public class HealthPlanFragment extends SuperFragment {

	private TextView titleView;
	/**早餐时间*/
	private TextView breakfastTimeView;
	/**午餐时间*/
	private TextView lunchTimeView;
	/**晚餐时间*/
	private TextView dinnerTimeView;
	/**早睡时间*/
	private TextView earlyBedTimeView;
	
	/**早餐开关设置*/
	private SlipButton breakfastSwitch;
	/**午餐开关设置*/
	private SlipButton lunchSwitch;
	/**晚餐开关设置*/
	private SlipButton dinnerSwitch;
	/**早睡开关设置*/
	private SlipButton earlyBedSwitch;
	
	/**
	 * Each alarm is null until onActivityCreated loads or creates it, or the popup fetches it.
	 */
	private Alarm breakfastAlarm;
	private Alarm lunchAlarm;
	private Alarm dinnerAlarm;
	private Alarm earlyBedAlarm;
	
	/**
	 * Flags mirror the stored "has" keys; they decide whether onActivityCreated loads or creates
	 * each alarm.
	 */
	private boolean hasBreakfastAlarm = false;
	private boolean hasLunchAlarm = false;
	private boolean hasDinnerAlarm = false;
	private boolean hasEarlyBedAlarm = false;
	
	// 设置时间弹出框
	private PopupWindow popupWindow;
	/**
	 * Scratch id read by saveAlarm: -1 asks for an insert, and after an insert it holds the new
	 * id.
	 */
	private int alarmId;
	private int hour;
	private int minute;
	private WheelView hourWheel;
	private WheelView minuteWheel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		loadAlarmFlags();
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.healthplan_fragment_layout, container, false);
		view.findViewById(R.id.main_back).setVisibility(View.VISIBLE);
		titleView = (TextView) view.findViewById(R.id.main_title);
		breakfastTimeView = (TextView) view.findViewById(R.id.healthplan_breakfast_alarm_time);
		lunchTimeView = (TextView) view.findViewById(R.id.healthplan_lunch_alarm_time);
		dinnerTimeView = (TextView) view.findViewById(R.id.healthplan_dinner_alarm_time);
		earlyBedTimeView = (TextView) view.findViewById(R.id.healthplan_earlybed_alarm_time);
		
		breakfastSwitch = (SlipButton) view.findViewById(R.id.breakfast_alarm_switch);
		lunchSwitch = (SlipButton) view.findViewById(R.id.lunch_alarm_switch);
		dinnerSwitch = (SlipButton) view.findViewById(R.id.dinner_alarm_switch);
		earlyBedSwitch = (SlipButton) view.findViewById(R.id.earlybed_alarm_switch);
		
		// Switches start checked, and onActivityCreated overwrites this with the stored enabled
		// state for any alarm it loads.
		breakfastSwitch.setChecked(true);
		breakfastSwitch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(breakfastAlarm != null){
					// Flips enabled and writes the whole alarm back, including its current hour
					// and minutes.
					breakfastAlarm.enabled = !breakfastAlarm.enabled;
					Alarms.setAlarm(activity, breakfastAlarm);
				}
			}
		});
		lunchSwitch.setChecked(true);
		lunchSwitch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(lunchAlarm != null){
					lunchAlarm.enabled = !lunchAlarm.enabled;
					Alarms.setAlarm(activity, lunchAlarm);
				}
			}
		});
		dinnerSwitch.setChecked(true);
		dinnerSwitch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dinnerAlarm != null){
					dinnerAlarm.enabled = !dinnerAlarm.enabled;
					Alarms.setAlarm(activity, dinnerAlarm);
				}
			}
		});
		earlyBedSwitch.setChecked(true);
		earlyBedSwitch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(earlyBedAlarm != null){
					earlyBedAlarm.enabled = !earlyBedAlarm.enabled;
					Alarms.setAlarm(activity, earlyBedAlarm);
				}
			}
		});
		titleView.setText("健康计划");
		view.findViewById(R.id.main_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
			}
		});
		//设置早餐提醒时间
		view.findViewById(R.id.breakfast_alarm_time_layout).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Type codes 0 to 3 mean breakfast, lunch, dinner and early bed, matched by both
				// switch statements in showTimePickerPopup.
				showTimePickerPopup(context, v, 0);			
			}
		});
		//设置午餐提醒时间
		view.findViewById(R.id.lunch_alarm_time_layout).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showTimePickerPopup(context, v, 1);			
			}
		});
		//设置早餐提醒是否开启
		view.findViewById(R.id.breakfast_alarm_toggle_layout).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The breakfast toggle row forwards its click to the switch, so it runs the same
				// toggle-and-save code.
				breakfastSwitch.performClick();
			}
		});
		//设置晚餐提醒时间
		view.findViewById(R.id.dinner_alarm_time_layout).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showTimePickerPopup(context, v, 2);			
			}
		});
		//设置早睡提醒时间
		view.findViewById(R.id.earlybed_alarm_time_layout).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showTimePickerPopup(context, v, 3);			
			}
		});
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(hasBreakfastAlarm){
			// The stored id must be an integer string, or parseInt throws.
			alarmId = Integer.parseInt(SharedPreferenceUtil.getInfoString(context, "breakfast_alarm_id"));
			breakfastAlarm = Alarms.getAlarm(context.getContentResolver(), alarmId);
			if(breakfastAlarm != null){
				breakfastSwitch.setChecked(breakfastAlarm.enabled);
				// The hour is shown unpadded and the minutes through Common.twoDigits, in the same
				// form as the default texts such as "7:00".
				breakfastTimeView.setText(breakfastAlarm.hour + ":" + Common.twoDigits(breakfastAlarm.minutes) );
			}else{
				// 默认是7:00
				breakfastTimeView.setText("7:00");
			}
				
		}else{
			// 默认是7:00
			breakfastTimeView.setText("7:00");
			// An id of -1 makes saveAlarm insert a new alarm, after which alarmId holds the new
			// alarm's id. The returned Alarm is kept, so the switch acts on it at once.
			alarmId = -1;
			hour = 7;
			minute = 0;
			breakfastAlarm = saveAlarm("早餐提醒", null);
			SharedPreferenceUtil.putInfoBoolean(context, "has_breakfast_alarm", true);
			SharedPreferenceUtil.putInfoString(context, "breakfast_alarm_id", alarmId+"");
		}
		if(hasLunchAlarm){
			// Lunch, dinner and early bed use upper-case keys while breakfast uses lower-case
			// ones. Each key must match loadAlarmFlags and showTimePickerPopup exactly.
			alarmId = Integer.parseInt(SharedPreferenceUtil.getInfoString(context, "LUNCHALARMID"));
			lunchAlarm = Alarms.getAlarm(context.getContentResolver(), alarmId);
			if(lunchAlarm != null){
				lunchSwitch.setChecked(lunchAlarm.enabled);
				lunchTimeView.setText(lunchAlarm.hour + ":" + Common.twoDigits(lunchAlarm.minutes));
			}else{
				lunchTimeView.setText("12:00");
			}
		}else{
			// 默认是12:00
			lunchTimeView.setText("12:00");
			// Same create sequence as breakfast: set alarmId to -1 and the default time, save,
			// then record the flag and the new id.
			alarmId = -1;
			hour = 12;
			minute = 0;
			lunchAlarm = saveAlarm("午餐提醒", null);
			SharedPreferenceUtil.putInfoBoolean(context, "HAS_LUNCH_ALARM", true);
			SharedPreferenceUtil.putInfoString(context, "LUNCHALARMID", alarmId+"");
		}
		if(hasDinnerAlarm){
			alarmId = Integer.parseInt(SharedPreferenceUtil.getInfoString(context, "DINNERALARMID"));
			dinnerAlarm = Alarms.getAlarm(context.getContentResolver(), alarmId);
			if(dinnerAlarm != null){
				dinnerSwitch.setChecked(dinnerAlarm.enabled);
				dinnerTimeView.setText(dinnerAlarm.hour + ":" + Common.twoDigits(dinnerAlarm.minutes));
			}else{
				dinnerTimeView.setText("18:00");
			}
			
		}else{
			// 默认是18:00
			dinnerTimeView.setText("18:00");
			alarmId = -1;
			hour = 18;
			minute = 0;
			dinnerAlarm = saveAlarm("晚餐提醒", null);
			SharedPreferenceUtil.putInfoBoolean(context, "HAS_DINNER_ALARM", true);
			SharedPreferenceUtil.putInfoString(context, "DINNERALARMID", alarmId+"");
		}
		if(hasEarlyBedAlarm){
			alarmId = Integer.parseInt(SharedPreferenceUtil.getInfoString(context, "EARLYBEDALARMID"));
			earlyBedAlarm = Alarms.getAlarm(context.getContentResolver(), alarmId);
			if(earlyBedAlarm != null){
				earlyBedSwitch.setChecked(earlyBedAlarm.enabled);
				earlyBedTimeView.setText(earlyBedAlarm.hour + ":" + Common.twoDigits(earlyBedAlarm.minutes));
			}else{
				earlyBedTimeView.setText("21:30");
			}
			
		}else{
			// 默认是21:30
			earlyBedTimeView.setText("21:30");
			alarmId = -1;
			hour = 21;
			minute = 30;
			earlyBedAlarm = saveAlarm("早睡提醒", null);
			SharedPreferenceUtil.putInfoBoolean(context, "HAS_EARLYBED_ALARM", true);
			SharedPreferenceUtil.putInfoString(context, "EARLYBEDALARMID", alarmId+"");
		}
		// Rereads the flags so they include any that were just written as true.
		loadAlarmFlags();
	}

	/**
	 * 加载警报标志
	 */
	private void loadAlarmFlags(){
		hasBreakfastAlarm = SharedPreferenceUtil.getInfoBoolean(context, "has_breakfast_alarm", false);
		hasLunchAlarm = SharedPreferenceUtil.getInfoBoolean(context, "HAS_LUNCH_ALARM", false);
		hasDinnerAlarm = SharedPreferenceUtil.getInfoBoolean(context, "HAS_DINNER_ALARM", false);
		hasEarlyBedAlarm = SharedPreferenceUtil.getInfoBoolean(context, "HAS_EARLYBED_ALARM", false);
	}
		
	/**
     * 设置POPUPWINDOW
     */
	@SuppressWarnings("deprecation")
	public void showTimePickerPopup(Context context,final View v,final int type) {
	    // The screen width sizes the popup, and the screen height is added to the popup's y
	    // offset.
	    DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
	    int width = dm.widthPixels;
	    int height = dm.heightPixels;
		View popupView = View.inflate(context, R.layout.consult_phone_popup_window, null);
		hourWheel = (WheelView) popupView.findViewById(R.id.alarm_hour);
		// Both wheels start at 0, so an item index equals the hour or minute value, and
		// setCurrentItem(hour) or getCurrentItem() need no conversion.
		hourWheel.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
		hourWheel.setCyclic(true);
		minuteWheel = (WheelView) popupView.findViewById(R.id.alarm_minute);
		minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		minuteWheel.setCyclic(true);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// This preset to the current time is replaced below by the hour and minute fields.
		hourWheel.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
		minuteWheel.setCurrentItem(calendar.get(Calendar.MINUTE));
		OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {	}
			@Override
			public void onScrollingFinished(WheelView wheel) {	}
		};
		hourWheel.addScrollingListener(scrollListener);
		minuteWheel.addScrollingListener(scrollListener);
		// The popup spans the full screen width and is focusable.
		popupWindow = new PopupWindow(popupView, width ,  ViewGroup.LayoutParams.WRAP_CONTENT, true);
		
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		TextView cancel_tv = (TextView) popupView.findViewById(R.id.consult_cancel_tv);
		final TextView ok_tv = (TextView) popupView.findViewById(R.id.consult_ok_tv);
		
		switch (type) {
		case 0:
			// When not yet loaded, the alarm is fetched by its stored id. An id that names no
			// alarm leaves the row as it is, as its switch does, and shows no popup.
			if(breakfastAlarm == null){
				// The alarm is fetched by its stored id only when it is not already loaded; the id
				// must parse as an integer.
				breakfastAlarm = Alarms.getAlarm(context.getContentResolver(), 
						Integer.parseInt(SharedPreferenceUtil.getInfoString(context, "breakfast_alarm_id")));
				if(breakfastAlarm == null){
					return;
				}
				hour = breakfastAlarm.hour;
				minute = breakfastAlarm.minutes;
			}else{
				hour = breakfastAlarm.hour;
				minute = breakfastAlarm.minutes;
			}
			break;
		case 1:
			if(lunchAlarm == null){
				lunchAlarm = Alarms.getAlarm(context.getContentResolver(), 
						Integer.parseInt(SharedPreferenceUtil.getInfoString(context, "LUNCHALARMID")));
				if(lunchAlarm == null){
					return;
				}
				hour = lunchAlarm.hour;
				minute = lunchAlarm.minutes;
			}else{
				hour = lunchAlarm.hour;
				minute = lunchAlarm.minutes;
			}
			break;
		case 2:
			if(dinnerAlarm == null){
				dinnerAlarm = Alarms.getAlarm(context.getContentResolver(), 
						Integer.parseInt(SharedPreferenceUtil.getInfoString(context, "DINNERALARMID")));
				if(dinnerAlarm == null){
					return;
				}
				hour = dinnerAlarm.hour;
				minute = dinnerAlarm.minutes;
			}else{
				hour = dinnerAlarm.hour;
				minute = dinnerAlarm.minutes;
			}
			break;
		case 3:
			if(earlyBedAlarm == null){
				earlyBedAlarm = Alarms.getAlarm(context.getContentResolver(), 
						Integer.parseInt(SharedPreferenceUtil.getInfoString(context, "EARLYBEDALARMID")));
				if(earlyBedAlarm == null){
					return;
				}
				hour = earlyBedAlarm.hour;
				minute = earlyBedAlarm.minutes;
			}else{
				hour = earlyBedAlarm.hour;
				minute = earlyBedAlarm.minutes;
			}
			break;
		default:
			break;
		}
		// The wheels open at the selected alarm's time. For an unknown type they use whatever the
		// hour and minute fields last held.
		hourWheel.setCurrentItem(hour);
		minuteWheel.setCurrentItem(minute);
		cancel_tv.setOnClickListener(new OnClickListener() {
			//关闭popupWindow
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		ok_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each case first copies the wheel values into the hour and minute fields, because
				// saveAlarm reads them. Example: wheels at 6 and 5 save 6:05 and show "6:05".
				popupWindow.dismiss();
				switch (type) {
				case 0:
					// 弄进数据库
					hour = hourWheel.getCurrentItem();
					minute = minuteWheel.getCurrentItem();
					// The alarm passed here is the loaded one, so its id is kept and saveAlarm
					// updates it unless that id is -1.
					breakfastAlarm = saveAlarm("早餐提醒", breakfastAlarm);
					breakfastTimeView.setText(hour+":"+Common.twoDigits(minute));
					break;
				case 1:
					// 弄进数据库
					hour = hourWheel.getCurrentItem();
					minute = minuteWheel.getCurrentItem();
					lunchAlarm = saveAlarm("午餐提醒", lunchAlarm);
					lunchTimeView.setText(hour+":"+Common.twoDigits(minute));
					break;
				case 2:
					// 弄进数据库
					hour = hourWheel.getCurrentItem();
					minute = minuteWheel.getCurrentItem();
					dinnerAlarm = saveAlarm("晚餐提醒", dinnerAlarm);
					dinnerTimeView.setText(hour+":"+Common.twoDigits(minute));
					break;
				case 3:
					// 弄进数据库
					hour = hourWheel.getCurrentItem();
					minute = minuteWheel.getCurrentItem();
					earlyBedAlarm = saveAlarm("早睡提醒", earlyBedAlarm);
					earlyBedTimeView.setText(hour+":"+Common.twoDigits(minute));
					break;
				default:
					break;
				}
			}
		});
		if(popupWindow.isShowing()){
			popupWindow.dismiss();
			
		}else{
			int[] location = new int[2];
			v.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
		    int xOff = location[0];
		    // The y offset is the view's top in the window plus the full screen height. Example: a
		    // view at y 300 on a 1920-pixel screen gives yOff 2220, used with Gravity.RIGHT.
		    int yOff = location[1] + height;
			popupWindow.showAtLocation(v, Gravity.RIGHT, xOff, yOff);		
		}

	}
	
	/**
	 * Save alarm details. 设置时间表
	 */
	public static Alarm saveAlarmFor(HealthPlanFragment fragment, String label, Alarm alarm) {
		// Static entry to saveAlarm; it uses the fragment's current alarmId, hour and minute.
		return fragment.saveAlarm(label, alarm);
	}
	private Alarm saveAlarm(String label,Alarm alarm) {
		if(alarm == null){
			// A new alarm takes its id from alarmId and repeats on all seven days, vibrates, and
			// uses the default alarm ringtone URI.
			alarm = new Alarm();
			alarm.id = alarmId;
			alarm.daysOfWeek = new Alarm.DaysOfWeek(127);// 127代表星期几二进制的前7位为1
			alarm.vibrate = true;//是否振动
			alarm.label = label;
			alarm.alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
			// Only a new alarm starts enabled; a new time keeps what the switch set.
			alarm.enabled = true;
		}
		// The time always comes from the fields, so callers must set hour and minute first.
		alarm.hour = hour;
		alarm.minutes = minute;
        // The branch follows the alarm's id, not whether it was just built: any passed alarm whose
        // id is -1 is inserted too.
        if (alarm.id == -1) {
            Alarms.addAlarm(activity, alarm);
            alarmId = alarm.id;
        } else {
            // Any other id updates the existing alarm, keeping its enabled state and other
            // settings.
            Alarms.setAlarm(activity, alarm);
        }
        return alarm;
	}
	
}
