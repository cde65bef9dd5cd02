/*
 * Registration screen. onCreate inflates the form, titles it "注册" and attaches back, get-code and
 * submit listeners, each constructed with this activity. The listeners and the two handlers hold
 * no view references of their own. They reach the four inputs, the stored phone, password,
 * confirmation and code strings, the code button and the last CodeResp through the static
 * accessors. The code request and the registration request are given separate handlers.
 */
package com.dornemex.chenzao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dornemex.bean.CodeResp;

import unnamed.RegisterCodeHandler;
import unnamed.RegisterSubmitHandler;
import unnamed.RegisterActivityBackClickListener;
import unnamed.RegisterGetCodeClickListener;
import unnamed.RegisterSubmitClickListener;

public class RegisterActivity extends Activity {
    private Button submitButton;
    private Button getCodeButton;
    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    private EditText confirmInput;
    /**
     * Written and read only through the static setters and getters; nothing in this class copies
     * text from the inputs into them.
     */
    private String phone;
    private String confirmPassword;
    private String password;
    private String code;
    private TextView titleView;
    /**
     * The last code response stored by setCodeResp; null until one is stored.
     */
    private CodeResp codeResp;
    /**
     * Both handlers are built during field initialisation with this activity, so they exist before
     * any listener asks for them.
     */
    private Handler codeHandler = new RegisterCodeHandler(this);
    private Handler registerHandler = new RegisterSubmitHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        // Shows the back icon in the title bar; the same view is looked up again below to attach
        // the back listener.
        findViewById(R.id.topic_back).setVisibility(View.VISIBLE);

        titleView = (TextView) findViewById(R.id.topic_title);
        titleView.setText("注册");
        // The only button exposed through an accessor, getCodeButton, so outside code can change
        // its state.
        getCodeButton = (Button) findViewById(R.id.sendMessage);
        findViewById(R.id.topic_back).setOnClickListener(new RegisterActivityBackClickListener(this));
        phoneInput = (EditText)findViewById(R.id.phone);
        codeInput = (EditText)findViewById(R.id.message);
        passwordInput = (EditText)findViewById(R.id.pwd);
        confirmInput = (EditText)findViewById(R.id.pwd1);
        submitButton = (Button) findViewById(R.id.createNewAccount);
        // The submit button does no checking here; the listener reads the inputs through the
        // accessors.
        submitButton.setOnClickListener(new RegisterSubmitClickListener(this));
        getCodeButton.setOnClickListener(new RegisterGetCodeClickListener(this));
    }

    public static EditText getPhoneInput(RegisterActivity activity) {
        return activity.phoneInput;
    }

    public static EditText getCodeInput(RegisterActivity activity) {
        return activity.codeInput;
    }

    public static EditText getPasswordInput(RegisterActivity activity) {
        return activity.passwordInput;
    }

    public static EditText getConfirmInput(RegisterActivity activity) {
        return activity.confirmInput;
    }

    public static String getPhone(RegisterActivity activity) {
        return activity.phone;
    }

    public static void setPhone(RegisterActivity activity, String phone) {
        activity.phone = phone;
    }

    public static void setPassword(RegisterActivity activity, String password) {
        activity.password = password;
    }

    public static String getPassword(RegisterActivity activity) {
        return activity.password;
    }

    public static String getCode(RegisterActivity activity) {
        return activity.code;
    }

    public static void setCode(RegisterActivity activity, String code) {
        activity.code = code;
    }

    public static void setConfirmPassword(RegisterActivity activity, String password) {
        activity.confirmPassword = password;
    }

    public static String getConfirmPassword(RegisterActivity activity) {
        return activity.confirmPassword;
    }

    public static Button getCodeButton(RegisterActivity activity) {
        return activity.getCodeButton;
    }

    public static void setCodeResp(RegisterActivity activity, CodeResp resp) {
        activity.codeResp = resp;
    }

    public static CodeResp getCodeResp(RegisterActivity activity) {
        return activity.codeResp;
    }

    /**
     * Handler meant for the code request, kept apart from registerHandler.
     */
    public static Handler getCodeHandler(RegisterActivity activity) {
        return activity.codeHandler;
    }

    public static Handler getRegisterHandler(RegisterActivity activity) {
        return activity.registerHandler;
    }
}
