/*
 * Login screen for account-and-password and third-party sign-in. It holds the form fields, the
 * third-party SDK objects, the fetched user profiles and three Handler instances. It exposes them
 * through static accessors that take the activity, so listener and handler classes outside it can
 * read and change its state. onCreate and onActivityResult refill saved credentials when the
 * stored user type and remember flag allow it, and read the device id. requestQqUserInfo starts an
 * asynchronous profile request whose result goes to a callback that holds this activity.
 */
package com.dornemex.chenzao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.tencent.tauth.Tencent;
import com.dornemex.bean.QQUser;
import com.dornemex.bean.SinaUser;
import com.velvolix.chenzao.dao.BaseDao;
import com.dornemex.util.AccessTokenKeeper;
import com.dornemex.util.SharedPreferenceUtil;

import unnamed.AuthHandler;
import unnamed.BackClickListener;
import unnamed.ClearPasswordListener;
import unnamed.ClearUserNameListener;
import unnamed.LoginClickListener;
import unnamed.QqHandler;
import unnamed.QqUserInfoCallback;
import unnamed.RegisterClickListener;
import unnamed.WeiboHandler;

public class LoginActivity extends BaseActivity implements BaseDao{

	public static Activity activity;
	// 用户名称输入框
	private EditText userNameInput;
	// 密码输入
	private EditText passwordInput;
	// 登陆按钮
	private Button loginButton;
	// 是否可以提交，初始化为可以提交
	private boolean canSubmit = true;
	// 保存用户名称变量
	private String userName;
	// 保存密码变量
	private String password;
	// 第三方登陆保存的token；
	private String thirdPartyToken;
	// qq sdk核心类
	private Tencent tencent;
	// 注册Button
	private TextView registerView;
	// 手机的唯一识别id
	private String deviceId;
	// qq登陆成功后获取的用户信息
	private QQUser qqUser;
	// 登陆权限验证类
	private WeiboAuth weiboAuth;
	// 新浪登陆的token
	private Oauth2AccessToken weiboToken;
	// 新浪登陆成功后获取的用户信息
	private SinaUser sinaUser;
	/**
	 * A one-way flag: markLoginRequested sets it, and nothing here resets it.
	 */
	private boolean loginRequested = false;

	/**
	 * Each static accessor below takes the activity as an argument and reads or writes one private
	 * field. This gives the separate listener and handler classes access to the form, tokens and
	 * user profiles.
	 */
	public static EditText getUserNameInput(LoginActivity activity) {
		return activity.userNameInput;
	}

	public static EditText getPasswordInput(LoginActivity activity) {
		return activity.passwordInput;
	}

	public static boolean getCanSubmit(LoginActivity activity) {
		return activity.canSubmit;
	}

	public static String getUserName(LoginActivity activity) {
		return activity.userName;
	}

	public static void setUserName(LoginActivity activity, String userName) {
		activity.userName = userName;
	}

	public static String getPassword(LoginActivity activity) {
		return activity.password;
	}

	public static void setPassword(LoginActivity activity, String password) {
		activity.password = password;
	}

	public static void setThirdPartyToken(LoginActivity activity, String thirdPartyToken) {
		activity.thirdPartyToken = thirdPartyToken;
	}

	public static String getThirdPartyToken(LoginActivity activity) {
		return activity.thirdPartyToken;
	}

	public static void setTencent(LoginActivity activity, Tencent tencent) {
		activity.tencent = tencent;
	}

	public static Tencent getTencent(LoginActivity activity) {
		return activity.tencent;
	}

	public static String getDeviceId(LoginActivity activity) {
		return activity.deviceId;
	}

	public static void setQqUser(LoginActivity activity, QQUser qqUser) {
		activity.qqUser = qqUser;
	}

	public static QQUser getQqUser(LoginActivity activity) {
		return activity.qqUser;
	}

	public static WeiboAuth getWeiboAuth(LoginActivity activity) {
		return activity.weiboAuth;
	}

	public static void setWeiboToken(LoginActivity activity, Oauth2AccessToken weiboToken) {
		activity.weiboToken = weiboToken;
	}

	public static Oauth2AccessToken getWeiboToken(LoginActivity activity) {
		return activity.weiboToken;
	}

	public static boolean getLoginRequested(LoginActivity activity) {
		return activity.loginRequested;
	}

	public static void markLoginRequested(LoginActivity activity) {
		activity.loginRequested = true;
	}

	public static void setSinaUser(LoginActivity activity, SinaUser sinaUser) {
		activity.sinaUser = sinaUser;
	}

	public static SinaUser getSinaUser(LoginActivity activity) {
		return activity.sinaUser;
	}

	/**
	 * The three handler getters return fields that are set by initialisers at construction, so
	 * they are non-null even before onCreate runs.
	 */
	public static Handler getAuthHandler(LoginActivity activity) {
		return activity.authHandler;
	}

	public static Handler getWeiboHandler(LoginActivity activity) {
		return activity.weiboHandler;
	}

	public static Handler getQqHandler(LoginActivity activity) {
		return activity.qqHandler;
	}

	// 请求qq用户信息
	public static void requestQqUserInfo(LoginActivity activity) {
		// The request is sent only while the QQ session is valid. Otherwise nothing happens and
		// the callback never runs.
		if (activity.tencent != null && activity.tencent.isSessionValid()) {
			QqUserInfoCallback callback = new QqUserInfoCallback(activity);
			// An asynchronous GET on the simple user-info endpoint with no parameters. The reply
			// goes to QqUserInfoCallback built with this activity.
			activity.tencent.requestAsync("user/get_simple_userinfo", null, "GET", callback, null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the fields only when the stored user type is exactly "chenzao" and the remember
		// flag is true; the flag defaults to false. The inputs are used here, so init must already
		// have bound them.
		if (SharedPreferenceUtil.getInfoString(this, "user_type").equals(
				"chenzao")
				&& SharedPreferenceUtil.getInfoBoolean(this, "is_rememberps",
						false)) {
			userNameInput.setText(SharedPreferenceUtil.getInfoString(this,
					"user_name"));
			passwordInput.setText(SharedPreferenceUtil.getInfoString(this,
					"user_password"));
		}
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the phone-state permission and can return null on devices without
		// telephony.
		deviceId = tm.getDeviceId();
		// The Weibo authoriser is built from an app key, a redirect URL and the comma-separated
		// list of requested scopes.
		weiboAuth = new WeiboAuth(LoginActivity.this,
				"YOUR_SINA_APP_KEY", "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// Loads any Weibo token saved earlier through AccessTokenKeeper.
		weiboToken = AccessTokenKeeper.readAccessToken(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		((TextView) findViewById(R.id.center_name)).setText("登录");
		// Repeats the credential refill and device-id read from onCreate, so returning from
		// another screen shows the currently stored values.
		if (SharedPreferenceUtil.getInfoString(this, "user_type").equals(
				"chenzao")
				&& SharedPreferenceUtil.getInfoBoolean(this, "is_rememberps",
						false)) {
			userNameInput.setText(SharedPreferenceUtil.getInfoString(this,
					"user_name"));
			passwordInput.setText(SharedPreferenceUtil.getInfoString(this,
					"user_password"));
		}
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = tm.getDeviceId();
	}

	// 布局定位组件初始化方法
	@Override
	public void init() {
		((TextView) findViewById(R.id.center_name)).setText("登录");
		// The register text view is shown and labelled here and leads to RegisterClickListener.
		registerView = (TextView) findViewById(R.id.img_register);
		registerView.setVisibility(View.VISIBLE);
		registerView.setText("注册");
		findViewById(R.id.img_back).setVisibility(View.VISIBLE);
		findViewById(R.id.img_back).setOnClickListener(new BackClickListener(this));
		registerView.setOnClickListener(new RegisterClickListener(this));

		userNameInput = (EditText) findViewById(R.id.user_name_input);
		passwordInput = (EditText) findViewById(R.id.user_password_input);
		loginButton = (Button) findViewById(R.id.login_button);
		// Login, clear-username and clear-password actions are handled by separate listener
		// classes built with this activity.
		loginButton.setOnClickListener(new LoginClickListener(this));
		
		
		findViewById(R.id.btn_clear_username).setOnClickListener(new ClearUserNameListener(this));
		findViewById(R.id.btn_clear_password).setOnClickListener(new ClearPasswordListener(this));
	}

	/**
	 * Field initialisers run at construction, so the handlers exist before any request can post to
	 * them.
	 */
	private Handler authHandler = new AuthHandler(this);

	
	// 新浪
	private Handler weiboHandler = new WeiboHandler(this);

	// 布局加载方法
	@Override
	public void loadViewLayout() {
		setContentView(R.layout.activity_login);
	}

	
	private Handler qqHandler = new QqHandler(this);
}
