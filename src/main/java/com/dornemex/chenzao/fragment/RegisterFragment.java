/*
 * Holds the registration form (phone, verification code, password and its confirmation). Its back,
 * get-code and submit buttons are wired to listener objects built with this fragment. The phone
 * number, password, invite code, verification code and code response fields are assigned only
 * through the public static setters, never inside the class. Two handlers created with the
 * instance are exposed through getCodeHandler and getRegisterHandler.
 */
package com.dornemex.chenzao.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dornemex.bean.CodeResp;
import com.dornemex.chenzao.R;

import unnamed.CodeResponseHandler;
import unnamed.RegisterResponseHandler;
import unnamed.RegisterBackClickListener;
import unnamed.GetCodeClickListener;
import unnamed.RegisterSubmitClickListener;

public class RegisterFragment extends SuperFragment {
	/**
	 * Accessors return fields as they stand, so the EditText and Button getters give null until
	 * onCreateView has run.
	 */
	public static EditText getPhoneEdit(RegisterFragment f) {
		return f.phoneEdit;
	}

	public static EditText getCodeEdit(RegisterFragment f) {
		return f.codeEdit;
	}

	public static EditText getPasswordEdit(RegisterFragment f) {
		return f.passwordEdit;
	}

	public static EditText getConfirmEdit(RegisterFragment f) {
		return f.confirmEdit;
	}

	public static String getVerifyCode(RegisterFragment f) {
		return f.verifyCode;
	}

	public static void setVerifyCode(RegisterFragment f, String code) {
		f.verifyCode = code;
	}

	public static Button getRegisterButton(RegisterFragment f) {
		return f.registerButton;
	}

	public static void setCodeResponse(RegisterFragment f, CodeResp codeResp) {
		f.codeResponse = codeResp;
	}

	public static CodeResp getCodeResponse(RegisterFragment f) {
		return f.codeResponse;
	}

	public static Handler getCodeHandler(RegisterFragment f) {
		return f.codeHandler;
	}

	public static Handler getRegisterHandler(RegisterFragment f) {
		return f.registerHandler;
	}

	public static String getPhoneNumber(RegisterFragment f) {
		return f.phoneNumber;
	}

	public static void setPhoneNumber(RegisterFragment f, String phoneNumber) {
		f.phoneNumber = phoneNumber;
	}

	public static void setPassword(RegisterFragment f, String password) {
		f.password = password;
	}

	public static String getPassword(RegisterFragment f) {
		return f.password;
	}

	public static void setInviteCode(RegisterFragment f, String inviteCode) {
		f.inviteCode = inviteCode;
	}

	public static String getInviteCode(RegisterFragment f) {
		return f.inviteCode;
	}

	private TextView titleView;
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private Button getCodeButton;
	private Button registerButton;
	/**
	 * Null until setVerifyCode assigns it.
	 */
	private String verifyCode;
	/**
	 * Null until setCodeResponse assigns it.
	 */
	private CodeResp codeResponse;
	private String phoneNumber;
	private String password;
	/**
	 * No input view in this form is found for it. It gets a value only through setInviteCode.
	 */
	private String inviteCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_register, container, false);
		view.findViewById(R.id.back).setVisibility(View.VISIBLE);
		titleView = (TextView) view.findViewById(R.id.title);
		titleView.setText("注册");
		// Kept in a field, unlike the back view, so getRegisterButton can return it.
		registerButton = (Button) view.findViewById(R.id.register_button);
		view.findViewById(R.id.back).setOnClickListener(
				new RegisterBackClickListener(this));
		phoneEdit = (EditText) view.findViewById(R.id.register_phone);
		codeEdit = (EditText) view.findViewById(R.id.register_verify_code);
		passwordEdit = (EditText) view.findViewById(R.id.register_password);
		confirmEdit = (EditText) view
				.findViewById(R.id.register_confirm_password);
		getCodeButton = (Button) view.findViewById(R.id.register_get_verify);
		getCodeButton.setOnClickListener(new GetCodeClickListener(this));
		registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Field initializers run at construction, so both handlers exist before any view and hold this
	 * fragment from the start.
	 */
	private Handler codeHandler = new CodeResponseHandler(this);
	private Handler registerHandler = new RegisterResponseHandler(this);
}
