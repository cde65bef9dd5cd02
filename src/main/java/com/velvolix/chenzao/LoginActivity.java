/*
 * Logs a user in with a username and password, then either continues an order to the payment
 * preview or simply closes. onCreate reads the order extras and the device id. init wires the
 * back, register and login buttons. The login click builds a GET URL, and handler receives the
 * response and records the login state and credentials in shared preferences. The register link
 * forwards the same order extras to RegisterActivity and closes this screen.
 */
package com.velvolix.chenzao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velvolix.chenzao.bean.BreakfastItem;
import com.velvolix.chenzao.bean.QQUser;
import com.velvolix.chenzao.bean.RegisterResp;
import com.velvolix.chenzao.controller.CommonController;
import com.velvolix.chenzao.dao.BaseDao;
import com.velvolix.chenzao.util.KeyBoardUtil;
import com.velvolix.chenzao.util.MentionUtil;
import com.dornemex.util.Common;
import com.dornemex.util.SharedPreferenceUtil;
import com.tencent.tauth.Tencent;

import java.io.Serializable;
import java.util.List;
import com.dornemex.chenzao.BaseActivity;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements BaseDao {

	/**
	 * Decides whether a successful login stores the credentials and uid, or clears them.
	 */
	private boolean isRemember = true;
	private EditText etUserName;
	private EditText etPassWord;
	private TextView tvRight;
	private Button btnLogin;
	private String userNameString;
	private String passWordString;
	private String uuidString;
	private Tencent mTencent;
	private QQUser qquser;
	private String openId;
	private String userId;
	private List<BreakfastItem> breakfasts;
	private String merchantName;
	private String merchantId;
	private String freeBreakfast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Remembered values are filled in only when handler has earlier stored user_type "chenzao"
		// and is_rememberps true.
		if (SharedPreferenceUtil.getInfoString(this, "user_type").equals(
				"chenzao")
				&& SharedPreferenceUtil.getInfoBoolean(this, "is_rememberps",
						false)) {
			etUserName.setText(SharedPreferenceUtil.getInfoString(this,
					"user_name"));
			etPassWord.setText(SharedPreferenceUtil.getInfoString(this,
					"user_password"));
		}
		// When no "choiceBreakfastItems" extra is present this is null, and a successful login
		// then just finishes this screen.
		breakfasts = (List<BreakfastItem>) getIntent().getExtras().get(
				"choiceBreakfastItems");
		merchantName = getIntent().getExtras().getString("merchantname");
		merchantId = getIntent().getExtras().getString("MerchantId");
		freeBreakfast = getIntent().getExtras().getString("free_breakfast");
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// The device id becomes the uuid path segment of the login request.
		uuidString = tm.getDeviceId();
	}

	/**
	 * Receives the login response as RegisterResp. On status "yes" it marks is_login and stores or
	 * clears the credentials, then navigates. Any other status text is shown as a toast, and a
	 * null result shows nothing.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			RegisterResp result = (RegisterResp) msg.obj;
			if (result != null) {
				if (result.status.equals("yes")) {
					KeyBoardUtil.hideKeyBoard(LoginActivity.this);
					SharedPreferenceUtil.putInfoBoolean(LoginActivity.this,
							"is_login", true);
					// The login click only sends a request when the username is non-empty, so this
					// holds for responses to that click.
					if (!TextUtils.isEmpty(userNameString)) {
						if (isRemember) {
							SharedPreferenceUtil.putInfoString(
									LoginActivity.this, "user_type", "chenzao");
							SharedPreferenceUtil.putInfoBoolean(
									LoginActivity.this, "is_rememberps", true);
							// The server's nickname, not the typed username, is stored as
							// user_name, so the prefilled name is the nickname.
							SharedPreferenceUtil.putInfoString(
									LoginActivity.this, "user_name",
									result.nickname);
							SharedPreferenceUtil.putInfoString(
									LoginActivity.this, "user_password",
									passWordString);
							// EditAddressActivity reads user_id later to build its add-address
							// URL.
							SharedPreferenceUtil.putInfoString(
									LoginActivity.this, "user_id", result.uid
											+ "");
						} else {
							SharedPreferenceUtil.putInfoBoolean(
									LoginActivity.this, "is_rememberps", false);
							SharedPreferenceUtil.putInfoString(
									LoginActivity.this, "user_name", "");
							SharedPreferenceUtil.putInfoString(
									LoginActivity.this, "user_password", "");
							SharedPreferenceUtil.putInfoString(
									LoginActivity.this, "user_id", "");
						}
					}
					// Forwards the order items, merchant name and id to PayPreviewActivity;
					// free_breakfast is not passed on, and this screen is not finished in this
					// branch.
					if (breakfasts != null) {
						Intent intent = new Intent(LoginActivity.this,
								PayPreviewActivity.class);
						intent.putExtra("choiceBreakfastItems",
								(Serializable) breakfasts);
						intent.putExtra("merchantname", merchantName);
						intent.putExtra("MerchantId", merchantId);
						startActivity(intent);
					} else {
						finish();
					}
				} else {
					MentionUtil.showToast(LoginActivity.this, result.status);
				}
			}
		};
	};

	@Override
	public void init() {
		((TextView) findViewById(R.id.tvTop)).setText("登录");
		tvRight = (TextView) findViewById(R.id.tvRight);
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText("注册");
		findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
		findViewById(R.id.ivBack).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Passes the current order extras on to registration and finishes, so going back skips
		// this screen.
		tvRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,
						RegisterActivity.class);
				intent.putExtra("choiceBreakfastItems",
						(Serializable) breakfasts);
				intent.putExtra("merchantname", merchantName);
				intent.putExtra("MerchantId", merchantId);
				startActivity(intent);
				finish();
			}
		});
		etUserName = (EditText) findViewById(R.id.etUserName);
		etPassWord = (EditText) findViewById(R.id.etPassWord);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		btnLogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				userNameString = etUserName.getText().toString().trim();
				passWordString = etPassWord.getText().toString().trim();
				if (!TextUtils.isEmpty(userNameString)
						&& !TextUtils.isEmpty(passWordString)) {
					// The username and password are encoded as path segments; the uuid and the
					// fixed platform segment are not.
					String urlString = "http://www.breakfast-app.example/User/login/uuid/" + uuidString + "/"
							+ "username/" + Common.encode(userNameString) + "/" + "passwd/"
							+ Common.encode(passWordString) + "/" + "platform/"
							+ "chenzao";
					CommonController.getInstance().get(urlString,
							LoginActivity.this, handler, RegisterResp.class);
				} else {
					// If either trimmed field is empty, no request is sent.
					MentionUtil.showToast(LoginActivity.this, "信息不能为空");
				}
			}
		});
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.my_fragment);
	}

}
