/*
 * Shows a work-level picker with three choices, coloured and highlighted from the user's stored
 * sex and work level. onCreate reads the sex and device id. onCreateView reads the stored level,
 * picks a background colour by sex and marks the icon and label of that level. It then wires each
 * icon, the back button and the next button to listener objects that receive this fragment. Code
 * outside the class sees the views and state only through the static accessors and can change the
 * in-memory level through setWorkLevel.
 */
package com.dornemex.chenzao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.chenzao.R;
import com.dornemex.util.SharedPreferenceUtil;

import unnamed.LightLevelClickListener;
import unnamed.MediumLevelClickListener;
import unnamed.HeavyLevelClickListener;
import unnamed.WorkLevelBackClickListener;
import unnamed.WorkLevelNextClickListener;

public class WorkLevelFragment extends SuperFragment {

	private TextView recordTitle;
	private TextView lightLabel;
	private TextView mediumLabel;
	private TextView heavyLabel;
	private ImageView lightIcon;
	private ImageView mediumIcon;
	private ImageView heavyIcon;
	private RelativeLayout levelContainer;
	private TextView levelHint;
	private TextView nextButton;
	private String sex;
	private String deviceId;
	/**
	 * onCreateView overwrites this initializer with the stored user_worklevel preference, so it
	 * holds only until the view is first built.
	 */
	private String workLevel = "轻度";
	
	public WorkLevelFragment() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getDeviceId needs the READ_PHONE_STATE permission. The value is only stored here and
		// read back through getDeviceId.
		TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = tm.getDeviceId();
		// Needs activity, which super.onCreate sets; the view being hidden is in the host
		// activity's layout.
		activity.findViewById(R.id.top_title_scrollview).setVisibility(View.GONE);

		// Read once here. onCreateView calls equals on it to choose the colour branch, so it must
		// be set before the view is built.
		sex = SharedPreferenceUtil.getInfoString(context, "user_sex");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.work_level_fragment, container, false);
		view.findViewById(R.id.title_back_ibtn).setVisibility(View.VISIBLE);
		recordTitle = (TextView)view.findViewById(R.id.title_text);
		recordTitle.setText("您的记录");
		nextButton = (TextView)view.findViewById(R.id.title_right_btn);

		// The next button is hidden only when is_first_click_my is stored as true; an absent value
		// counts as false.
		if(SharedPreferenceUtil.getInfoBoolean(context, "is_first_click_my", false)){
			nextButton.setVisibility(View.GONE);
		}else {
			nextButton.setVisibility(View.VISIBLE);
		}
		// Replaces the field default with the stored level; the branches below compare it against
		// exactly three strings.
		workLevel = SharedPreferenceUtil.getInfoString(context, "user_worklevel");
		lightIcon = (ImageView)view.findViewById(R.id.light_work_level_icon);
		mediumIcon = (ImageView)view.findViewById(R.id.medium_work_level_icon);
		heavyIcon = (ImageView)view.findViewById(R.id.heavy_work_level_icon);
		levelContainer = (RelativeLayout)view.findViewById(R.id.work_level_container);
		levelHint = (TextView)view.findViewById(R.id.work_level_hint);
		lightLabel = (TextView)view.findViewById(R.id.light_label);
		mediumLabel = (TextView)view.findViewById(R.id.medium_label);
		heavyLabel = (TextView)view.findViewById(R.id.heavy_label);
		
		// Any value other than this one, including an empty string, takes the female_bg branch.
		if(sex.equals("男")){
			levelContainer.setBackgroundColor(getResources().getColor(R.color.male_bg));
			levelHint.setBackgroundColor(getResources().getColor(R.color.male_bg));
			// Set before the level check. If the stored level matches none of the three strings,
			// the light icon still appears chosen and the other icons keep their layout images.
			lightIcon.setImageResource(R.drawable.worklevel_light_choose_male);
			// Each branch sets all three icons and tints only the selected level's label; the
			// other labels keep their layout colour.
			if(workLevel.equals("轻度")){
				lightIcon.setImageResource(R.drawable.worklevel_light_choose_male);
				mediumIcon.setImageResource(R.drawable.worklevel_medium_male);
				heavyIcon.setImageResource(R.drawable.worklevel_heavy_female);
				lightLabel.setTextColor(getResources().getColor(R.color.male_bg));
			}else if(workLevel.equals("中度")){
				lightIcon.setImageResource(R.drawable.worklevel_light_male);
				mediumIcon.setImageResource(R.drawable.worklevel_medium_choose_male);
				heavyIcon.setImageResource(R.drawable.worklevel_heavy_female);
				mediumLabel.setTextColor(getResources().getColor(R.color.male_bg));
			}else if (workLevel.equals("重度")) {
				lightIcon.setImageResource(R.drawable.worklevel_light_male);
				mediumIcon.setImageResource(R.drawable.worklevel_medium_male);
				heavyIcon.setImageResource(R.drawable.worklevel_heavy_choose_male);
				heavyLabel.setTextColor(getResources().getColor(R.color.male_bg));
			}
			
		}else{
			levelContainer.setBackgroundColor(getResources().getColor(R.color.female_bg));
			levelHint.setBackgroundColor(getResources().getColor(R.color.female_bg));
			// Same structure as the male branch, using female_bg and the female chosen-icon
			// drawables.
			lightIcon.setImageResource(R.drawable.worklevel_light_choose_female);
			if(workLevel.equals("轻度")){
				lightIcon.setImageResource(R.drawable.worklevel_light_choose_female);
				mediumIcon.setImageResource(R.drawable.worklevel_medium_male);
				heavyIcon.setImageResource(R.drawable.worklevel_heavy_female);
				lightLabel.setTextColor(getResources().getColor(R.color.female_bg));
			}else if(workLevel.equals("中度")){
				lightIcon.setImageResource(R.drawable.worklevel_light_male);
				mediumIcon.setImageResource(R.drawable.worklevel_medium_choose_female);
				heavyIcon.setImageResource(R.drawable.worklevel_heavy_female);
				mediumLabel.setTextColor(getResources().getColor(R.color.female_bg));
			}else if(workLevel.equals("重度")){
				lightIcon.setImageResource(R.drawable.worklevel_light_male);
				mediumIcon.setImageResource(R.drawable.worklevel_medium_male);
				heavyIcon.setImageResource(R.drawable.worklevel_heavy_choose_female);
				heavyLabel.setTextColor(getResources().getColor(R.color.female_bg));
			}
		}
		
		// Each listener is constructed with this fragment. The static accessors below are how code
		// outside the class reaches these private views and fields.
		lightIcon.setOnClickListener(new LightLevelClickListener(this));
		mediumIcon.setOnClickListener(new MediumLevelClickListener(this));
		heavyIcon.setOnClickListener(new HeavyLevelClickListener(this));
		view.findViewById(R.id.title_back_ibtn).setOnClickListener(new WorkLevelBackClickListener(this));
		nextButton.setOnClickListener(new WorkLevelNextClickListener(this));
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public static TextView getLightLabel(WorkLevelFragment workLevelFragment) {
		return workLevelFragment.lightLabel;
	}

	public static TextView getMediumLabel(WorkLevelFragment workLevelFragment) {
		return workLevelFragment.mediumLabel;
	}

	public static TextView getHeavyLabel(WorkLevelFragment workLevelFragment) {
		return workLevelFragment.heavyLabel;
	}

	public static ImageView getLightIcon(WorkLevelFragment workLevelFragment) {
		return workLevelFragment.lightIcon;
	}

	public static ImageView getMediumIcon(WorkLevelFragment workLevelFragment) {
		return workLevelFragment.mediumIcon;
	}

	public static ImageView getHeavyIcon(WorkLevelFragment workLevelFragment) {
		return workLevelFragment.heavyIcon;
	}

	public static String getSex(WorkLevelFragment workLevelFragment) {
		return workLevelFragment.sex;
	}

	/**
	 * Changes only the in-memory level. This call neither writes it back to the user_worklevel
	 * preference nor redraws the icons.
	 */
	public static void setWorkLevel(WorkLevelFragment workLevelFragment, String name) {
		workLevelFragment.workLevel = name;
	}

	public static String getWorkLevel(WorkLevelFragment workLevelFragment) {
		return workLevelFragment.workLevel;
	}
	/**
	 * Holds the value captured in onCreate, so it is null before then.
	 */
	public static String getDeviceId(WorkLevelFragment workLevelFragment){
		return workLevelFragment.deviceId;
	}
}
