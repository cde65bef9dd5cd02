/*
 * Handles the scheduled wake-up for one alarm. It looks up the alarm by id and updates the
 * schedule first. It then starts the klaxon service, posts an ongoing notification and opens the
 * full-screen alert.
 */
package com.dornemex.chenzao.clock;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dornemex.chenzao.R;

/**
 * The AlarmManager broadcast (extra alarm_id): starts the alert service and the full-screen alert
 * and schedules the next alarm. "cancel_snooze" (the snooze notification) drops the snooze.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Alarms.CANCEL_SNOOZE.equals(intent.getAction())) {
            Alarms.saveSnoozeAlert(context, -1, -1);
            return;
        }

        Alarm alarm = Alarms.getAlarm(context.getContentResolver(),
                intent.getIntExtra(Alarms.ALARM_ID, -1));
        // The alarm row is gone, or the id extra was missing and defaulted to -1. Only the
        // schedule is re-armed from what is stored.
        if (alarm == null) {
            Alarms.setNextAlert(context);
            return;
        }

        // The snooze has rung; an alarm that repeats on no day rings once.
        Alarms.disableSnoozeAlert(context, alarm.id);
        if (!alarm.daysOfWeek.isRepeatSet()) {
            // A one-time alarm is switched off. setAlarm stores that change and reschedules, so
            // the alarm does not fire again the next day.
            alarm.enabled = false;
            Alarms.setAlarm(context, alarm);
        } else {
            Alarms.setNextAlert(context);
        }

        // Ringtone and vibration; AlarmAlertFullScreen and AlarmActivity stop it by this action.
        Intent playAlarm = new Intent(Alarms.ALARM_ALERT_ACTION);
        // Limits the action to this app's package, so only its own AlarmKlaxon answers it.
        playAlarm.setPackage(context.getPackageName());
        playAlarm.putExtra(Alarms.ALARM_INTENT_EXTRA, alarm);
        context.startService(playAlarm);

        Intent alert = new Intent(context, AlarmAlertFullScreen.class);
        alert.putExtra(Alarms.ALARM_INTENT_EXTRA, alarm);
        alert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        // The notification (id = alarm id) reopens the alert; dismissing it cancels this.
        String label = alarm.getLabelOrDefault(context);
        // alarm.id is the request code, so each alarm gets its own PendingIntent and its
        // notification opens that alarm.
        PendingIntent pendingNotify = PendingIntent.getActivity(context, alarm.id, alert, 0);
        Notification n = new Notification(R.drawable.stat_notify_alarm, label,
                System.currentTimeMillis());
        n.setLatestEventInfo(context, label, context.getString(R.string.alarm_notify_text),
                pendingNotify);
        n.flags |= Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_ONGOING_EVENT;
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(alarm.id, n);

        context.startActivity(alert);
    }
}
