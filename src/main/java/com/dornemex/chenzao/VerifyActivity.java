/*
 * Checks a code typed by the user against the code most recently received from the server before
 * sending them to RegisterActivity. Tapping resend sends the phone number to ChenzaoApi.GETCODE
 * through CommonController and keeps the returned CodeResp. The submit button compares the typed
 * code with that stored response. Both paths report through one main-thread handler keyed by
 * message what values.
 */
package com.dornemex.chenzao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dornemex.bean.CodeResp;
import com.dornemex.util.ChenzaoApi;
import com.dornemex.util.Common;
import com.velvolix.chenzao.controller.CommonController;

public class VerifyActivity extends BaseActivity{
	private Button submitButton;
	private ImageView backView;
	private EditText codeInput;
	private CodeResp codeResp;
	private Button resendButton;
	private EditText phoneInput;
	/**
	 * What 0 is the submit result, 1 opens registration without an animation, and 2 is the resend
	 * result; each acts only on the status strings it checks.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				if(Common.STATE_OK.equals(msg.obj)){
					Intent registerIntent = new Intent(VerifyActivity.this,RegisterActivity.class);
					startActivity(registerIntent);
					overridePendingTransition(R.anim.main_rx_slide_from_right_in, R.anim.main_rx_slide_from_right_out);
				}else if(Common.STATE_ERROR.equals(msg.obj)){
					Toast.makeText(VerifyActivity.this, "手机号码已被注册", Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				if(Common.STATE_OK.equals(msg.obj)){
					Intent intent = new Intent(VerifyActivity.this,RegisterActivity.class);
					startActivity(intent);
				}
				break;
			case 2:
				if(Common.STATE_OK.equals(msg.obj)){
					Toast.makeText(VerifyActivity.this, "验证码已重新发送", Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
		}
	};

	public static Button getSubmitButton(VerifyActivity activity) {
		return activity.submitButton;
	}

	public static EditText getCodeInput(VerifyActivity activity) {
		return activity.codeInput;
	}

	/**
	 * Static accessors expose the views, handler and stored CodeResp to code holding an instance;
	 * setCodeResp replaces the code later input is checked against.
	 */
	public static CodeResp getCodeResp(VerifyActivity activity) {
		return activity.codeResp;
	}

	public static void setCodeResp(VerifyActivity activity, CodeResp codeResp) {
		activity.codeResp = codeResp;
	}

	public static EditText getPhoneInput(VerifyActivity activity) {
		return activity.phoneInput;
	}

	public static Handler getHandler(VerifyActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public void init() {
		backView = (ImageView)findViewById(R.id.leftImg);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.main_lx_slide_from_left_in, R.anim.main_lx_slide_from_left_out);
			}
		});
		submitButton = (Button)findViewById(R.id.verify_button);
		codeInput = (EditText)findViewById(R.id.code_input);
		phoneInput = (EditText)findViewById(R.id.input_phone);
		
		submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The code is turned into a string with "" + before comparing, so a code of 4821
				// matches typed text " 4821 " after trimming; with no response stored yet, every
				// attempt shows the error toast.
				String code = codeInput.getText().toString().trim();
				if (codeResp != null && code.equals("" + codeResp.code)) {
					// A match goes through the handler as what 0 with STATE_OK, the same path a
					// server success would take.
					handler.obtainMessage(0, Common.STATE_OK).sendToTarget();
				} else {
					Toast.makeText(VerifyActivity.this, "验证码有误", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		resendButton = (Button)findViewById(R.id.leftBtn);
		resendButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String phone = phoneInput.getText().toString().trim();
				// Only a blank or whitespace-only number is rejected here; any other text is
				// appended to the request URL as typed.
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(VerifyActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
				} else {
					CommonController.getInstance().get(ChenzaoApi.GETCODE + phone, VerifyActivity.this, new Handler() {
						public void handleMessage(android.os.Message msg) {
							// Storing the response here makes the next submit compare against this
							// newest code, and its status is forwarded as what 2 for the toast.
							codeResp = (CodeResp) msg.obj;
							handler.obtainMessage(2, codeResp.status).sendToTarget();
						}
					}, CodeResp.class);
				}
			}
		});
	}
	@Override
	public void loadViewLayout() {
		setContentView(R.layout.verify);
	}
}
