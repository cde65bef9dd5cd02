/*
 * Runs one full ring cycle, starting at 6:50 on Wednesday the 15th with the default 7:00 wake-up
 * alarm and a 20-minute snooze chosen. The alarm is fired, snoozed, fired again and dismissed.
 * After each step the test checks the ringing player and vibrator, the next scheduled time, the
 * snooze notification keyed by the alarm's id, and the morning page that dismissal opens.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.dornemex.chenzao.clock.AlarmAlertFullScreen;
import com.dornemex.chenzao.clock.Alarms;
import com.dornemex.util.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The alarm going off: it rings, snoozes by the chosen minutes, and dismisses to the morning page. */
public class AlarmFireTest extends AlarmBase {

    static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void ringsSnoozesAndDismisses() {
        setClock(at(15, 6, 50));
        MainActivity main = openSettings();
        // Choosing the 20-minute snooze before the alarm fires makes the alert offer and apply 20
        // minutes.
        click(page(main, "alarmsetting").findViewById(R.id.snooze_20_textview));
        // The alarm id is also the id of the snooze notification checked below.
        int id = stored("GETUPALARMID").id;

        // 7:00: the alert screen comes up, the ringtone plays and the phone vibrates.
        Intent alert = fire();
        ring();
        // The newest player is the ringtone that ring's service created.
        assertTrue(players.get(players.size() - 1).isPlaying());
        assertTrue(shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        AlarmAlertFullScreen screen = launch(AlarmAlertFullScreen.class, alert);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("小睡20分钟"));

        // Snooze: silenced, rings again at 7:20, with a notification saying so.
        click(screen.findViewById(R.id.snooze));
        assertTrue(screen.isFinishing());
        // Snoozing stops the ringing service, which is recognised by its alert action.
        assertEquals(Alarms.ALARM_ALERT_ACTION, shadowOf(screen).getNextStoppedService().getAction());
        assertEquals("将在 20 分钟后再次提醒", ShadowToast.getTextOfLatestToast());
        // Compared to the minute because opening screens moves the clock on by a few ms: 7:00 plus
        // 20 minutes gives 7:20.
        assertEquals(at(15, 7, 20), minute(scheduled().triggerAtTime));
        Notification snoozed = shadowOf(notifications()).getNotification(id);
        assertEquals("闹铃 (已小睡)", snoozed.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // 7:20: it rings again; the snooze is spent, so tomorrow's 7:00 is next.
        alert = fire();
        ring();
        // Once the snooze has rung, the next ring comes from the alarm's own 7:00 on the following
        // day, exact to the millisecond.
        assertEquals(at(16, 7, 0), scheduled().triggerAtTime);
        screen = launch(AlarmAlertFullScreen.class, alert);

        // Dismiss: silenced, notification gone, on to the morning page.
        SharedPreferenceUtil.putInfoString(app(), "user_birthday", "19900415");
        click(screen.findViewById(R.id.dismiss));
        assertEquals(Alarms.ALARM_ALERT_ACTION, shadowOf(screen).getNextStoppedService().getAction());
        // After dismissal the snooze notification is no longer present under the alarm id.
        assertNull(shadowOf(notifications()).getNotification(id));
        AlarmActivity morning = follow(screen, AlarmActivity.class);
        assertTrue(texts(morning.getWindow().getDecorView()).contains("起床闹钟"));
    }
}
