/*
 * Gives every app test a shared harness. The backend starts once per test class and is reset to
 * its seed data before each test, and phone-state and location permissions are granted so screens
 * never wait on a prompt. Tests drive screens through launch, click, follow and advance. Each of
 * these ends in settle, so an assertion runs only after the shared executor's tasks and the main
 * looper's posts have drained. signIn writes the signed-in preferences directly, so a test can
 * start signed in without going through login. texts flattens a view tree into its visible
 * strings, so rows can be found by their content.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornemex.util.Common;
import com.dornemex.util.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvolix.chenzao.util.MyExecutorService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * Base of the job tests: the app runs under Robolectric against the backend stand-in, which
 * every test starts from its seed data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceServiceIntents.class)
public abstract class AppTest {

    /**
     * Static and run once per class, before any test or application exists, so the backend is
     * listening before the first screen sends a request.
     */
    @BeforeClass
    public static void startBackend() {
        // The installer's data folder, where UILApplication copies city.db.
        new File("/data/data/com.velvolix.chenzao").mkdirs();
        BackendServer.start();
    }

    @Before
    public void resetBackend() {
        // Runs first in every test, so each test sees the seed data whatever an earlier test in
        // the class changed.
        BackendServer.reset();
        // Granted on the shadow application, so permission checks pass with no system dialog;
        // granting again before each test keeps tests independent of their order.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the app's requests have come back and been handled. */
    protected static void settle() {
        // The cast relies on the app's executor being a ThreadPoolExecutor, whose active count and
        // queue are used to judge whether background work is done.
        ThreadPoolExecutor executor = (ThreadPoolExecutor) MyExecutorService.getExecutorService();
        // A 20 s wall-clock cap, so a request that never returns ends the loop instead of hanging;
        // on timeout settle returns silently and the following assertion reports the failure.
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        // Three quiet passes in a row are needed because a finished task may post to the main
        // looper, which may start new work; with passes quiet, busy, quiet, quiet, quiet it
        // returns only after the last.
        while (quiet < 3 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (executor.getActiveCount() == 0 && executor.getQueue().isEmpty()
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
            } else {
                // Any sign of work restarts the count from zero.
                quiet = 0;
            }
            try {
                // Gives worker threads real time to progress between passes instead of spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets time pass on the main looper (delayed posts), then settles. */
    protected static void advance(long ms) {
        // Moves the looper's clock forward by ms, so posts delayed up to that long run; settle
        // then waits for any work they start.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        settle();
    }

    /** Registers phone with the backend and leaves the app signed in as its login screen does. */
    protected static String signIn(String phone) {
        // Goes through the app's own request helper, so it reaches the backend the same way
        // screens do; the reply is a JSON object whose uid field is the new user's id.
        String json = Common.requestApi("http://www.app.example/User/register/uuid/test/username/"
                + phone + "/passwd/secret/nickname/" + phone, app());
        String uid = new Gson().fromJson(json, JsonObject.class).get("uid").getAsString();
        // Only preferences are written, so a screen created before this call sees the user only
        // once it reads them again.
        SharedPreferenceUtil.putInfoBoolean(app(), "is_login", true);
        SharedPreferenceUtil.putInfoString(app(), "user_type", "chenzao");
        SharedPreferenceUtil.putInfoString(app(), "user_name", phone);
        SharedPreferenceUtil.putInfoString(app(), "user_nickname", phone);
        SharedPreferenceUtil.putInfoString(app(), "user_id", uid);
        return uid;
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume, so its views exist and its
        // first requests are sent; settle then waits for their replies.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app(), cls));
    }

    /** Asserts the activity started cls next, and starts it as the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so one start can be followed only once;
        // launching with that same intent carries its extras to the new screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return launch(cls, next);
    }

    protected static void click(View view) {
        assertNotNull(view);
        view.performClick();
        settle();
    }

    /** The texts of the visible TextViews (buttons included) under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view is skipped together with its whole subtree, so text inside an invisible or
        // gone parent is never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts extend TextView, so their text is collected too; empty text is
        // dropped.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        // Children are visited depth-first in index order, which gives the layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
