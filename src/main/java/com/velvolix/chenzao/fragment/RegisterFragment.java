/*
 * Registers a new account through a two-step flow. First the number typed in etUserName gets an
 * SMS code: btnGetCode sends the request, disables itself for a 60-second countdown, and
 * handlerGetCode stores the reply in codeResp. btnRegister then checks the typed code against
 * codeResp locally. If it matches and all fields are filled, it sends the registration request
 * with the fields URL-encoded. On a "yes" reply, handler stores the login state and credentials in
 * shared preferences and leaves the screen.
 */
package com.velvolix.chenzao.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velvolix.chenzao.R;
import com.velvolix.chenzao.bean.CodeResp;
import com.velvolix.chenzao.bean.RegisterResp;
import com.velvolix.chenzao.controller.CommonController;
import com.velvolix.chenzao.util.KeyBoardUtil;
import com.velvolix.chenzao.util.MentionUtil;
import com.velvolix.chenzao.util.MyCount;
import com.dornemex.util.Common;
import com.dornemex.util.SharedPreferenceUtil;
import com.dornemex.chenzao.fragment.SuperFragment;

public class RegisterFragment extends SuperFragment {

	private TextView tvTop;
	private EditText etUserName;
	private String userNameString;
	private EditText etPassWord;
	private String passWord;
	private EditText etNickName;
	private String nickName;
	private EditText etCode;
	private String codeString;
	private Button btnRegister;
	private CodeResp codeResp;
	private Button btnGetCode;

	/**
	 * Handles the registration reply. A null reply is ignored. A status other than "yes" is shown
	 * to the user as a toast.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			RegisterResp result = (RegisterResp) msg.obj;
			if (result != null) {
				if (result.status.equals("yes")) {
					KeyBoardUtil.hideKeyBoard(activity);
					SharedPreferenceUtil.putInfoBoolean(context,
							"is_login", true);
					MentionUtil.showToast(context, "注册成功");
					SharedPreferenceUtil.putInfoString(activity,
							"user_type", "chenzao");
					SharedPreferenceUtil.putInfoBoolean(context,
							"is_rememberps", true);
					// 将用户名存储到SharedPreference中
					SharedPreferenceUtil.putInfoString(activity,
							"user_name", userNameString);
					SharedPreferenceUtil.putInfoString(activity,
							"user_nickname", nickName);
					SharedPreferenceUtil.putInfoString(activity,
							"user_password", passWord);
					// Other screens read user_id from here, for example the order list request.
					SharedPreferenceUtil.putInfoString(activity,
							"user_id", result.uid + "");
					// Pops two entries off the back stack, so both this screen and the one below
					// it are left.
					frgm.popBackStack();
					frgm.popBackStack();
				} else {
					MentionUtil.showToast(context, result.status);
				}
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.new_register_fragment, container,
				false);
		initView();
		return view;
	}

	private void initView() {
		view.findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
		tvTop = (TextView) view.findViewById(R.id.tvTop);
		tvTop.setText("注册");

		btnGetCode = (Button) view.findViewById(R.id.btnGetCode);

		view.findViewById(R.id.ivBack).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						KeyBoardUtil.hideKeyBoard(activity);
						frgm.popBackStack();
					}
				});

		etUserName = (EditText) view.findViewById(R.id.etUserName);
		etPassWord = (EditText) view.findViewById(R.id.etPassWord);
		etNickName = (EditText) view.findViewById(R.id.etNickName);
		etCode = (EditText) view.findViewById(R.id.etCode);
		btnRegister = (Button) view.findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Reads the device ID and sends it as the uuid part of the registration URL.
				TelephonyManager tm = (TelephonyManager) activity
						.getSystemService(Context.TELEPHONY_SERVICE);
				String uuidString = tm.getDeviceId();
				userNameString = etUserName.getText().toString().trim();
				passWord = etPassWord.getText().toString().trim();
				nickName = etNickName.getText().toString().trim();
				codeString = etCode.getText().toString().trim();

				if (TextUtils.isEmpty(codeString)) {
					MentionUtil.showToast(context, "请输入验证码");
				} else {
					// A null codeResp means no code reply has arrived yet. That case is treated
					// the same as a wrong code. Appending "" turns codeResp.code into a string for
					// the comparison.
					if (codeResp != null && codeString.equals(codeResp.code + "")) {
						if (!TextUtils.isEmpty(userNameString)
								&& !TextUtils.isEmpty(passWord)
								&& !TextUtils.isEmpty(nickName)) {
							String urlString = "http://www.appserver.example/User/register/uuid/"
									+ uuidString
									+ "/username/"
									+ Common.encode(userNameString)
									+ "/passwd/"
									+ Common.encode(passWord)
									+ "/nickname/" + Common.encode(nickName);
							CommonController.getInstance().get(urlString,
									context, handler, RegisterResp.class);
						} else {
							MentionUtil.showToast(context, "信息不能为空");
						}
					} else {
						MentionUtil.showToast(context, "验证码有误");
					}
				}
			}
		});

		btnGetCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The username field holds the phone number the SMS code is sent to.
				String userPhoneString = etUserName.getText().toString().trim();
				if (TextUtils.isEmpty(userPhoneString)) {
					MentionUtil.showToast(context, "请输入手机号");
				} else {
					String urlString = "http://www.appserver.example/User/sendSms/mobile/"
							+ Common.encode(userPhoneString);
					// 获取验证码的时候按钮置为不可用
					btnGetCode.setEnabled(false);
					// MyCount gets 60000 ms total with 1000 ms ticks, and the button to update.
					MyCount myCount = new MyCount(60000, 1000, btnGetCode);
					myCount.start();
					CommonController.getInstance().get(urlString, context,
							handlerGetCode, CodeResp.class);
				}
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@SuppressLint("HandlerLeak")
	private Handler handlerGetCode = new Handler() {
		public void handleMessage(Message msg) {
			codeResp = (CodeResp) msg.obj;
		}

	};

}
