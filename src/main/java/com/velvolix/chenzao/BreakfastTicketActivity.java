/*
 * Shows a breakfast coupon screen whose content comes from its layout; the code only sets the
 * title and a back arrow.
 */
package com.velvolix.chenzao;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import com.dornemex.chenzao.BaseActivity;

public class BreakfastTicketActivity extends BaseActivity {

	private ImageView ivBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void init() {
		((TextView) findViewById(R.id.tvTop)).setText("早餐优惠券");
		ivBack = (ImageView) findViewById(R.id.ivBack);

		ivBack.setVisibility(View.VISIBLE);
		// The back arrow just closes this activity and returns no result.
		ivBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.breakfast_ticket_activity);
	}

}
