/*
 * Shared base for the alarm tests. It fixes the device clock, makes every MediaPlayer the app
 * creates playable and records it, opens the alarm, setting and health-plan screens, and reads
 * back stored alarms and the AlarmManager schedule. fire and ring stand in for the system. fire
 * moves the clock to the scheduled time, fires that alarm and returns the full-screen alert
 * intent. ring then runs the AlarmKlaxon service the alarm started. Tests call setClock before
 * opening screens so alarms are computed from the chosen time, and call ring only after fire.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dornemex.chenzao.clock.Alarm;
import com.dornemex.chenzao.clock.AlarmAlertFullScreen;
import com.dornemex.chenzao.clock.AlarmKlaxon;
import com.dornemex.chenzao.clock.Alarms;
import com.dornemex.util.SharedPreferenceUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Shared steps of the alarm tests. The alarm code is instrumented so that its
 * System.currentTimeMillis() reads the device clock that each test sets.
 */
@Config(instrumentedPackages = "com.dornemex.chenzao.clock")
abstract class AlarmBase extends AppTest {

    /** Every player the app makes, in order. */
    final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

    /**
     * Runs before each test, so the list is already collecting before the app creates any player.
     */
    @Before
    public void playableMedia() {
        // Any ringtone or song plays for a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The create listener appends each new player, so the last element is always the newest,
        // such as the ringtone player that ring just made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** January 2025 at day, hour:minute on the device (the 15th is a Wednesday). */
    static long at(int day, int hour, int minute) {
        // Uses the default time zone and months counted from zero; at(15, 7, 0) is 7:00 on
        // Wednesday the 15th.
        return new GregorianCalendar(2025, Calendar.JANUARY, day, hour, minute).getTimeInMillis();
    }

    /** t to the minute (screens coming up move the device clock on by a few ms). */
    static long minute(long t) {
        // Drops the milliseconds past the minute: 7:20:00.004 gives t % 60000 = 4, leaving
        // 7:20:00.000.
        return t - t % 60000;
    }

    static void setClock(long time) {
        // This clock is the one the instrumented clock package reads through
        // System.currentTimeMillis.
        SystemClock.setCurrentTimeMillis(time);
    }

    /** The third tab: the wake-up alarm page. */
    static MainActivity openAlarmPage() {
        MainActivity main = launch(MainActivity.class);
        // The alarm page is the third bottom tab.
        click(main.findViewById(R.id.layout_btn_bottom_cheerlf));
        return main;
    }

    /** The alarm page's setting button. */
    static MainActivity openSettings() {
        MainActivity main = openAlarmPage();
        click(page(main, "alarm").findViewById(R.id.alarm_image));
        return main;
    }

    /** Home's date block: the health plan with its reminders. */
    static MainActivity openHealthPlan() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.todayLayout));
        return main;
    }

    static View page(FragmentActivity main, String tag) {
        // findFragmentByTag returns null when no fragment has the tag, so this throws
        // NullPointerException if the page is not open.
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    static Alarm stored(String idKey) {
        // The alarm id is stored as a string preference; parseInt throws if that preference does
        // not hold a number, for example before the page that stores it has been opened.
        int id = Integer.parseInt(SharedPreferenceUtil.getInfoString(app(), idKey));
        return Alarms.getAlarm(app().getContentResolver(), id);
    }

    static String time(Alarm alarm) {
        // Minutes are not zero-padded, so 7:00 prints as "7:0 on"; the tests expect that form.
        return alarm.hour + ":" + alarm.minutes + (alarm.enabled ? " on" : " off");
    }

    static AlarmManager alarmManager() {
        return (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
    }

    /** The one alarm the app keeps with AlarmManager, or null. */
    static ScheduledAlarm scheduled() {
        // Returns null when nothing is scheduled, which the switch-off test asserts.
        return shadowOf(alarmManager()).peekNextScheduledAlarm();
    }

    /** Lets the clock reach the scheduled alarm and fires it; returns the alert it starts. */
    static Intent fire() {
        ScheduledAlarm next = scheduled();
        assertNotNull("no alarm scheduled", next);
        // The clock is moved to the trigger time before firing, so the alarm code computes the
        // following ring from the due time.
        setClock(next.triggerAtTime);
        shadowOf(alarmManager()).fireAlarm(next);
        settle();
        Intent alert = shadowOf(app()).getNextStartedActivity();
        // Settles first, then requires the next started activity to be the full-screen alert.
        assertEquals(AlarmAlertFullScreen.class.getName(), alert.getComponent().getClassName());
        return alert;
    }

    /** Runs the ringing service the fired alarm started, as the system would. */
    static void ring() {
        Intent service = shadowOf(app()).getNextStartedService();
        // Consumes the next started service, which must carry the alert action.
        assertEquals(Alarms.ALARM_ALERT_ACTION, service.getAction());
        // Creates the service with the fired intent and delivers one start command, using flags 0
        // and start id 1.
        Robolectric.buildService(AlarmKlaxon.class, service).create().startCommand(0, 1);
    }
}
