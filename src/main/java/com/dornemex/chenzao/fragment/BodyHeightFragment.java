/*
 * Lets the user pick a body height on a StaffView drawn on a transparent surface, and shows and
 * stores the value under "USER_HEIGHT". The staff reports each result as a float. The callback
 * turns it into tenths and posts it to the handler, which divides by 10, updates the value text
 * and keeps the string in the height field. The surface sits on top of the window, so its
 * visibility is set by hand in onResume, onHiddenChanged and onBackStackChanged, and its surface
 * callback is removed in onStop. onHiddenChanged saves the height field, and static accessors let
 * other code read or replace the fields.
 */
package com.dornemex.chenzao.fragment;

import android.app.FragmentManager;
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
import com.dornemex.chenzao.view.StaffView;
import com.dornemex.util.SharedPreferenceUtil;

public class BodyHeightFragment extends SuperFragment implements FragmentManager.OnBackStackChangedListener {
	/**当前身高*/
	private String height; 	
	
	private TextView titleView;
	private TextView valueView;
	private RelativeLayout genderLayout;
	private TextView genderView;
	private TextView tipView;
	
	private StaffView staffView;   
	
	private LinearLayout staffContainer;

	/**
	 * The handler is created on the thread that constructs the fragment and receives the height in
	 * tenths as msg.what. Example: what = 1705 gives 1705f/10 = 170.5, shown as "170.5".
	 */
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			Float heightValue = Float.parseFloat(msg.what+"")*1f/10;
			valueView.setText(heightValue+"");
			// The field stays null until the first message arrives or setHeight is called.
			height =heightValue+"";
		}
	};

	public BodyHeightFragment() {
		super();
	}
	
	/**
	 * 获取当前显示的身高
	 */
	public static TextView getValueView(BodyHeightFragment bh) {
		return bh.valueView;
	}
	
	/**
	 * Overwrites the value that the next onHiddenChanged will save; the shown text is not changed.
	 */
	public static void setHeight(BodyHeightFragment bh, String height){
		bh.height = height;
	}
	
	public static String getHeight(BodyHeightFragment bh){
		return bh.height;
	}
	
	public static StaffView getStaffView(BodyHeightFragment bh){
		return bh.staffView;
	}
	
	/**
	 * Exposes the handler so other code can post a tenths value through the same display-and-store
	 * path.
	 */
	public static Handler getHandler(BodyHeightFragment bh) {
		return bh.handler;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity.findViewById(R.id.main_content).setVisibility(View.GONE);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.bodyheight_fragment_layout, container, false);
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
				v.setVisibility(View.GONE);
				Button bt = (Button) view.findViewById(R.id.main_back);
				bt.performClick();
				
			}
		});
		
		String strHeight= SharedPreferenceUtil.getInfoString(context, "USER_HEIGHT");
		// The staff starts one below the stored height and the callback adds the one back.
		// Example: stored "170.5" starts the staff at 169.5, and a result of 169.5 gives
		// round(170.5*10) = 1705, shown as 170.5. An empty value starts at 160, whose result would
		// show as 161.0.
		float initHeight = TextUtils.isEmpty(strHeight)?160:(Float.parseFloat(strHeight)-1f);
		staffContainer = (LinearLayout) view.findViewById(R.id.staff_height_container);
		// 自绘五线谱 1.0是精度 km是单位
		staffView = new StaffView(activity,initHeight,1.0f, "km",new StaffView.UpdateResult() {
			@Override
			public void eventType(float result) {
				// Math.round on a float returns an int, which fits msg.what. Posting moves the
				// display update onto the handler's thread.
				handler.sendEmptyMessage(Math.round((result + 1) * 10));
			}
		});
		staffView.setBackgroundColor(getResources().getColor(R.color.alpha));
		// Placing the surface above the window with a transparent pixel format lets the staff draw
		// over the layout. It also means the surface must be hidden explicitly whenever this
		// screen should not be seen.
		staffView.setZOrderOnTop(true);
		staffView.getHolder().setFormat(PixelFormat.TRANSPARENT);
		// Kept invisible until onResume makes it visible.
		staffView.setVisibility(View.INVISIBLE);
		
		staffContainer.addView(staffView);
		
		return view;
	}

	
	@Override
	public void onResume() {
		
		super.onResume();
		staffView.setVisibility(View.VISIBLE);
		staffContainer.setVisibility(View.VISIBLE);

	}
	@Override
	public void onStop() {
		super.onStop();
		// The staff is unregistered as its own holder's callback before it is cleared, so it
		// receives no further surface events after stop.
		staffView.getHolder().removeCallback(staffView);
		staffView.clearView();
		staffView.destroyDrawingCache();
		staffContainer.destroyDrawingCache();
		
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hidden maps to GONE rather than INVISIBLE.
		if(!hidden){
			staffView.setVisibility(View.VISIBLE);
		}else{
			staffView.setVisibility(View.GONE);
		}
		// Saves on every hidden-state change; the value written is whatever the field last held.
		SharedPreferenceUtil.putInfoString(context, "USER_HEIGHT", height);
	}
	
	@Override
	public void onBackStackChanged() {
		
		// Any back stack change hides the staff surface so it does not draw over whatever is shown
		// next.
		staffView.setVisibility(View.GONE);
	}
	
}
