/*
 * Shows a full-screen alarm alert above the lock screen and turns a button press or a volume or
 * camera key into snooze or dismiss. onCreate loads the alarm, sets the window flags, fills in the
 * share image and snooze label, and wires up the two buttons. Snoozing saves a wake-up time
 * through Alarms, posts a notification whose tap broadcasts cancel_snooze to AlarmReceiver, stops
 * the alert service and finishes. Dismissing cancels that notification and stops the service
 * unless told the alarm was killed. mAlarm is shared by all of these paths and is replaced by
 * onNewIntent.
 */
package com.dornemex.chenzao.clock;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.chenzao.R;
import com.dornemex.util.SharedPreferenceUtil;
import com.dornemex.util.Utility;

import java.util.Calendar;

import unnamed.AlarmActionReceiver;
import unnamed.DismissClickListener;
import unnamed.SnoozeClickListener;

/**
 * Full screen alarm alert that shows over the lock screen and lets the user
 * snooze or dismiss the alarm.
 */
public class AlarmAlertFullScreen extends Activity {

    /**
     * Choice read from the volume_button_setting preference, which is stored as a string and
     * defaults to "2": 1 snoozes, 2 dismisses, and any other value makes the key do nothing.
     */
    private int volumeButtonAction;

    public Alarm mAlarm;

    protected static final String SCREEN_OFF = "screen_off";

    /**
     * Registered in onCreate for alarm_killed, ALARM_SNOOZE and ALARM_DISMISS; onDestroy must
     * unregister it.
     */
    private BroadcastReceiver receiver = new AlarmActionReceiver(this);

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // The parceled alarm supplies the id here; the stored row replaces it while it exists, and
        // onResume disables snooze once it does not.
        mAlarm = getIntent().getParcelableExtra("intent.extra.alarm");
        // 重新加载，以获取数据库最新数据
        Alarm stored = Alarms.getAlarm(getContentResolver(), mAlarm.id);
        if (stored != null) {
            mAlarm = stored;
        }

        // Get the volume/camera button behavior setting
        volumeButtonAction = Integer.parseInt(PreferenceManager.
                getDefaultSharedPreferences(this).
                getString("volume_button_setting", "2"));

        // requestWindowFeature has to run before setContentView below, so the title is removed
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();
        // These flags let the alert appear over the keyguard and dismiss a non-secure keyguard.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Turn on the screen unless the intent asks to keep it off.
        if (!getIntent().getBooleanExtra(SCREEN_OFF, false)) {
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        }
        setContentView(R.layout.alarm_alert);

        ImageView imgshare = (ImageView) findViewById(R.id.img_share);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Decodes the share image at half its width and height, a quarter of the pixels, to limit
        // memory.
        opts.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory
                .decodeFile(Utility.getShareImagePath(this), opts);
        imgshare.setImageBitmap(bitmap);

        TextView snoozeDuration = (TextView) findViewById(R.id.snooze_duration);
        String durcriptionTime = SharedPreferenceUtil.getInfoString(this,
                "snooze_duration");
        // An empty stored duration shows five minutes, the same default snooze() falls back to.
        if (TextUtils.isEmpty(durcriptionTime)) {
            snoozeDuration.setText("小睡5分钟");
        } else {
            snoozeDuration.setText("小睡" + durcriptionTime + "分钟");
        }

        // Set the buttons.
        final Button snooze = (Button) findViewById(R.id.snooze);
        snooze.requestFocus();
        snooze.setOnClickListener(new SnoozeClickListener(this));
        findViewById(R.id.dismiss).setOnClickListener(new DismissClickListener(this));

        final IntentFilter filter = new IntentFilter("alarm_killed");
        filter.addAction("com.dornemex.chenzao.clock.ALARM_SNOOZE");
        filter.addAction("com.dornemex.chenzao.clock.ALARM_DISMISS");
        registerReceiver(receiver, filter);
    }

    public static void snooze(AlarmAlertFullScreen alarmAlertFullScreen) {
        alarmAlertFullScreen.snooze();
    }

    private void snooze() {

        // onResume disables this button when the alarm row no longer exists, and snoozing then
        // just dismisses.
        if (!findViewById(R.id.snooze).isEnabled()) {
            dismiss(false);
            return;
        }
        String durcriptionTime = SharedPreferenceUtil.getInfoString(this,
                "snooze_duration");
        if (TextUtils.isEmpty(durcriptionTime)) {
            durcriptionTime = "5";
        }
        // parseInt throws NumberFormatException if the stored duration is not a whole number.
        final int snoozeMinutes = Integer.parseInt(durcriptionTime);

        // Example: a stored "10" puts the alert 10 * 60 * 1000 = 600000 ms after now.
        final long snoozeTime = System.currentTimeMillis() + (1000 * 60 * snoozeMinutes);
        Alarms.saveSnoozeAlert(this, mAlarm.id, snoozeTime);

        // Get the display time for the snooze and update the notification.
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(snoozeTime);

        // Format the label for the snooze notification.
        String label = mAlarm.getLabelOrDefault(this);
        label = getString(R.string.alarm_notify_snooze_label, label);

        // Notify the user that the alarm has been snoozed.
        Intent cancelSnooze = new Intent(this, AlarmReceiver.class);
        cancelSnooze.setAction("cancel_snooze");
        cancelSnooze.putExtra("alarm_id", mAlarm.id);
        // The alarm id serves as both the request code and the notification id, so each alarm has
        // its own pending intent, and snoozing the same alarm again replaces its notification.
        PendingIntent broadcast =
                PendingIntent.getBroadcast(this, mAlarm.id, cancelSnooze, 0);
        NotificationManager nm = getNotificationManager();
        Notification n = new Notification(R.drawable.stat_notify_alarm,
                label, 0);
        n.setLatestEventInfo(this, label,
                getString(R.string.alarm_notify_snooze_text,
                        Alarms.formatTime(this, c)), broadcast);
        // Auto-cancel removes the notification when it is tapped, and ongoing keeps it from being
        // cleared with the others.
        n.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        nm.notify(mAlarm.id, n);

        String alarmSnoozed = getString(
                R.string.alarm_alert_snooze_set, snoozeMinutes);
        Log.v("alarm_debug", " AlarmAlertFullScreen" + alarmSnoozed);
        Toast.makeText(this, alarmSnoozed, Toast.LENGTH_LONG).show();

        // Stops the alert service by its action string; dismiss uses the same intent.
        stopService(new Intent("com.dornemex.chenzao.clock.ALARM_ALERT"));

        finish();
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void dismiss(AlarmAlertFullScreen alarmAlertFullScreen, boolean killed) {
        alarmAlertFullScreen.dismiss(killed);
    }

    /**
     * Dismiss the alarm.
     */
    private void dismiss(boolean killed) {
        // With killed true only the activity finishes; otherwise the snooze notification for this
        // id is cancelled and the alert service is stopped first.
        if (!killed) {
            getNotificationManager().cancel(mAlarm.id);
            stopService(new Intent("com.dornemex.chenzao.clock.ALARM_ALERT"));
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);

        // Takes the alarm from the new intent without re-reading the database as onCreate does;
        // onResume, which runs afterwards, still checks that the row exists.
        mAlarm = newIntent.getParcelableExtra("intent.extra.alarm");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the alarm was deleted at some point, disable snooze.
        if (Alarms.getAlarm(getContentResolver(), mAlarm.id) == null) {
            Button snooze = (Button) findViewById(R.id.snooze);
            snooze.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop listening for updates.
        unregisterReceiver(receiver);
    }

    @Override
    public void onBackPressed() {
        // Don't allow back to dismiss.
        return;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int action = event.getAction();
        // Only key-up triggers the action, but both down and up events are consumed by returning
        // true, so these keys never change the volume or reach the camera.
        boolean up = action == KeyEvent.ACTION_UP;
        switch (event.getKeyCode()) {
            // Volume and camera keys snooze or dismiss depending on the setting
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_FOCUS:
                if (up) {
                    switch (volumeButtonAction) {
                        case 1:
                            snooze();
                            break;
                        case 2:
                            dismiss(false);
                            break;
                        default:
                            break;
                    }
                }

                return true;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }
}
