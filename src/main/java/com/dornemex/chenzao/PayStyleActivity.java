/*
 * Shows the payment method choice. init sets the title and back button and puts click listeners,
 * each built with this activity, on the WeChat and Alipay rows. The two check images are exposed
 * through static accessors so those listener classes can reach them.
 */
package com.dornemex.chenzao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.PayStyleBackClickListener;
import unnamed.WechatPayClickListener;
import unnamed.AlipayClickListener;

public class PayStyleActivity extends BaseActivity{
	private TextView titleView;
	private ImageView backButton;
	private ImageView alipayCheckView;
	private ImageView wechatCheckView;
	
	/**
	 * Both check images are null until init has run, because they are found only there.
	 */
	public static ImageView getAlipayCheckView(PayStyleActivity activity) {
		return activity.alipayCheckView;
	}
	
	public static ImageView getWechatCheckView(PayStyleActivity activity) {
		return activity.wechatCheckView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.activity_pay_style);
	}

	@Override
	public void init() {
		titleView=(TextView) findViewById(R.id.top_title);
		backButton = (ImageView) findViewById(R.id.back_left);
		titleView.setText("选择支付方式");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new PayStyleBackClickListener(this));
		alipayCheckView=(ImageView) findViewById(R.id.alipay_select);
		wechatCheckView =(ImageView) findViewById(R.id.wechat_select);
		findViewById(R.id.wechat_include).setOnClickListener(new WechatPayClickListener(this));
		findViewById(R.id.alipay_include).setOnClickListener(new AlipayClickListener(this));
	}
}
