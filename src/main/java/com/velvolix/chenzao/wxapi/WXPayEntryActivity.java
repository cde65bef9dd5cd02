/*
 * Order detail screen: it reads the merchant, time, price, order number and chosen breakfasts from
 * the starting intent and writes them straight into the layout's views. Each breakfast becomes one
 * plain TextView added to a vertical container. The back image only finishes the activity, and
 * nothing here contacts the network.
 */
package com.velvolix.chenzao.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.chenzao.BaseActivity;
import com.velvolix.chenzao.R;
import com.velvolix.chenzao.bean.BreakfastItem;

import java.util.List;

/**
 * The placed order that PayPreviewActivity hands over: its breakfasts, merchant, delivery time,
 * price and order number.
 */
public class WXPayEntryActivity extends BaseActivity {
	private TextView tvTop, tvMerchantName, tvSendTime, tvSumPrice, tvOrderno;
	private ImageView ivBack;
	private LinearLayout llBreakfast;

	/**
	 * init needs the layout set here to be in place before it looks up views.
	 */
	@Override
	public void loadViewLayout() {
		setContentView(R.layout.order_detail_activity);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void init() {
		// The sender must put this list; the loop below walks it with no null check.
		List<BreakfastItem> breakfasts = (List<BreakfastItem>) getIntent()
				.getSerializableExtra("choiceBreakfastItems");
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvTop = (TextView) findViewById(R.id.tvTop);
		tvMerchantName = (TextView) findViewById(R.id.tvMerchantName);
		tvSendTime = (TextView) findViewById(R.id.tvSendTime);
		tvSumPrice = (TextView) findViewById(R.id.tvSumPrice);
		tvOrderno = (TextView) findViewById(R.id.tvOrderno);
		llBreakfast = (LinearLayout) findViewById(R.id.llBreakfast);

		tvTop.setText("订单详情");
		ivBack.setVisibility(View.VISIBLE);
		tvMerchantName.setText(getIntent().getStringExtra("merchantname"));
		tvSendTime.setText("送达时间:" + getIntent().getStringExtra("sendtime"));
		// The price extra is shown as it was sent, prefixed with the yuan sign: "12.5" shows as
		// ￥12.5.
		tvSumPrice.setText("￥" + getIntent().getStringExtra("breakfast_price"));
		tvOrderno.setText("订单号:" + getIntent().getStringExtra("orderNo"));
		for (BreakfastItem bean : breakfasts) {
			TextView tvBreakfast = new TextView(this);
			// A breakfast named Bun with orderNum 2 and price 3 gives the row "Bun x2 ￥3".
			tvBreakfast.setText(bean.name + " x" + bean.orderNum + " ￥" + bean.price);
			llBreakfast.addView(tvBreakfast);
		}

		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
