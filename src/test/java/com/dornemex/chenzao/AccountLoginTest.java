/*
 * Exercises the sign-in and sign-up paths against BackendServer. These are LoginActivity reached
 * from a merchant's favourite button, the login fragment inside my center, RegisterActivity, the
 * register fragment with a code read from the sms_codes table, and VerifyActivity. Each test
 * checks what the user sees (toasts, finishing screens, the fragment shown) and what was kept: the
 * sign-in preferences and the users rows.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dornemex.util.SharedPreferenceUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Log in, register by SMS code and verify a phone. */
public class AccountLoginTest extends AccountBase {

    /**
     * The window's decor view, so the field helpers find inputs anywhere in the activity.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void logInOnTheLoginScreenAndTheNameAndPasswordAreRememberedNextTime() {
        String uid = account(PHONE);
        // A signed-out favourite click on this merchant is the way into LoginActivity here.
        Intent detail = new Intent(app(), MerchantDetailActivity.class).putExtra("MerchantId", "3761");
        MerchantDetailActivity merchant = launch(MerchantDetailActivity.class, detail);
        click(merchant.findViewById(R.id.favorite_button));
        LoginActivity login = follow(merchant, LoginActivity.class);
        // Nothing remembered yet.
        assertEquals("", field(root(login), R.id.user_name_input));
        assertEquals("", field(root(login), R.id.user_password_input));

        type(root(login), R.id.user_name_input, PHONE);
        type(root(login), R.id.user_password_input, "secret");
        click(login.findViewById(R.id.login_button));

        // Success finishes the login screen and stores the account's id and nickname in
        // preferences.
        assertTrue(login.isFinishing());
        assertTrue(SharedPreferenceUtil.isLogin(app()));
        assertEquals(uid, pref("user_id"));
        assertEquals("小明", pref("user_nickname"));
        // A fresh LoginActivity fills both fields from what the successful login remembered.
        LoginActivity again = launch(LoginActivity.class);
        assertEquals(PHONE, field(root(again), R.id.user_name_input));
        assertEquals("secret", field(root(again), R.id.user_password_input));
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersTextForAWrongPassword() {
        account(PHONE);
        LoginActivity login = launch(LoginActivity.class);
        type(root(login), R.id.user_name_input, PHONE);
        // Only the name is filled, so the empty-field toast 信息不能为空 is expected.
        click(login.findViewById(R.id.login_button));
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());

        type(root(login), R.id.user_password_input, "wrong");
        click(login.findViewById(R.id.login_button));
        // A wrong password shows the server's own text, keeps the screen open and leaves the user
        // signed out.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(SharedPreferenceUtil.isLogin(app()));
    }

    @Test
    public void logInFromMyCenterAfterQqAndWeiboSignInsAreCancelled() {
        account(PHONE);
        MainActivity main = openMyCenter();
        click(main.findViewById(R.id.mime_nickname_button));
        View login = shown(main, "login_fragment").getView();

        // The qqLayout and weixinLayout sign-ins are started and do not finish, so the login
        // fragment stays and nobody is signed in.
        click(login.findViewById(R.id.qqLayout));
        click(login.findViewById(R.id.weixinLayout));
        shown(main, "login_fragment");
        assertFalse(SharedPreferenceUtil.isLogin(app()));

        type(login, R.id.userNameInput, PHONE);
        type(login, R.id.passwordInput, "secret");
        click(login.findViewById(R.id.loginButton));
        // A login from the fragment returns to my center, whose view then holds the account's
        // nickname.
        View center = shown(main, "mycenter").getView();
        assertTrue(SharedPreferenceUtil.isLogin(app()));
        assertTrue(texts(center).contains("小明"));
    }

    @Test
    public void registerFromTheLoginScreenWithTheSmsCode() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.img_register));
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(root(register), R.id.phone, PHONE);
        click(register.findViewById(R.id.sendMessage));

        // The code the backend stored for this phone is typed back.
        type(root(register), R.id.message, smsCode(PHONE));
        type(root(register), R.id.pwd, "secret");
        type(root(register), R.id.pwd1, "secret");
        click(register.findViewById(R.id.createNewAccount));

        // A successful register also signs in, with the id of the new users row.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        JsonObject user = BackendServer.table("users").get(0);
        assertEquals(PHONE, user.get("username").getAsString());
        assertTrue(SharedPreferenceUtil.isLogin(app()));
        assertEquals(user.get("id").getAsString(), pref("user_id"));
    }

    @Test
    public void registerRefusesAWrongCodeAndUnequalPasswords() {
        RegisterActivity register = launch(RegisterActivity.class);
        type(root(register), R.id.phone, PHONE);
        click(register.findViewById(R.id.sendMessage));
        String code = smsCode(PHONE);
        type(root(register), R.id.pwd, "secret");
        type(root(register), R.id.pwd1, "secret");

        // Picks a code sure to differ from the real one: 654321 if the real code is 123456,
        // otherwise 123456.
        type(root(register), R.id.message, code.equals("123456") ? "654321" : "123456");
        click(register.findViewById(R.id.createNewAccount));
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());

        type(root(register), R.id.message, code);
        // The code is right now, but the confirmation differs. Neither attempt creates a user or
        // closes the screen.
        type(root(register), R.id.pwd1, "secret2");
        click(register.findViewById(R.id.createNewAccount));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendServer.table("users").isEmpty());
        assertFalse(register.isFinishing());
    }

    @Test
    public void registerFromTheLoginFragmentReturnsToMyCenterSignedIn() {
        MainActivity main = openMyCenter();
        click(main.findViewById(R.id.mime_nickname_button));
        click(shown(main, "login_fragment").getView().findViewById(R.id.registerText));
        View register = shown(main, "Register_Fragment").getView();
        type(register, R.id.register_phone, PHONE);
        click(register.findViewById(R.id.register_get_verify));
        type(register, R.id.register_verify_code, smsCode(PHONE));
        type(register, R.id.register_password, "secret");
        type(register, R.id.register_confirm_password, "secret");
        click(register.findViewById(R.id.register_button));

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        FragmentManager fm = MainActivity.fragmentManagerOf(main);
        // After registering from it, the login fragment is removed from the manager, not just
        // hidden. My center then shows the phone.
        assertNull(fm.findFragmentByTag("login_fragment"));
        assertTrue(texts(shown(main, "mycenter").getView()).contains(PHONE));
        assertEquals(PHONE, BackendServer.table("users").get(0).get("username").getAsString());
    }

    @Test
    public void verifyAPhoneByTheCodeSentAgainThenGoOnToRegister() {
        VerifyActivity verify = launch(VerifyActivity.class);
        click(verify.findViewById(R.id.leftBtn));
        // With no phone typed, the resend button only asks for one.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(root(verify), R.id.input_phone, PHONE);
        click(verify.findViewById(R.id.leftBtn));
        assertEquals("验证码已重新发送", ShadowToast.getTextOfLatestToast());
        String code = smsCode(PHONE);
        type(root(verify), R.id.code_input, code.equals("123456") ? "654321" : "123456");
        click(verify.findViewById(R.id.verify_button));
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        // A wrong code starts no activity. Only the right code leads on to RegisterActivity.
        assertNull(shadowOf(verify).getNextStartedActivity());

        type(root(verify), R.id.code_input, code);
        click(verify.findViewById(R.id.verify_button));
        follow(verify, RegisterActivity.class);
    }
}
