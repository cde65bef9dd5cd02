/*
 * Lets the user tick any of six merchant features and returns the ticked labels to the caller as
 * one string. Each row click toggles that row's check image and adds or removes the row's label
 * text in selectedFeatures, keeping the image and the list in step. The confirm image joins the
 * list into a string and returns it with result code 20. Leaving by the back image or the back key
 * sets no result, so the caller then gets the default cancelled result.
 */
package com.velvolix.chenzao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MerchantSpecialActivity extends Activity {
	private TextView tvTop, tvOneMinute, tvSendBreakfast, tvAllDayOpen, tvByYouself, tvWifi, tvStopBus;
	private ImageView ivOneMinute, ivSendBreakfast, ivAllDayOpen, ivByYouself, ivWifi, ivStopBus, ivBack;
	private ImageView iv_right;
	
	/**
	 * Holds label texts in the order they were ticked; remove drops the first entry equal to the
	 * label.
	 */
	private List<String> selectedFeatures = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_special_activity);
		initView();
	}

	private void initView() {
		tvTop = (TextView) findViewById(R.id.tvTop);
		tvOneMinute = (TextView) findViewById(R.id.tvOneMinute);
		tvSendBreakfast = (TextView) findViewById(R.id.tvSendBreakfast);
		tvAllDayOpen = (TextView) findViewById(R.id.tvAllDayOpen);
		tvByYouself = (TextView) findViewById(R.id.tvByYouself);
		tvWifi = (TextView) findViewById(R.id.tvWifi);
		tvStopBus = (TextView) findViewById(R.id.tvStopBus);
		tvTop.setText("商家特色");
		
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Applied after finish so that the closing animation replaces the default one.
				overridePendingTransition(R.anim.tran_back_in, R.anim.tran_back_out);
			}
		});
		iv_right = (ImageView) findViewById(R.id.ivRight);
		ivStopBus = (ImageView) findViewById(R.id.ivStopBus);
		ivWifi = (ImageView) findViewById(R.id.ivWifi);
		ivByYouself = (ImageView) findViewById(R.id.ivByYouself);
		ivAllDayOpen = (ImageView) findViewById(R.id.ivAllDayOpen);
		ivSendBreakfast = (ImageView) findViewById(R.id.ivSendBreakfast);
		ivOneMinute = (ImageView) findViewById(R.id.ivOneMinute);
		
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setImageResource(R.drawable.comment_confirm);
		
		// return the selected features as one space-separated string
		iv_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Each label is followed by a space, so ticking "Wifi" then "Bus" gives "Wifi Bus
				// " with a trailing space, and ticking nothing gives an empty string.
				String selectedString = "";
				for(int i=0; i<selectedFeatures.size(); i++) {
					selectedString += selectedFeatures.get(i) + " ";
				}
				Intent data = new Intent();
				data.putExtra("selectedString", selectedString);
				// The caller must look for result code 20 to read "selectedString".
				setResult(20, data);
				finish();
				overridePendingTransition(R.anim.tran_back_in, R.anim.tran_back_out);
			}
		});
		
		findViewById(R.id.rlOne).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The check image's visibility is the tick state. isShown is true only when the
				// image and all its ancestors are visible, so the image must start in the state
				// that matches the empty list.
				if(ivOneMinute.isShown()) {
					selectedFeatures.remove(tvOneMinute.getText().toString());
					ivOneMinute.setVisibility(View.GONE);
				} else {
					ivOneMinute.setVisibility(View.VISIBLE);
					selectedFeatures.add(tvOneMinute.getText().toString());
				}
			}
		});
		findViewById(R.id.rlSendBreakfast).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ivSendBreakfast.isShown()) {
					selectedFeatures.remove(tvSendBreakfast.getText().toString());
					ivSendBreakfast.setVisibility(View.GONE);
				} else {
					ivSendBreakfast.setVisibility(View.VISIBLE);
					selectedFeatures.add(tvSendBreakfast.getText().toString());
				}
			}
		});
		findViewById(R.id.rlAllDayOpen).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ivAllDayOpen.isShown()) {
					selectedFeatures.remove(tvAllDayOpen.getText().toString());
					ivAllDayOpen.setVisibility(View.GONE);
				} else {
					ivAllDayOpen.setVisibility(View.VISIBLE);
					selectedFeatures.add(tvAllDayOpen.getText().toString());
				}
			}
		});
		findViewById(R.id.rlByYouself).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ivByYouself.isShown()) {
					selectedFeatures.remove(tvByYouself.getText().toString());
					ivByYouself.setVisibility(View.GONE);
				} else {
					ivByYouself.setVisibility(View.VISIBLE);
					selectedFeatures.add(tvByYouself.getText().toString());
				}
			}
		});
		findViewById(R.id.rlWifi).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ivWifi.isShown()) {
					selectedFeatures.remove(tvWifi.getText().toString());
					ivWifi.setVisibility(View.GONE);
				} else {
					ivWifi.setVisibility(View.VISIBLE);
					selectedFeatures.add(tvWifi.getText().toString());
				}
			}
		});
		findViewById(R.id.rlStopBus).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ivStopBus.isShown()) {
					selectedFeatures.remove(tvStopBus.getText().toString());
					ivStopBus.setVisibility(View.GONE);
				} else {
					ivStopBus.setVisibility(View.VISIBLE);
					selectedFeatures.add(tvStopBus.getText().toString());
				}
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes the activity; the transition call afterwards swaps
		// in the back animation.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.tran_back_in, R.anim.tran_back_out);
	}
}
