/*
 * Lets the user choose between the llWXpay and llAlipay rows as the payment style. Tapping a row
 * shows only that row's check icon and stores the row's label under the shared-preference key
 * "pay_style". It then returns result code 30 for the WX row or 31 for the Alipay row and closes.
 * The back arrow closes without setting a result.
 */
package com.velvolix.chenzao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.util.SharedPreferenceUtil;
import com.dornemex.chenzao.BaseActivity;

public class PayStyleActivity extends BaseActivity{
	private TextView tvTop;
	private ImageView ivBack;
	
	private ImageView ivAliPaySelect;//支付宝支付图标
	private ImageView ivWXSelect;//微信选择图标
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void init() {
		tvTop=(TextView) findViewById(R.id.tvTop);
		ivBack=(ImageView) findViewById(R.id.ivBack);
		tvTop.setText("选择支付方式");
		ivBack.setVisibility(View.VISIBLE);
		
		ivBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Leaving through back keeps the default canceled result, so the caller learns of
				// no new pay style.
				finish();
			}
		});
		ivAliPaySelect=(ImageView) findViewById(R.id.ivAliPaySelect);
		ivWXSelect=(ImageView) findViewById(R.id.ivWXSelect);
		
		findViewById(R.id.llWXpay).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ivWXSelect.setVisibility(View.VISIBLE);
				ivAliPaySelect.setVisibility(View.INVISIBLE);
				// The stored value is the label text itself, not a code, so anything reading
				// "pay_style" must compare against this exact string.
				SharedPreferenceUtil.putInfoString(PayStyleActivity.this, "pay_style", "微信");
				setResult(30);
				finish();
				
			}
		});
		
		findViewById(R.id.llAlipay).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ivAliPaySelect.setVisibility(View.VISIBLE);
				ivWXSelect.setVisibility(View.INVISIBLE);
				SharedPreferenceUtil.putInfoString(PayStyleActivity.this, "pay_style", "支付宝");
				// 31 lets the caller tell this choice apart from the WX row's 30.
				setResult(31);
				finish();
			}
		});
		
	
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.pay_style_activity);
	}

}
