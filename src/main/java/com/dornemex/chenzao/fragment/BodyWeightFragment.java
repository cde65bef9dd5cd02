/*
 * Lets the user pick a body weight on a WeightStaffView drawn on a transparent surface, and shows
 * and stores the value under "user_weight". The staff's float result is converted to tenths and
 * posted to the handler, which divides by 10, updates the value text and keeps the string in the
 * weight field. onCreate hides the host's main content. onCreateView builds the header, tip and
 * back controls and then the staff. onHiddenChanged shows or hides the surface and saves the
 * weight field. Static accessors expose the fields to other code.
 */
package com.dornemex.chenzao.fragment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.dornemex.chenzao.view.WeightStaffView;
import com.dornemex.util.SharedPreferenceUtil;

public class BodyWeightFragment extends SuperFragment {
	/**当前体重*/
	private String weight; 	
	
	private TextView titleView;
	private TextView valueView;
	private RelativeLayout genderLayout;
	private TextView genderView;
	private TextView tipView;
	private WeightStaffView staffView;
	private LinearLayout staffContainer;

	/**
	 * msg.what carries the weight in tenths. Example: what = 625 gives 62.5, shown as "62.5" and
	 * kept in the weight field.
	 */
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			Float weightValue = Float.parseFloat(msg.what+"")*1f/10;
			valueView.setText(weightValue+"");
			// Stays null until a message arrives or setWeight is called, and that value is what
			// onHiddenChanged writes.
			weight =weightValue+"";
		}
	};

	public BodyWeightFragment() {
		super();
	}
	
	/**
	 * 获取当前显示的体重
	 */
	public static TextView getValueView(BodyWeightFragment bw) {
		return bw.valueView;
	}
	
	/**
	 * Replaces the value to be saved without touching the shown text.
	 */
	public static void setWeight(BodyWeightFragment bw, String weight){
		bw.weight = weight;
	}
	
	public static String getWeight(BodyWeightFragment bw){
		return bw.weight;
	}
	
	public static WeightStaffView getStaffView(BodyWeightFragment bw){
		return bw.staffView;
	}
	
	/**
	 * Lets other code post a tenths value through the same path the staff callback uses.
	 */
	public static Handler getHandler(BodyWeightFragment bw) {
		return bw.handler;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity.findViewById(R.id.main_content).setVisibility(View.GONE);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.bodyweight_fragment_layout, container, false);
		view.findViewById(R.id.main_back).setVisibility(View.VISIBLE);
		titleView =(TextView)view.findViewById(R.id.main_title);
		valueView =(TextView)view.findViewById(R.id.bodyh_weightvalue);
		titleView.setText("您的记录");
		tipView = (TextView) view.findViewById(R.id.first_login_title);
		if(SharedPreferenceUtil.getInfoBoolean(context,"is_first_click_my", false)){
			tipView.setVisibility(View.GONE);
		}else{
			tipView.setVisibility(View.VISIBLE);
		}
		genderLayout = (RelativeLayout) view.findViewById(R.id.sex_layout);
		genderView = (TextView) view.findViewById(R.id.title_sex);
		// Any stored value other than 女 selects blue for the header and the value text.
		if(SharedPreferenceUtil.getInfoString(context,"user_sex").equals("女")){
			genderLayout.setBackgroundColor(getResources().getColor(R.color.main_color_pink));
			genderView.setBackgroundColor(getResources().getColor(R.color.main_color_pink));
			valueView.setTextColor(getResources().getColor(R.color.main_color_pink));
		}else{
			genderLayout.setBackgroundColor(getResources().getColor(R.color.main_color_blue));
			genderView.setBackgroundColor(getResources().getColor(R.color.main_color_blue));
			valueView.setTextColor(getResources().getColor(R.color.main_color_blue));
		}
		view.findViewById(R.id.main_back).setOnClickListener(new OnClickListener() {//取消
			
			@Override
			public void onClick(View v) {
				activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
			}
		});
		
		tipView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The tip hides itself and then clicks main_back, which must be a Button, so
				// dismissing it also sends back.
				v.setVisibility(View.GONE);
				Button bt = (Button) view.findViewById(R.id.main_back);
				bt.performClick();
				
			}
		});
		
		String strWeight= SharedPreferenceUtil.getInfoString(context, "user_weight");
		// The staff starts one below the stored weight and the callback adds the one back.
		// Example: stored "60.0" starts at 59.0, and a result of 59.0 gives round(60.0*10) = 600,
		// shown as 60.0. With nothing stored the staff starts at 50.
		float initWeight = TextUtils.isEmpty(strWeight)?50:(Float.parseFloat(strWeight)-1f);
 		staffContainer = (LinearLayout) view.findViewById(R.id.staff_weight_container);
		// Clearing the container first means a recreated view holds only the new staff.
		staffContainer.removeAllViews();
		// 自绘体重五线谱 1.0是精度 kg是单位
		staffView = new WeightStaffView(activity, initWeight,1.0f, "kg",new WeightStaffView.UpdateResult() {
			@Override
			public void eventType(float result) {
				handler.sendEmptyMessage(Math.round((result + 1) * 10));
			}
		});
		staffView.setBackgroundColor(getResources().getColor(R.color.alpha));
		// Drawing the surface on top of the window with a transparent format lets the staff show
		// over the layout.
		staffView.setZOrderOnTop(true);
		staffView.getHolder().setFormat(PixelFormat.TRANSPARENT);
		staffContainer.addView(staffView);
		
		return view;
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		// Only the container is made visible here; the staff's own visibility is set in
		// onHiddenChanged.
		staffContainer.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The surface sits above the whole window, so its visibility follows the hidden state, as
		// the height staff's does.
		if(!hidden){
			staffView.setVisibility(View.VISIBLE);
		}else{
			staffView.setVisibility(View.GONE);
		}
		System.out.println("hiddenfddddddddddd"+hidden);
		// Saves whatever the weight field holds on every hidden-state change.
		SharedPreferenceUtil.putInfoString(context, "user_weight", weight);
	}
}
