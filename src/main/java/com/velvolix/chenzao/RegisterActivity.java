/*
 * Registers a new account by phone number after an SMS code check done on the device. The get-code
 * button sends a sendSms request and disables itself during a 60-second countdown, and
 * handlerGetCode keeps the returned CodeResp. The register button compares the typed code with
 * that response, then sends a register request whose RegisterResp reaches handler. On success,
 * handler stores login state and credentials in shared preferences. It then either opens the pay
 * preview with the cart and merchant that came in as extras, or finishes.
 */
package com.velvolix.chenzao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velvolix.chenzao.bean.BreakfastItem;
import com.velvolix.chenzao.bean.CodeResp;
import com.velvolix.chenzao.bean.RegisterResp;
import com.velvolix.chenzao.controller.CommonController;
import com.velvolix.chenzao.util.KeyBoardUtil;
import com.velvolix.chenzao.util.MentionUtil;
import com.velvolix.chenzao.util.MyCount;
import com.dornemex.util.Common;
import com.dornemex.util.SharedPreferenceUtil;

import java.io.Serializable;
import java.util.List;

public class RegisterActivity extends Activity {
	private EditText etUserName;//手机号
	private EditText etPassWord;//密码
	private EditText etNickName;//昵称
	private EditText etCode;//验证码
	
	private String userNameString;//用户名
	private String freeBreakfast;//免费早餐
	private String passWord;//密码
	private String nickName;//昵称
	private String codeString;//验证码
	
	
	private TextView tvTop,tvRight;
	
	private Button btnRegister;//注册按钮
	private Button btnGetCode;//获取验证按钮
	/**
	 * Set only by handlerGetCode; while it is null, every registration attempt is reported as a
	 * wrong code.
	 */
	private CodeResp codeResp;
	/**
	 * Null when the caller sent no cart, and that null decides whether a successful registration
	 * finishes or goes on to payment.
	 */
	private List<BreakfastItem> breakfasts;//选购的早点
	private String merchantId;//商户ID
	private String merchantName;//商户名称
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity);
		
		//获取传入的数据
		breakfasts=(List<BreakfastItem>) getIntent().getExtras().get("choiceBreakfastItems");
		merchantName=getIntent().getExtras().getString("merchantname");
		merchantId=getIntent().getExtras().getString("MerchantId");
		freeBreakfast=getIntent().getExtras().getString("free_breakfast");
		initView();
	}
	
		private void initView(){
			findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
			tvTop=(TextView) findViewById(R.id.tvTop);
			tvRight=(TextView) findViewById(R.id.tvRight);
			tvRight.setVisibility(View.VISIBLE);
			tvRight.setText("已有账号？点击登陆");
			tvRight.setTextSize(16);
			tvTop.setText("");
			btnGetCode=(Button) findViewById(R.id.btnGetCode);
			findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			tvRight.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(RegisterActivity.this,LoginActivity.class);
					// Forwards the cart and merchant so the login screen can carry on with the
					// same checkout.
					intent.putExtra("choiceBreakfastItems", (Serializable) breakfasts);
					intent.putExtra("merchantname", merchantName);
					intent.putExtra("MerchantId", merchantId);
					startActivity(intent);
					finish();
				}
			});
			
			etUserName=(EditText) findViewById(R.id.etUserName);
			etPassWord=(EditText) findViewById(R.id.etPassWord);
			etNickName=(EditText) findViewById(R.id.etNickName);
			etCode=(EditText) findViewById(R.id.etCode);
			btnRegister=(Button) findViewById(R.id.btnRegister);
			
			btnRegister.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
					// The device id becomes the uuid path segment of the register URL.
					String uuidString=tm.getDeviceId();//唯一标示码
					
					userNameString=etUserName.getText().toString().trim();
					passWord=etPassWord.getText().toString().trim();
					nickName=etNickName.getText().toString().trim();
					codeString=etCode.getText().toString().trim();
					// Checks run in a fixed order: missing code, then code mismatch, then empty
					// fields. A wrong code is therefore reported before empty fields. For example,
					// typed " 4821 " is trimmed to "4821" and passes only if ""+codeResp.code is
					// "4821".
					if(TextUtils.isEmpty(codeString)){
						MentionUtil.showToast(RegisterActivity.this, "请输入验证码");
					}else if(codeResp==null||!(codeString.equals(""+codeResp.code))){
						MentionUtil.showToast(RegisterActivity.this, "验证码有误");
					}else if(TextUtils.isEmpty(userNameString)||TextUtils.isEmpty(passWord)||TextUtils.isEmpty(nickName)){
						MentionUtil.showToast(RegisterActivity.this, "信息不能为空");
					}else{
						// The URL alternates key and value path segments, and the user fields go
						// through Common.encode. The reply is parsed as RegisterResp and delivered
						// to handler.
						String urlString="http://www.morningapp.example/User/register/uuid/"+uuidString+"/username/"+Common.encode(userNameString)+"/passwd/"+Common.encode(passWord)+"/nickname/"+Common.encode(nickName);
						
						CommonController.getInstance().get(urlString, RegisterActivity.this,
								handler, RegisterResp.class);
					}
					
				}
				    
				
			});
			
			btnGetCode.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					String userPhoneString=etUserName.getText().toString().trim();
					if(TextUtils.isEmpty(userPhoneString)){
						MentionUtil.showToast(RegisterActivity.this, "请输入手机号");
					}else{
						String urlString="http://www.morningapp.example/User/sendSms/mobile/"+Common.encode(userPhoneString);
						// Disabling the button before the request blocks repeat taps. MyCount
						// receives the button and counts 60000 ms in 1000 ms ticks.
						btnGetCode.setEnabled(false);
						MyCount myCount=new MyCount(60000, 1000, btnGetCode);//60秒取短信
						myCount.start();
						// The reply lands in handlerGetCode, which overwrites any code held from
						// an earlier request.
						CommonController.getInstance().get(urlString, RegisterActivity.this, handlerGetCode, CodeResp.class);
					}
					
					
				}
			});
			
	}
		/**
		 * Replaces codeResp with each reply. A null msg.obj sets it back to null, and later
		 * register taps then report a wrong code.
		 */
		private Handler handlerGetCode=new Handler() {
			@Override
			public void handleMessage(Message msg) {
				codeResp=(CodeResp) msg.obj;
			}
		};
	
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// A null result gives the user no feedback at all.
			RegisterResp result = (RegisterResp) msg.obj;
			if (result != null) {
				// Only the exact status "yes" counts as success; any other status string is shown
				// to the user verbatim as the toast.
				if(result.status.equals("yes")){
				KeyBoardUtil.hideKeyBoard(RegisterActivity.this);
				// Marks the user as logged in and saves name, nickname, password and the server
				// uid. The uid is turned into text by string concatenation.
				SharedPreferenceUtil.putInfoBoolean(RegisterActivity.this,"is_login",true);
				MentionUtil.showToast(RegisterActivity.this, "注册成功");
				SharedPreferenceUtil.putInfoString(RegisterActivity.this, "user_type", "chenzao");
				SharedPreferenceUtil.putInfoBoolean(RegisterActivity.this, "is_rememberps", true);
				SharedPreferenceUtil.putInfoString(RegisterActivity.this, "user_name", userNameString);
				SharedPreferenceUtil.putInfoString(RegisterActivity.this, "user_nickname", nickName);
				SharedPreferenceUtil.putInfoString(RegisterActivity.this, "user_password", passWord);
				SharedPreferenceUtil.putInfoString(RegisterActivity.this, "user_id", ""+result.uid);
				// With a cart, continues to the payment preview. This activity stays on the back
				// stack in that branch, because finish() is called only in the else branch.
				if(breakfasts!=null){
				Intent intent = new Intent(RegisterActivity.this,PayPreviewActivity.class);
				intent.putExtra("choiceBreakfastItems", (Serializable) breakfasts);
				intent.putExtra("merchantname", merchantName);
				
				intent.putExtra("MerchantId", merchantId);
				startActivity(intent);
				}else{
				finish();
				}
				}else {
					MentionUtil.showToast(RegisterActivity.this,result.status);
			}
			}
		}
	};
}
