/*
 * Holds the scheduling logic of the alarm clock. Every change to an alarm or to the snooze ends in
 * setNextAlert, which reads the enabled rows and the snooze and arms a single AlarmManager
 * broadcast for the earliest of them. The snooze is stored in the AlarmClock preferences as an
 * alarm id plus an absolute time, and an id of -1 means there is no snooze. calculateAlarm turns
 * hour, minute and repeat days into the next clock time. The receiver calls back into these
 * methods after each alarm fires, which keeps the chain going.
 */
package com.dornemex.chenzao.clock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * The alarms stored by {@link AlarmProvider}, and the one AlarmManager alarm that wakes
 * {@link AlarmReceiver} at the soonest of them (or at a snooze).
 */
public class Alarms {

    public static final String ALARM_ALERT_ACTION = "com.dornemex.chenzao.clock.ALARM_ALERT";
    public static final String CANCEL_SNOOZE = "cancel_snooze";
    public static final String ALARM_INTENT_EXTRA = "intent.extra.alarm";
    public static final String ALARM_ID = "alarm_id";

    public static final Uri CONTENT_URI = Uri.parse("content://com.dornemex.chenzao/alarm");

    /**
     * The columns must be listed in the order of the INDEX_ constants below, because Alarm's
     * cursor constructor reads them by position.
     */
    static final String[] COLUMNS = { "_id", "hour", "minutes", "daysofweek", "enabled", "vibrate",
            "message", "alert" };
    static final int INDEX_ID = 0;
    static final int INDEX_HOUR = 1;
    static final int INDEX_MINUTES = 2;
    static final int INDEX_DAYS_OF_WEEK = 3;
    static final int INDEX_ENABLED = 4;
    static final int INDEX_VIBRATE = 5;
    static final int INDEX_MESSAGE = 6;
    static final int INDEX_ALERT = 7;

    private static final String PREFERENCES = "AlarmClock";
    private static final String PREF_SNOOZE_ID = "snooze_id";
    private static final String PREF_SNOOZE_TIME = "snooze_time";

    /** The stored alarm with this id, or null. */
    public static Alarm getAlarm(ContentResolver contentResolver, int alarmId) {
        // Returns null when no row has this id, including the -1 used for a missing id.
        Cursor cursor = contentResolver.query(ContentUris.withAppendedId(CONTENT_URI, alarmId),
                COLUMNS, null, null, null);
        Alarm alarm = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                alarm = new Alarm(cursor);
            }
            cursor.close();
        }
        return alarm;
    }

    /** Stores a new alarm, sets its id and schedules; returns its next time. */
    public static long addAlarm(Context context, Alarm alarm) {
        Uri uri = context.getContentResolver().insert(CONTENT_URI, createContentValues(alarm));
        // parseId takes the last path segment of the URI that insert returned, which is the new
        // row id.
        alarm.id = (int) ContentUris.parseId(uri);
        long timeInMillis = calculateAlarm(alarm).getTimeInMillis();
        setNextAlert(context);
        return timeInMillis;
    }

    /** Stores the changed alarm and schedules; returns its next time. */
    public static long setAlarm(Context context, Alarm alarm) {
        context.getContentResolver().update(ContentUris.withAppendedId(CONTENT_URI, alarm.id),
                createContentValues(alarm), null, null);
        long timeInMillis = calculateAlarm(alarm).getTimeInMillis();
        // Switching an alarm off also drops its snooze, so a snoozed alarm that is then disabled
        // does not ring.
        if (!alarm.enabled) {
            disableSnoozeAlert(context, alarm.id);
        }
        setNextAlert(context);
        return timeInMillis;
    }

    private static ContentValues createContentValues(Alarm alarm) {
        ContentValues values = new ContentValues();
        values.put("hour", alarm.hour);
        values.put("minutes", alarm.minutes);
        values.put("daysofweek", alarm.daysOfWeek.getCoded());
        values.put("enabled", alarm.enabled ? 1 : 0);
        values.put("vibrate", alarm.vibrate ? 1 : 0);
        values.put("message", alarm.label);
        values.put("alert", alarm.alert == null ? null : alarm.alert.toString());
        return values;
    }

    /** Snoozes the alarm until time; an id of -1 clears the snooze. Then schedules. */
    public static void saveSnoozeAlert(Context context, int id, long time) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (id == -1) {
            clearSnoozePreference(prefs);
        } else {
            // commit stores both values before setNextAlert below reads them.
            prefs.edit().putInt(PREF_SNOOZE_ID, id).putLong(PREF_SNOOZE_TIME, time).commit();
        }
        setNextAlert(context);
    }

    /** Clears the snooze if it belongs to this alarm. */
    static void disableSnoozeAlert(Context context, int id) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (prefs.getInt(PREF_SNOOZE_ID, -1) == id) {
            clearSnoozePreference(prefs);
        }
    }

    private static void clearSnoozePreference(SharedPreferences prefs) {
        prefs.edit().remove(PREF_SNOOZE_ID).remove(PREF_SNOOZE_TIME).commit();
    }

    /**
     * Sets the AlarmManager alarm to the soonest time among the enabled alarms and the snooze, or
     * cancels it when there is none.
     */
    public static void setNextAlert(Context context) {
        Alarm next = null;
        long nextTime = Long.MAX_VALUE;

        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        int snoozeId = prefs.getInt(PREF_SNOOZE_ID, -1);
        // A snooze id whose row no longer exists is ignored. The snooze time is used as stored,
        // and the loop below replaces it with any enabled alarm that comes earlier.
        if (snoozeId != -1) {
            Alarm snoozed = getAlarm(context.getContentResolver(), snoozeId);
            if (snoozed != null) {
                next = snoozed;
                nextTime = prefs.getLong(PREF_SNOOZE_TIME, 0);
            }
        }

        Cursor cursor = context.getContentResolver().query(CONTENT_URI, COLUMNS, "enabled = ?",
                new String[] { "1" }, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Alarm alarm = new Alarm(cursor);
                long time = calculateAlarm(alarm).getTimeInMillis();
                // Strict less-than keeps the first of two alarms set for the same time, and keeps
                // the snooze when an alarm ties with it.
                if (time < nextTime) {
                    next = alarm;
                    nextTime = time;
                }
            }
            cursor.close();
        }

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(ALARM_ALERT_ACTION);
        if (next != null) {
            intent.putExtra(ALARM_ID, next.id);
            // Request code 0 and a single intent mean only one broadcast is ever scheduled.
            // FLAG_UPDATE_CURRENT swaps in the new alarm id extra.
            PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            am.setExact(AlarmManager.RTC_WAKEUP, nextTime, sender);
        } else {
            // The cancel finds the scheduled PendingIntent by its matching component, action and
            // request code. Extras are not compared.
            am.cancel(PendingIntent.getBroadcast(context, 0, intent, 0));
        }
    }

    /** The alarm's next time after now. */
    public static Calendar calculateAlarm(Alarm alarm) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        return calculateAlarm(c, alarm.hour, alarm.minutes, alarm.daysOfWeek);
    }

    /**
     * The first time after c at hour:minute on a day that is set; with no day set, the next
     * hour:minute.
     */
    public static Calendar calculateAlarm(Calendar c, int hour, int minute,
            Alarm.DaysOfWeek daysOfWeek) {
        int nowHour = c.get(Calendar.HOUR_OF_DAY);
        int nowMinute = c.get(Calendar.MINUTE);
        // Example: at 08:30, an alarm at 08:30 or at 07:00 moves to tomorrow, while one at 09:00
        // stays today. A time equal to the current minute counts as already past.
        if (hour < nowHour || hour == nowHour && minute <= nowMinute) {
            c.add(Calendar.DAY_OF_YEAR, 1);
        }
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        // Counts from the day chosen above. Example: on Saturday at 10:00, an alarm at 09:00 with
        // only Monday set first moves to Sunday. getNextAlarm then returns 1, which lands on
        // Monday 09:00.
        int addDays = daysOfWeek.getNextAlarm(c);
        if (addDays > 0) {
            c.add(Calendar.DAY_OF_YEAR, addDays);
        }
        return c;
    }

    /** The time of c as hour:minute, in the device's 12 or 24 hour format. */
    public static String formatTime(Context context, Calendar c) {
        // In DateFormat's pattern letters, aa is the AM/PM marker.
        String format = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm aa";
        return DateFormat.format(format, c).toString();
    }
}
