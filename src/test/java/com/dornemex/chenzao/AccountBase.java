/*
 * Helpers shared by the account tests. They create accounts and read SMS codes straight from the
 * BackendServer tables, fill and read fields by view id, and read stored preferences. shown
 * asserts that a tagged fragment exists and is visible before a test goes on, and openMyCenter
 * uses it after switching MainActivity to the my-center tab.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dornemex.util.Common;
import com.dornemex.util.SharedPreferenceUtil;
import com.google.gson.JsonObject;

import backend.BackendServer;

/** Shared steps of the account tests. */
abstract class AccountBase extends AppTest {

    /**
     * Phone used as the username in the login and register tests.
     */
    static final String PHONE = "13812345678";

    /** An account made earlier (password "secret", nickname "小明"); the app stays signed out. */
    static String account(String phone) {
        // Registers through the app's own request helper, with the nickname URL-encoded. It then
        // returns the id of the first users row, so it expects the users table to be empty before
        // the call.
        Common.requestApi("http://www.app.example/User/register/uuid/test/username/" + phone
                + "/passwd/secret/nickname/" + Common.encode("小明"), app());
        return BackendServer.table("users").get(0).get("id").getAsString();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String field(View root, int id) {
        return ((EditText) root.findViewById(id)).getText().toString();
    }

    static String pref(String key) {
        return SharedPreferenceUtil.getInfoString(app(), key);
    }

    /**
     * Scans every sms_codes row and keeps the last one for this phone, so after several sends the
     * code from the later row wins. Returns null when no code was sent to the phone.
     */
    static String smsCode(String phone) {
        String code = null;
        for (JsonObject row : BackendServer.table("sms_codes")) {
            if (row.get("mobile").getAsString().equals(phone)) {
                code = row.get("code").getAsString();
            }
        }
        return code;
    }

    /**
     * Looks the fragment up by tag in MainActivity's manager. The test fails unless the fragment
     * exists and isVisible; the fragment is returned for further lookups.
     */
    static Fragment shown(MainActivity main, String tag) {
        Fragment fragment = MainActivity.fragmentManagerOf(main).findFragmentByTag(tag);
        assertTrue(tag + " shown", fragment != null && fragment.isVisible());
        return fragment;
    }

    static MainActivity openMyCenter() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.layout_btn_bottom_mycenter));
        shown(main, "mycenter");
        return main;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
