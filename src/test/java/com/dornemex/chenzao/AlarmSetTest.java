/*
 * Works the wake-up alarm from its page and setting page. The first visit to the settings stores
 * and schedules a daily 7:00 alarm. Changing the time on the wheels, choosing a snooze length or
 * switching the alarm off changes both the stored alarm and the schedule. The second test picks a
 * background photo through the gallery intent and the rotation screen, then fires the alarm to
 * check that the photo appears on the alert at half size.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.chenzao.clock.AlarmAlertFullScreen;
import com.dornemex.chenzao.view.WheelView;
import com.dornemex.util.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** The wake-up alarm set on its setting page: time, on and off, snooze, background photo. */
public class AlarmSetTest extends AlarmBase {

    @Test
    public void setsTheWakeUpAlarm() {
        setClock(at(15, 6, 50));
        MainActivity main = openAlarmPage();
        View alarmPage = page(main, "alarm");
        assertTrue(texts(alarmPage).contains("起床闹钟"));
        assertEquals("http://www.wakeup-service.example/Alert/sign",
                shadowOf((WebView) alarmPage.findViewById(R.id.alarm_webview)).getLastLoadedUrl());
        // Today's five jokes from /Alert in the pager.
        assertEquals(5, ((ViewPager) alarmPage.findViewById(R.id.pager)).getAdapter().getCount());

        // The first visit stores a daily 7:00 alarm and schedules it.
        click(alarmPage.findViewById(R.id.alarm_image));
        View settings = page(main, "alarmsetting");
        TextView time = (TextView) settings.findViewById(R.id.alarm_setting_time);
        assertEquals("7:00", time.getText().toString());
        assertEquals("7:0 on", time(stored("GETUPALARMID")));
        // At 6:50, 7:00 is still ahead today.
        assertEquals(at(15, 7, 0), scheduled().triggerAtTime);

        // 6:45 on the wheels: it has passed today, so it rings tomorrow.
        click(settings.findViewById(R.id.alarm_setting_time_layout));
        View wheels = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((WheelView) wheels.findViewById(R.id.hour)).setCurrentItem(6);
        ((WheelView) wheels.findViewById(R.id.mins)).setCurrentItem(45);
        // At 6:50, 6:45 has passed, so the ring moves to the 16th.
        click(wheels.findViewById(R.id.date_confirm));
        assertEquals("6:45", time.getText().toString());
        assertEquals("6:45 on", time(stored("GETUPALARMID")));
        assertEquals(at(16, 6, 45), scheduled().triggerAtTime);

        click(settings.findViewById(R.id.snooze_20_textview));
        // The snooze length is stored as a string preference.
        assertEquals("20", SharedPreferenceUtil.getInfoString(app(), "snooze_duration"));

        // Switched off: stored off and nothing left to ring.
        click(settings.findViewById(R.id.alarm_setting_alarm_switch));
        assertEquals("6:45 off", time(stored("GETUPALARMID")));
        // Nothing else was scheduled in this test, so switching the wake-up alarm off leaves the
        // schedule empty.
        assertNull(scheduled());
    }

    @Test
    public void backgroundPhotoShowsOnTheAlert() throws Exception {
        setClock(at(15, 6, 50));
        MainActivity main = openSettings();
        click(page(main, "alarmsetting").findViewById(R.id.alarm_setting_photo));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 手机相册
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 × 20 PNG is registered as the content behind the picked URI.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(app().getContentResolver()).registerInputStream(picture,
                new ByteArrayInputStream(png.toByteArray()));
        // This stands in for the gallery returning the picked URI to main.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        settle();
        // The turning screen, confirmed as it is.
        RotaingActivity rotaing = follow(main, RotaingActivity.class);
        click(rotaing.findViewById(R.id.rotaing_mirror));
        // The rotation screen's result intent is handed back to main the way the system would
        // deliver it.
        shadowOf(main).receiveResult(new Intent(main, RotaingActivity.class), 6,
                shadowOf(rotaing).getResultIntent());
        settle();
        // On the setting page the photo keeps its full 40-pixel width.
        assertEquals(40, shown(page(main, "alarmsetting"), R.id.alarm_setting_photo).getWidth());

        // The alert behind the ringing alarm shows it.
        AlarmAlertFullScreen alert = launch(AlarmAlertFullScreen.class, fire());
        Bitmap behind = shown(alert.getWindow().getDecorView(), R.id.img_share);
        assertNotNull(behind);
        assertEquals(20, behind.getWidth()); // decoded at half size
    }

    static Bitmap shown(View root, int id) {
        // Throws ClassCastException if the view holds a drawable other than a bitmap; returns null
        // when the view has no drawable.
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }
}
