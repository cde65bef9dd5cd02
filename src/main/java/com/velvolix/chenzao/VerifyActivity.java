/*
 * Verifies a phone number with an SMS code. Asking for a code disables the button, starts a
 * countdown, sends the request and registers an SMS observer tied to the code field; the server
 * reply is stored in codeResp by handlerGetCode. Confirm compares the typed code with that reply
 * and, on a match, saves is_verify in shared preferences.
 */
package com.velvolix.chenzao;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.velvolix.chenzao.bean.CodeResp;
import com.velvolix.chenzao.controller.CommonController;
import com.velvolix.chenzao.util.MentionUtil;
import com.velvolix.chenzao.util.MyCount;
import com.dornemex.util.Common;
import com.dornemex.util.SharedPreferenceUtil;
import com.velvolix.chenzao.util.SmsContentUtil;
import com.dornemex.chenzao.BaseActivity;

public class VerifyActivity extends BaseActivity {

	private EditText etUserName;
	private EditText etCode;
	private Button btnGetCode;
	private Button btnRegister;
	private CodeResp codeResp;
	private ImageView ivBack;
	private SmsContentUtil smsContent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Adds nothing beyond super; the layout and the listeners are set up in loadViewLayout and
		// init.
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void init() {
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnGetCode = (Button) findViewById(R.id.btnGetCode);
		etUserName = (EditText) findViewById(R.id.etUserName);
		etCode = (EditText) findViewById(R.id.etCode);
		btnGetCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String userPhoneString = etUserName.getText().toString().trim();
				if (TextUtils.isEmpty(userPhoneString)) {
					MentionUtil.showToast(VerifyActivity.this, "请输入手机号");
				}
				else {
					String urlString = "http://www.morning-api.example/"+"User/sendSms/mobile/"+Common.encode(userPhoneString);
					btnGetCode.setEnabled(false);
					// Built with a 60000 ms total, 1000 ms ticks and the button it controls.
					MyCount mCount= new MyCount(60000, 1000,btnGetCode);
					mCount.start();
							CommonController.getInstance().get(urlString,VerifyActivity.this,
							handlerGetCode,CodeResp.class);
							//监听短信，自动填入验证码
							if (smsContent != null) {
								getContentResolver().unregisterContentObserver(smsContent);
							}
							smsContent = new SmsContentUtil(VerifyActivity.this, new Handler(), etCode);
					getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContent);
				}
			}
		});
		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String userNameString = etUserName.getText().toString().trim();
				if (TextUtils.isEmpty(userNameString)) {
					MentionUtil.showToast(VerifyActivity.this, "请输入手机号");
				}
				else {
					String codeString = etCode.getText().toString().trim();
					// A null codeResp means no reply has arrived yet and counts as a wrong code.
					// The reply's code is compared as text, so 4821 matches only the exact input
					// 4821.
					if (codeResp == null || !codeString.equals(""+codeResp.code)) {
						MentionUtil.showToast(VerifyActivity.this, "验证码有误");
					}
					/**
					 * 验证成功
					 */
					else {
						MentionUtil.showToast(VerifyActivity.this, "您已验证成功，请继续下单");
						// finish only schedules the close, so the flag below is still written.
						finish();
						SharedPreferenceUtil.putInfoBoolean(VerifyActivity.this, "is_verify", true);
					}
				}
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the SMS observer so it does not outlive this screen.
		if (smsContent != null) {
			getContentResolver().unregisterContentObserver(smsContent);
		}
	}
	@Override
	public void loadViewLayout() {
		setContentView(R.layout.verify_activity);
	}
    private Handler handlerGetCode = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
           // Each reply overwrites the previous one, so only the latest code is accepted.
           codeResp=(CodeResp)msg.obj;
        }
    };
}
