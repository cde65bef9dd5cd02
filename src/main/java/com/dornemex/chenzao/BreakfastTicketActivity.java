/*
 * Shows the breakfast coupon screen: loadViewLayout sets its layout, and init puts the title in
 * the header and shows a back button. That button's clicks go to a BreakfastTicketBackListener
 * that receives this activity.
 */
package com.dornemex.chenzao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BreakfastTicketBackListener;

/**
 * 早餐优惠券
 */
public class BreakfastTicketActivity extends BaseActivity {
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only delegates to the base class. All view setup is in the init and loadViewLayout
		// overrides.
		super.onCreate(savedInstanceState);
	}

	@Override
	public void init() {
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText("早餐优惠券");
		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BreakfastTicketBackListener(this));
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.activity_breakfast_ticket);
	}
}
