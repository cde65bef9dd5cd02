/*
 * Shows a username/password login form and sends the credentials to a server, storing the result
 * in shared preferences. A tap on the login button reads both fields and builds a GET path from
 * the device id and the encoded credentials. It hands that path to CommonController together with
 * handler, and handler receives a RegisterResp. On success, handler records the login and either
 * saves or blanks the remembered credentials, then pops this fragment. onActivityCreated prefills
 * remembered credentials and reads the device id, so the login path depends on it having run.
 */
package com.velvolix.chenzao.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velvolix.chenzao.R;
import com.velvolix.chenzao.bean.RegisterResp;
import com.velvolix.chenzao.controller.CommonController;
import com.velvolix.chenzao.dao.BaseDao;
import com.dornemex.util.AnimationUtil;
import com.dornemex.util.Common;
import com.velvolix.chenzao.util.KeyBoardUtil;
import com.velvolix.chenzao.util.MentionUtil;
import com.dornemex.util.SharedPreferenceUtil;
import com.dornemex.chenzao.fragment.SuperFragment;

public class LoginFragment extends SuperFragment implements BaseDao {

	private Button btnLogin;
	private EditText etUserName, etPassWord;
	private TextView tvRight;
	/**
	 * Captured at click time and read again by handler, so they always hold the most recently
	 * submitted attempt.
	 */
	private String userNameString, passWordString;
	/**
	 * Nothing in this class reassigns it, so a successful login always takes the remember branch
	 * in handler.
	 */
	private boolean isRemember = true; // 是否记住密码
	private String uuidString;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView reads the inherited view field, so it must be assigned first.
		view = inflater.inflate(R.layout.my_fragment, container, false);
		initView();
		return view;
	}

	private void initView() {
		tvRight = (TextView) view.findViewById(R.id.tvRight);
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText("注册");

		view.findViewById(R.id.tvTop).setVisibility(View.GONE);
		view.findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
		view.findViewById(R.id.ivBack).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						KeyBoardUtil.hideKeyBoard(activity);
						frgm.popBackStack();
					}
				});
		// The hidden tag "login_fragment" is the one MoreFragment adds this fragment under;
		// back-stacking the add lets back return to the login form.
		tvRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentTransaction ft = frgm.beginTransaction();
				ft.hide(frgm.findFragmentByTag("login_fragment"));
				AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
				RegisterFragment registerFragment = new RegisterFragment();
				ft.add(R.id.fragmentRoot, registerFragment,
						"Register_Fragment");
				ft.addToBackStack("Register_Fragment");
				ft.commit();
			}
		});
		etUserName = (EditText) view.findViewById(R.id.etUserName);
		etPassWord = (EditText) view.findViewById(R.id.etPassWord);

		btnLogin = (Button) view.findViewById(R.id.btnLogin);
		btnLogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimming first means input of only whitespace counts as empty and shows the
				// toast instead of a request.
				userNameString = etUserName.getText().toString().trim();
				passWordString = etPassWord.getText().toString().trim();
				if (!TextUtils.isEmpty(userNameString) && !TextUtils.isEmpty(passWordString)) {
					// Only the user-typed values go through Common.encode; uuidString is inserted
					// as-is.
					String urlString = "http://www.app-server.example" + "/User/login/uuid/"+ 
							uuidString+"/username/"+Common.encode(userNameString)+
							"/passwd/"+ Common.encode(passWordString)+"/platform/chenzao";
					// handler casts msg.obj to RegisterResp, so the response passed back must be
					// of that type.
					CommonController.getInstance().get(urlString, context, handler, RegisterResp.class);
				} else {
					MentionUtil.showToast(context, "信息不能为空");
				}
			}
		});
	}

	/**
	 * A null msg.obj is ignored silently. A status of "yes" means success; any other status string
	 * is shown directly as the toast text.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			RegisterResp result = (RegisterResp) msg.obj;
			if (result != null) {
				if (result.status.equals("yes")) {
					KeyBoardUtil.hideKeyBoard(activity);
					// 登录信息
					SharedPreferenceUtil.putInfoBoolean(context, "is_login", true);
					if (!TextUtils.isEmpty(userNameString)) {
						if (isRemember) {
							// The "chenzao" user_type is what onActivityCreated checks before
							// prefilling. The stored user_name is the server's nickname rather
							// than the typed username, so a later prefill shows the nickname.
							SharedPreferenceUtil.putInfoString(activity,"user_type", "chenzao");
							SharedPreferenceUtil.putInfoBoolean(context,"is_rememberps", true);
							SharedPreferenceUtil.putInfoString(activity,"user_name", result.nickname);
							SharedPreferenceUtil.putInfoString(activity,"user_password", passWordString);
							SharedPreferenceUtil.putInfoString(activity,"user_id", result.uid+"");
						} else {
							SharedPreferenceUtil.putInfoBoolean(context,"is_rememberps", false);
							SharedPreferenceUtil.putInfoString(activity,"user_name", "");
							SharedPreferenceUtil.putInfoString(activity,"user_password", "");
							SharedPreferenceUtil.putInfoString(activity,"user_id", "");
						}
					} 
					// Returns to whichever screen pushed the login fragment, which sees it as
					// unhidden again.
					frgm.popBackStack();
				} else {
					MentionUtil.showToast(context, result.status);
				}
			}
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((TextView) getView().findViewById(R.id.tvTop)).setText("登录");
		// Prefill happens only when both user_type is "chenzao" and is_rememberps is true (default
		// false).
		if (SharedPreferenceUtil.getInfoString(context, "user_type").equals("chenzao")) {
			if(SharedPreferenceUtil.getInfoBoolean(
			                context, "is_rememberps", false)){
				etUserName.setText(SharedPreferenceUtil.getInfoString(
					context, "user_name"));
				etPassWord.setText(SharedPreferenceUtil.getInfoString(
					context, "user_password"));
			}
		}
		TelephonyManager tm = (TelephonyManager) 
                this.activity.getSystemService(this.activity.TELEPHONY_SERVICE);      
 
		// The only assignment of uuidString; it runs after onCreateView but before any button tap
		// can send it.
		this.uuidString = tm.getDeviceId(); 
	}
}
