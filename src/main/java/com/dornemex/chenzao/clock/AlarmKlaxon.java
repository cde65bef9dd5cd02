/*
 * Plays the sound and vibration for one ringing alarm at a time. Each start command first stops
 * whatever is playing, then starts the new alarm's looping ringtone, its vibration and the
 * ten-minute timeout. The killer runnable and stop() share mediaPlayer, the vibrator and the
 * handler, so every restart and onDestroy tears down all three before anything new begins.
 */
package com.dornemex.chenzao.clock;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

/**
 * The alert behind "com.dornemex.chenzao.clock.ALARM_ALERT": rings the alarm's ringtone in a loop
 * and vibrates while it runs. stopService with that action silences it; after ten minutes it
 * silences itself and broadcasts "alarm_killed".
 */
public class AlarmKlaxon extends Service {

    /**
     * Off for 500 ms, then on for 500 ms. It is passed with repeat index 0, so the pattern loops
     * until cancel is called.
     */
    private static final long[] VIBRATE_PATTERN = new long[] { 500, 500 };
    private static final long ALARM_TIMEOUT = 10 * 60 * 1000;

    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
    private Alarm currentAlarm;
    private Handler handler = new Handler();

    /**
     * At the timeout, broadcasts the alarm that is ringing and then stops the service, whose
     * onDestroy runs stop().
     */
    private Runnable killer = new Runnable() {
        public void run() {
            Intent killed = new Intent("alarm_killed");
            killed.putExtra(Alarms.ALARM_INTENT_EXTRA, currentAlarm);
            sendBroadcast(killed);
            stopSelf();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Alarm alarm = intent.getParcelableExtra(Alarms.ALARM_INTENT_EXTRA);
        play(alarm);
        // Stored after play, so the timeout broadcast names the most recent alarm.
        currentAlarm = alarm;
        // START_STICKY lets the system recreate the service after its process is killed. The
        // recreated call gets a null intent, which the check above turns into stopSelf.
        return START_STICKY;
    }

    private void play(Alarm alarm) {
        // Clears any earlier alarm's player, vibration and pending timeout, so a second alarm
        // replaces the first rather than playing over it.
        stop();

        Uri alert = alarm.alert;
        if (alert == null) {
            alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(this, alert);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // No playable ringtone: the alarm only vibrates (if set).
            Log.v("alarm_debug", "AlarmKlaxon cannot play " + alert + ": " + e);
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (alarm.vibrate) {
            vibrator.vibrate(VIBRATE_PATTERN, 0);
        } else {
            vibrator.cancel();
        }

        handler.postDelayed(killer, ALARM_TIMEOUT);
    }

    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        vibrator.cancel();
        handler.removeCallbacks(killer);
    }

    @Override
    public void onDestroy() {
        stop();
    }
}
