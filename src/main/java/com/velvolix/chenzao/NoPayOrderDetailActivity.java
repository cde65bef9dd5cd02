/*
 * Shows the order number passed in the extras and closes when the back arrow is tapped.
 */
package com.velvolix.chenzao;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.chenzao.BaseActivity;

/**
 * An unpaid order, opened from my orders with its order number ("OrderItem") and "from".
 */
public class NoPayOrderDetailActivity extends BaseActivity {
	private TextView tvTop, tvOrderno;
	private ImageView ivBack;
	private String orderno;

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.no_pay_order_detail_activity);
	}

	@Override
	public void init() {
		// The extras must be present, and the extras themselves must not be null.
		orderno = getIntent().getExtras().getString("OrderItem");
		// The views are looked up here, so the layout from loadViewLayout has to be set before
		// init runs.
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvTop = (TextView) findViewById(R.id.tvTop);
		tvOrderno = (TextView) findViewById(R.id.tvOrderno);

		tvTop.setText("订单详情");
		ivBack.setVisibility(View.VISIBLE);
		tvOrderno.setText("订单号:" + orderno);

		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
