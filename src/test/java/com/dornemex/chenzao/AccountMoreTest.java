/*
 * Drives the account centre's more page under Robolectric. Each test opens the page from the
 * my-center fragment, clicks one of its rows, and then checks what followed: the intents started,
 * the fragment shown next, the toasts, the stored preferences and the rows the backend stub
 * recorded. openMore sets main, and later checks read started intents and fragments from it, so
 * openMore must run before them. The cache test writes a real file into the image cache directory
 * before opening the page, so the size label has something to report.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dornemex.util.SharedPreferenceUtil;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.utils.StorageUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.BackendServer;

/** More: the app list, share, feedback, about, logout and the image cache. */
public class AccountMoreTest extends AccountBase {

    /**
     * Set by openMore and reused by every check that reads started intents or looks up fragments
     * by tag.
     */
    private MainActivity main;

    private View openMore() {
        main = openMyCenter();
        // The more page is reached only through the settings icon of the my-center fragment; the
        // view returned belongs to the fragment tagged "more".
        click(shown(main, "mycenter").getView().findViewById(R.id.mime_settings));
        return shown(main, "more").getView();
    }

    @Test
    public void moreListsTheAppsSharesTheAppAndShowsTheVersion() {
        View more = openMore();
        ListView apps = (ListView) more.findViewById(R.id.appListView);
        assertEquals(3, apps.getAdapter().getCount());
        List<String> shown = texts(more);
        assertTrue(shown.toString(), shown.contains("天气早知道") && shown.contains("菜谱大全"));
        assertEquals("V1.0", text(more, R.id.versionText));
        // A click on row 0 must start a view intent whose data is that app's download link.
        apps.performItemClick(apps.getChildAt(0), 0, 0);
        Intent app = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("http://www.api-server.example/res/apk/weather.apk", app.getDataString());

        click(more.findViewById(R.id.shareLayout));
        // Sharing goes through a chooser, so the ACTION_SEND intent is unpacked from the chooser's
        // EXTRA_INTENT before its text is checked.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(main.getString(R.string.app_name)));

        click(more.findViewById(R.id.aboutUsLayout));
        View about = shown(main, "about_us_fragment").getView();
        assertEquals("当前版本: V1.0", text(about, R.id.about_us_version_text));
        // The back image returns to the more fragment, which shown looks up again by its tag.
        click(about.findViewById(R.id.my_favorate_back_image));
        shown(main, "more");
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        // signIn returns the uid that the stored feedback row must carry.
        String uid = signIn("13800000001");
        View more = openMore();
        click(more.findViewById(R.id.feedbackLayout));
        View feedback = shown(main, "feedback_fragment").getView();
        View tabs = main.findViewById(R.id.tab_container);
        // The tab bar is hidden while feedback is open; the last assertion checks that it comes
        // back once feedback closes.
        assertEquals(View.GONE, tabs.getVisibility());
        // The back image also sends: with the edit box empty it only shows the empty-content
        // toast, and the feedback table stays empty.
        click(feedback.findViewById(R.id.feed_back_back_image));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendServer.table("feedback").isEmpty());

        type(feedback, R.id.feed_back_edit, "早餐送得再早一点");
        click(feedback.findViewById(R.id.feed_back_back_image));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Row 0 is the one just sent, because the table was shown empty before it.
        JsonObject row = BackendServer.table("feedback").get(0);
        assertEquals("早餐送得再早一点", row.get("content").getAsString());
        assertEquals(uid, row.get("uid").getAsString());
        shown(main, "more");
        assertEquals(View.VISIBLE, tabs.getVisibility());
    }

    @Test
    public void logoutClearsTheLoginButTheRememberedNameAndPasswordStay() {
        String uid = account(PHONE);
        View more = openMore();
        // The label shows the login prompt until the login below succeeds.
        assertEquals("请登录", text(more, R.id.loginText));
        // While logged out, the logout row opens the login fragment.
        click(more.findViewById(R.id.logoutLayout));
        View login = shown(main, "login_fragment").getView();
        type(login, R.id.userNameInput, PHONE);
        type(login, R.id.passwordInput, "secret");
        click(login.findViewById(R.id.loginButton));
        shown(main, "more");
        assertEquals("退出登录", text(more, R.id.loginText));
        assertEquals(uid, pref("user_id"));
        // is_verify is set true just before logout; the check below reads it with a default of
        // true, so it passes only if logout stored false.
        SharedPreferenceUtil.putInfoBoolean(app(), "is_verify", true);

        click(more.findViewById(R.id.logoutLayout));
        assertEquals("已经退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals("请登录", text(more, R.id.loginText));
        assertFalse(SharedPreferenceUtil.isLogin(app()));
        assertEquals("", pref("user_id"));
        assertFalse(SharedPreferenceUtil.getInfoBoolean(app(), "is_verify", true));
        // The name and password are still remembered: the next login screen is filled in.
        click(more.findViewById(R.id.logoutLayout));
        login = shown(main, "login_fragment").getView();
        assertEquals(PHONE, field(login, R.id.userNameInput));
        assertEquals("secret", field(login, R.id.passwordInput));
    }

    @Test
    public void clearTheImageCacheShowsItsSizeThenCleared() throws Exception {
        // The file is 1300 × 1024 = 1,331,200 bytes, which is about 1.27 MB at 1024 × 1024 bytes
        // per MB, so the label must start with 1.2.
        File cached = new File(StorageUtils.getCacheDirectory(app()), "cached.img");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[1300 * 1024]);
        out.close();
        View more = openMore();
        assertTrue(text(more, R.id.cacheSizeText), text(more, R.id.cacheSizeText).startsWith("已缓存:1.2"));

        click(more.findViewById(R.id.clearImageLayout));
        // The cache is cleared on a thread of its own, which then reports to the screen.
        long end = System.currentTimeMillis() + 10000;
        while (!"已清空缓存".equals(text(more, R.id.cacheSizeText)) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // If the deadline ran out first, this assertion fails and shows the label's actual text.
        assertEquals("已清空缓存", text(more, R.id.cacheSizeText));
        assertEquals("清空成功!", ShadowToast.getTextOfLatestToast());
    }
}
