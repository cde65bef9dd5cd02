/*
 * Drives MainActivity's my-center screens under Robolectric against BackendServer. It covers the
 * profile card built from stored preferences, the avatar picked from the gallery or the camera and
 * passed through RotaingActivity before upload, each entry's screen and the way back, the birthday
 * wheels' age and day-wheel wrapping, and the personal-data steps whose answers are stored and
 * sent as one profile. Activity results are handed back by hand with receiveResult, and settle()
 * runs pending work after each step. DrawnSurface gives the ruler a surface it can draw on and be
 * dragged across.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dornemex.chenzao.fragment.BirthdayFragment;
import com.dornemex.chenzao.view.WheelMain;
import com.dornemex.util.SharedPreferenceUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;

/** My center (profile card, avatar, entries) and the personal-data steps. */
public class AccountCenterTest extends AccountBase {

    /** A surface that can be drawn on, as a device's is once created (Robolectric's gives no canvas). */
    @Implements(SurfaceView.class)
    public static class DrawnSurface extends ShadowSurfaceView {
        /**
         * Every lockCanvas returns one 720x400 canvas kept for the holder's lifetime, so the ruler
         * can draw repeatedly without a real surface.
         */
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            private final Canvas canvas = new Canvas(Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888));

            @Override
            public Canvas lockCanvas() {
                return canvas;
            }
        };

        /**
         * While this shadow is configured, every SurfaceView returns the fake holder.
         */
        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /**
     * Builds an event with downTime, eventTime and metaState all 0 and sends it straight to the
     * view's touch dispatch.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** The ruler's surface comes up (its first draw shows the start value + 1), then a drag left by steps. */
    private static String ruler(Fragment step, int container, int steps) {
        // The ruler is the container's first child. Running it as a Runnable makes its first draw
        // on the fake canvas before any touch arrives.
        View staff = ((ViewGroup) step.getView().findViewById(container)).getChildAt(0);
        ((Runnable) staff).run();
        // The drag starts at x 400 and moves left 10 pixels per step at a fixed y, so 14 steps end
        // at x 260 and 19 steps at x 210. The up event is sent where the last move ended.
        touch(staff, MotionEvent.ACTION_DOWN, 400, 10);
        for (int i = 1; i <= steps; i++) {
            touch(staff, MotionEvent.ACTION_MOVE, 400 - 10 * i, 10);
        }
        touch(staff, MotionEvent.ACTION_UP, 400 - 10 * steps, 10);
        // Lets pending work finish, so the value text is updated before it is read.
        settle();
        return text(step, R.id.bodyh_weightvalue);
    }

    private static String text(Fragment fragment, int id) {
        return text(fragment.getView(), id);
    }

    @Test
    public void myCenterShowsTheCardFromTheStoredDataAndChangesTheAvatar() throws Exception {
        String uid = signIn("13800000001");
        // The card is built from these four stored values: sex, age, height in cm and weight in
        // kg.
        SharedPreferenceUtil.putInfoString(app(), "user_sex", "女");
        SharedPreferenceUtil.putInfoString(app(), "user_age", "30");
        SharedPreferenceUtil.putInfoString(app(), "USER_HEIGHT", "160.0");
        SharedPreferenceUtil.putInfoString(app(), "user_weight", "50.0");
        MainActivity main = openMyCenter();
        Fragment center = shown(main, "mycenter");
        // The nickname button shows the phone the test signed in with.
        assertEquals("13800000001", text(center, R.id.mime_nickname_button));
        assertEquals("女", text(center, R.id.mime_avatar_sex));
        assertEquals("30", text(center, R.id.mime_avatar_age));
        assertEquals("50.0kg", text(center, R.id.mime_weight));
        // BMI is weight over height in metres squared: 50 / 1.6² = 19.53, shown as 19.5.
        assertEquals("19.5", text(center, R.id.mime_bmi));

        // Avatar: gallery, turn it, confirm, upload.
        click(center.getView().findViewById(R.id.mime_avatar));
        // Item 1 of the avatar dialog is the gallery, which starts an ACTION_GET_CONTENT request
        // for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A 120x80 PNG is registered as the content behind the picked uri, so the app can open and
        // decode it.
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(main.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Delivered as a gallery would: RESULT_OK with the uri as the intent's data.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        settle();

        // A decoded picture leads on to RotaingActivity for turning.
        IntentForResult turn = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RotaingActivity.class.getName(), turn.intent.getComponent().getClassName());
        // the turn screen's reset cancels: nothing is uploaded
        RotaingActivity cancel = launch(RotaingActivity.class, turn.intent);
        click(cancel.findViewById(R.id.rotaing_reset));
        // The turn screen's result code and intent are handed back to main by hand.
        shadowOf(main).receiveResult(turn.intent, shadowOf(cancel).getResultCode(), shadowOf(cancel).getResultIntent());
        settle();
        // The cancelled turn uploads nothing, so the user's avatar column is unchanged.
        assertEquals("", BackendServer.table("users").get(0).get("avatar").getAsString());

        // The same turn intent is launched again. This time the picture is turned left and
        // mirrored, and mirror finishes the screen.
        RotaingActivity rotate = launch(RotaingActivity.class, turn.intent);
        click(rotate.findViewById(R.id.rotaing_left));
        click(rotate.findViewById(R.id.rotaing_mirror));
        assertTrue(rotate.isFinishing());
        shadowOf(main).receiveResult(turn.intent, shadowOf(rotate).getResultCode(), shadowOf(rotate).getResultIntent());
        settle();

        // yes is the toast shown once the upload has succeeded.
        assertEquals("yes", ShadowToast.getTextOfLatestToast());
        JsonObject user = BackendServer.table("users").get(0);
        assertEquals(uid, user.get("id").getAsString());
        // The stored avatar is a .jpg name, and the avatar view must show that same image.
        assertTrue(user.get("avatar").getAsString().endsWith(".jpg"));
        LaunchHomeTest.assertShowsImage((ImageView) center.getView().findViewById(R.id.mime_avatar),
                user.get("avatar").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAvatarTakenWithTheCameraIsUploaded() throws Exception {
        DeviceMedia.install();
        String uid = signIn("13800000001");
        MainActivity main = openMyCenter();
        click(shown(main, "mycenter").getView().findViewById(R.id.mime_avatar));
        // Item 0 is the camera. The app names an output uri in EXTRA_OUTPUT, which the test writes
        // to below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A picture that does not decode gives nothing to turn.
        try (OutputStream out = main.getContentResolver()
                .openOutputStream((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), "w")) {
            // Three bytes that no image decoder accepts.
            out.write(new byte[] { 1, 2, 3 });
        }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        settle();
        // No turn screen is started for a picture that fails to decode.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // The camera writes its picture into the file the app named, and gives no data back.
        try (OutputStream out = main.getContentResolver()
                .openOutputStream((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), "w")) {
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same output file now holds a 120x80 PNG, and the result is sent again with null
        // data.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        settle();

        IntentForResult turn = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RotaingActivity.class.getName(), turn.intent.getComponent().getClassName());
        RotaingActivity rotate = launch(RotaingActivity.class, turn.intent);
        // Mirror alone confirms here, with no turn.
        click(rotate.findViewById(R.id.rotaing_mirror));
        shadowOf(main).receiveResult(turn.intent, shadowOf(rotate).getResultCode(), shadowOf(rotate).getResultIntent());
        settle();

        assertEquals("yes", ShadowToast.getTextOfLatestToast());
        JsonObject user = BackendServer.table("users").get(0);
        assertEquals(uid, user.get("id").getAsString());
        // The upload keeps the picture's 120x80 size, because a mirror does not swap width and
        // height.
        assertEquals("120x80", BreakfastUploadTest.keptSize(user.get("avatar").getAsString()));
    }

    @Test
    public void myCenterEntriesOpenTheirScreens() {
        signIn("13800000001");
        MainActivity main = openMyCenter();
        // entries and tags are parallel arrays: the i-th entry must open the fragment tagged
        // tags[i].
        int[] entries = {R.id.mime_orders, R.id.mime_help, R.id.mime_collection, R.id.mime_info, R.id.mime_settings};
        String[] tags = {"myorder", "addresslistfragment", "mycollection", "MyInfoFragment", "more"};
        for (int i = 0; i < entries.length; i++) {
            click(shown(main, "mycenter").getView().findViewById(entries[i]));
            shown(main, tags[i]);
            // Back, then settle, returns to my center. The next round's shown check at the top of
            // the loop, and the final one after it, confirm this.
            main.onBackPressed();
            settle();
        }
        shown(main, "mycenter");
    }

    @Test
    public void theAgeIsOneLessUntilThisYearsBirthday() {
        MainActivity main = openMyCenter();
        click(shown(main, "mycenter").getView().findViewById(R.id.mime_info));
        click(shown(main, "MyInfoFragment").getView().findViewById(R.id.myinfo_birthday));
        WheelMain wheel = BirthdayFragment.getWheel((BirthdayFragment) shown(main, "BirthdayFragment"));
        // The year wheel's index is the year minus the start year, so this selects 1990.
        WheelMain.getYearWheel(wheel).setCurrentItem(1990 - WheelMain.getStartYear());
        Calendar day = Calendar.getInstance();
        // Whole years between 1990 and the current year, before any adjustment for the birthday.
        int years = day.get(Calendar.YEAR) - 1990;
        // born on today's date: the birthday has come
        bornOn(wheel, day);
        assertEquals(String.valueOf(years), wheel.getAge());
        // born on tomorrow's date: still to come (but for 31 December, whose tomorrow is next year's)
        day.add(Calendar.DAY_OF_MONTH, 1);
        bornOn(wheel, day);
        // The ternary compares the moved day's year with the original. If they are the same, the
        // birthday is still ahead and the age is years - 1; if tomorrow is in next year, the
        // expected age stays years.
        assertEquals(String.valueOf(day.get(Calendar.YEAR) - 1990 == years ? years - 1 : years), wheel.getAge());
    }

    @Test
    public void theDayWheelHoldsTheDaysOfTheStoredMonth() {
        // With this flag set and the stored birthday 19900215, the birthday screen is expected to
        // open on February 1990.
        SharedPreferenceUtil.putInfoBoolean(app(), "is_first_click_my", true);
        SharedPreferenceUtil.putInfoString(app(), "user_birthday", "19900215");
        MainActivity main = openMyCenter();
        click(shown(main, "mycenter").getView().findViewById(R.id.mime_info));
        click(shown(main, "MyInfoFragment").getView().findViewById(R.id.myinfo_birthday));
        WheelMain wheel = BirthdayFragment.getWheel((BirthdayFragment) shown(main, "BirthdayFragment"));
        // the cyclic day wheel wraps from the 1st to February's last day
        WheelMain.getDayWheel(wheel).setCurrentItem(-1);
        // Index -1 wraps to the last item. 1990 is not a leap year, so the wheel holds 28 days and
        // the date reads 19900228.
        assertEquals("19900228", wheel.getTime());
    }

    /**
     * The month index is zero-based like Calendar.MONTH, and the day index is the day of the month
     * minus 1.
     */
    private static void bornOn(WheelMain wheel, Calendar day) {
        WheelMain.getMonthWheel(wheel).setCurrentItem(day.get(Calendar.MONTH));
        WheelMain.getDayWheel(wheel).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
    }

    @Test
    @Config(shadows = DrawnSurface.class)
    public void personalDataStepsStoreEachValueAndShowIt() {
        MainActivity main = openMyCenter();
        click(shown(main, "mycenter").getView().findViewById(R.id.mime_info));
        Fragment info = shown(main, "MyInfoFragment");

        // First visit: choosing the sex goes on to the height step.
        click(info.getView().findViewById(R.id.myinfo_sex));
        click(shown(main, "SexFragment").getView().findViewById(R.id.male_option_container));
        Fragment height = shown(main, "BodyHeightFragment");
        // Fourteen 10-pixel steps to the left make the height ruler read 175.0.
        assertEquals("175.0", ruler(height, R.id.staff_height_container, 14));
        // Back leaves the height step for the sex step, and that step's back returns to the info
        // screen, which now shows both values.
        click(height.getView().findViewById(R.id.main_back));
        click(shown(main, "SexFragment").getView().findViewById(R.id.title_back_ibtn));
        shown(main, "MyInfoFragment");
        assertEquals("男", text(info, R.id.mime_avatar_sex));
        assertEquals("175.0cm", text(info, R.id.myinfo_height_content));

        click(info.getView().findViewById(R.id.myinfo_birthday));
        Fragment birthday = shown(main, "BirthdayFragment");
        View year = birthday.getView().findViewById(R.id.year);
        // One year-wheel item is 36 scaled pixels, converted with scaledDensity. Dragging up by
        // one item moves the year wheel one place, which the test expects to end at 19900715.
        float item = 36 * app().getResources().getDisplayMetrics().scaledDensity;
        touch(year, MotionEvent.ACTION_DOWN, 10, 200);
        touch(year, MotionEvent.ACTION_MOVE, 10, 200 - (int) item);
        touch(year, MotionEvent.ACTION_UP, 10, 200 - (int) item);
        click(birthday.getView().findViewById(R.id.main_back));
        assertEquals("19900715", text(shown(main, "MyInfoFragment"), R.id.myinfo_birthday_content));

        click(info.getView().findViewById(R.id.myinfo_weight));
        Fragment weight = shown(main, "BodyWeightFragment");
        // Nineteen 10-pixel steps to the left make the weight ruler read 70.0.
        assertEquals("70.0", ruler(weight, R.id.staff_weight_container, 19));
        // The ruler view is kept so its visibility can be checked after the step closes.
        View staff = ((ViewGroup) weight.getView().findViewById(R.id.staff_weight_container)).getChildAt(0);
        click(weight.getView().findViewById(R.id.main_back));
        assertEquals("70.0kg", text(shown(main, "MyInfoFragment"), R.id.mime_weight));
        // the ruler's surface, drawn above the window, goes with its step
        assertEquals(View.GONE, staff.getVisibility());

        click(info.getView().findViewById(R.id.myinfo_worklevel));
        Fragment work = shown(main, "WorkLevelFragment");
        // Medium work level is chosen and then confirmed with the title's right button, which
        // returns to the info screen.
        click(work.getView().findViewById(R.id.medium_work_level_icon));
        click(work.getView().findViewById(R.id.title_right_btn));
        Fragment done = shown(main, "MyInfoFragment");
        assertEquals("中度", text(done, R.id.myinfo_worklevel_content));
        // Exactly one profile row is written, holding every step's answer. Gender M matches 男, and
        // the height and birthday are stored as the steps showed them.
        List<JsonObject> profiles = BackendServer.table("profiles");
        assertEquals(1, profiles.size());
        assertEquals("中度", profiles.get(0).get("work").getAsString());
        assertEquals("M", profiles.get(0).get("gender").getAsString());
        assertEquals("175.0", profiles.get(0).get("height").getAsString());
        assertEquals("19900715", profiles.get(0).get("birthday").getAsString());

        // Back to my center: the card is worked out from what the steps stored.
        click(done.getView().findViewById(R.id.back));
        click(shown(main, "MyInfoFragment").getView().findViewById(R.id.back));
        Fragment center = shown(main, "mycenter");
        Calendar today = Calendar.getInstance();
        // One year less while today's month*100+day is below 615, which is Calendar.JULY (6)*100 +
        // 15. For 10 March, 2*100+10 = 210 < 615, so the birthday has not come yet.
        int age = today.get(Calendar.YEAR) - 1990 - (today.get(Calendar.MONTH) * 100
                + today.get(Calendar.DAY_OF_MONTH) < Calendar.JULY * 100 + 15 ? 1 : 0);
        assertEquals(String.valueOf(age), pref("user_age"));
        assertEquals(String.valueOf(age), text(center, R.id.mime_avatar_age));
        assertEquals("男", text(center, R.id.mime_avatar_sex));
        assertEquals("70.0kg", text(center, R.id.mime_weight));
        // BMI from the stored steps: 70 / 1.75² = 22.86, shown as 22.9.
        assertEquals("22.9", text(center, R.id.mime_bmi));
    }
}
