/*
 * Presents the login screen with three routes: the app's own account form, Weibo single sign-on,
 * and QQ through the Tencent SDK. onCreateView binds each route to a listener class. Those
 * listeners and the three Handlers then share this fragment's state (typed credentials, tokens,
 * user objects, device id, login flag) through the static getters and setters, so every class sees
 * the same live fields. onCreate prepares the Weibo auth object and loads any stored Weibo token.
 * onActivityCreated pre-fills a remembered account and reads the device id. onActivityResult
 * passes results on to the SSO handler, and requestQqUserInfo asks for the QQ profile once a valid
 * session exists.
 */
package com.dornemex.chenzao.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;
import com.dornemex.bean.QQUser;
import com.dornemex.bean.SinaUser;
import com.dornemex.chenzao.R;
import com.velvolix.chenzao.dao.BaseDao;
import com.dornemex.util.AccessTokenKeeper;
import com.dornemex.util.SharedPreferenceUtil;

import unnamed.QqLoginHandler;
import unnamed.WeiboLoginHandler;
import unnamed.UserInfoHandler;
import unnamed.LoginHelpClickListener;
import unnamed.RegisterClickListener;
import unnamed.LoginButtonClickListener;
import unnamed.WeiboLoginClickListener;
import unnamed.QqLoginClickListener;
import unnamed.QqUserInfoListener;

public class LoginFragment extends SuperFragment implements BaseDao {

    private EditText userNameInput, passwordInput;

    private TextView registerText;

    private Button loginButton;

    private SinaUser sinaUser;

    private String deviceId;

    private String userName;

    private String password;

    /**
     * Starts true and nothing in this class assigns it again, so isRememberPassword always reports
     * true.
     */
    private boolean rememberPassword = true;

    /**
     * Goes from false to true only through markLoginStarted, and this class never sets it back.
     */
    private boolean loginStarted = false;

    private String token;

    private Tencent tencent;

    private QQUser qqUser;

    private SsoHandler ssoHandler;

    private WeiboAuth weiboAuth;

    private Oauth2AccessToken weiboToken;

    private Handler qqLoginHandler = new QqLoginHandler(this);
    
    private Handler weiboLoginHandler = new WeiboLoginHandler(this);

    private Handler userInfoHandler = new UserInfoHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment with the app key, the redirect address and a comma-separated
        // list of requested scopes; listener classes reach it through getWeiboAuth.
        weiboAuth = new WeiboAuth(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // Loads whatever Weibo token AccessTokenKeeper has stored for this activity; setWeiboToken
        // can replace it later.
        weiboToken = AccessTokenKeeper.readAccessToken(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // view is a field inherited from SuperFragment and is the value returned to the framework.
        view = inflater.inflate(R.layout.login_fragment, container, false);

        registerText = (TextView) view.findViewById(R.id.registerText);
        // The register label is made visible and given its text here rather than relying on the
        // layout defaults.
        registerText.setVisibility(View.VISIBLE);
        registerText.setText("注册");

        // loadingText is hidden here; onActivityCreated later sets its text to "登录", but this
        // class never makes it visible again.
        view.findViewById(R.id.loadingText).setVisibility(View.GONE);
        view.findViewById(R.id.helpButton).setVisibility(View.VISIBLE);
        view.findViewById(R.id.helpButton).setOnClickListener(new LoginHelpClickListener(this));
        registerText.setOnClickListener(new RegisterClickListener(this));
        userNameInput = (EditText) view.findViewById(R.id.userNameInput);
        passwordInput = (EditText) view.findViewById(R.id.passwordInput);
        loginButton = (Button) view.findViewById(R.id.loginButton);
        loginButton.setOnClickListener(new LoginButtonClickListener(this));
        // The weixinLayout view is bound to the Weibo login listener, and qqLayout to the QQ
        // listener.
        view.findViewById(R.id.weixinLayout).setOnClickListener(new WeiboLoginClickListener(this));
        view.findViewById(R.id.qqLayout).setOnClickListener(new QqLoginClickListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((TextView) getView().findViewById(R.id.loadingText)).setText("登录");

        // 上次使用本应用账户登录并记住了密码时，填入保存的账户和密码
        if (SharedPreferenceUtil.getInfoString(context, "user_type").equals("chenzao")
                && SharedPreferenceUtil.getInfoBoolean(context, "is_rememberps",
                        false)) {
            // Pre-filling needs both conditions: the stored user_type equals "chenzao", and
            // is_rememberps is true, which defaults to false when absent. The stored name and
            // password are read back as strings.
            userNameInput.setText((SharedPreferenceUtil.getInfoString(context,
                    "user_name")));

            passwordInput.setText((SharedPreferenceUtil.getInfoString(context,
                    "user_password")));
        }

        // The device id is read here, after the activity is attached, and other classes read it
        // through getDeviceId. TelephonyManager returns null for it on devices that have no such
        // id.
        deviceId = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
                .getDeviceId();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("requestCode" + requestCode + "data=" + data);
        // 将结果交给微博 SSO 授权处理
        if (ssoHandler != null) {
            // The SSO handler needs this result to finish the Weibo authorization started from
            // this fragment; without a handler the result is ignored.
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * The static accessors read and write the fragment's private fields directly, so the listener
     * and handler classes share one copy of each value with this fragment.
     */
    public static EditText getUserNameInput(LoginFragment loginFragment) {
        return loginFragment.userNameInput;
    }

    public static EditText getPasswordInput(LoginFragment loginFragment) {
        return loginFragment.passwordInput;
    }

    public static boolean isRememberPassword(LoginFragment loginFragment) {
        return loginFragment.rememberPassword;
    }

    public static String getUserName(LoginFragment loginFragment) {
        return loginFragment.userName;
    }

    public static void setUserName(LoginFragment loginFragment, String userName) {
        loginFragment.userName = userName;
    }

    public static String getPassword(LoginFragment loginFragment) {
        return loginFragment.password;
    }

    public static void setPassword(LoginFragment loginFragment, String password) {
        loginFragment.password = password;
    }

    public static void setToken(LoginFragment loginFragment, String token) {
        loginFragment.token = token;
    }

    public static String getToken(LoginFragment loginFragment) {
        return loginFragment.token;
    }

    public static void setTencent(LoginFragment loginFragment, Tencent tencent) {
        loginFragment.tencent = tencent;
    }

    public static Tencent getTencent(LoginFragment loginFragment) {
        return loginFragment.tencent;
    }

    public static String getDeviceId(LoginFragment loginFragment) {
        return loginFragment.deviceId;
    }

    public static void setQqUser(LoginFragment loginFragment, QQUser qqUser) {
        loginFragment.qqUser = qqUser;
    }

    public static QQUser getQqUser(LoginFragment loginFragment) {
        return loginFragment.qqUser;
    }

    public static WeiboAuth getWeiboAuth(LoginFragment loginFragment) {
        return loginFragment.weiboAuth;
    }

    public static void setWeiboToken(LoginFragment loginFragment, Oauth2AccessToken weiboToken) {
        loginFragment.weiboToken = weiboToken;
    }

    public static Oauth2AccessToken getWeiboToken(LoginFragment loginFragment) {
        return loginFragment.weiboToken;
    }

    public static boolean isLoginStarted(LoginFragment loginFragment) {
        return loginFragment.loginStarted;
    }

    /**
     * Only ever sets the flag; isLoginStarted lets callers see that a login has already begun on
     * this instance.
     */
    public static void markLoginStarted(LoginFragment loginFragment) {
        loginFragment.loginStarted = true;
    }

    public static void setSinaUser(LoginFragment loginFragment, SinaUser sinaUser) {
        loginFragment.sinaUser = sinaUser;
    }

    public static SinaUser getSinaUser(LoginFragment loginFragment) {
        return loginFragment.sinaUser;
    }

    public static Handler getQqLoginHandler(LoginFragment loginFragment) {
        return loginFragment.qqLoginHandler;
    }

    public static Handler getUserInfoHandler(LoginFragment loginFragment) {
        return loginFragment.userInfoHandler;
    }

    public static Handler getWeiboLoginHandler(LoginFragment loginFragment) {
        return loginFragment.weiboLoginHandler;
    }

    /**
     * 请求获取QQ用户信息
     * 
     */
    public static void requestQqUserInfo(LoginFragment loginFragment) {
        // The request is made only when setTencent has supplied a Tencent instance and its session
        // is still valid; otherwise the method returns without a request or callback. The profile
        // comes back asynchronously through QqUserInfoListener, which holds this fragment.
        if (loginFragment.tencent != null && loginFragment.tencent.isSessionValid()) {
            QqUserInfoListener requestListener = new QqUserInfoListener(loginFragment);
            loginFragment.tencent.requestAsync("user/get_simple_userinfo", null,
                    "GET", requestListener, null);
        }
    }

}
