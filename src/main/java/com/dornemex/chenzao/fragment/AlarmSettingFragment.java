/*
 * Edits the single wake-up alarm, its snooze length and four on/off options. The switch and snooze
 * states live in shared preferences, while the alarm itself is stored through Alarms under the id
 * kept in the GETUPALARMID preference. On the first visit onActivityCreated creates a 7:00 alarm
 * and records its id and the HAS_GETUP_ALARM flag. showTimePickerPopup opens two wheels whose
 * listeners get this fragment; the static accessors and setters expose the wheels, the chosen hour
 * and minute, and saveAlarmFor to them. A photo from the camera or gallery goes to RotaingActivity
 * through the application object, and what comes back is shown and saved.
 */
package com.dornemex.chenzao.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.RotaingActivity;
import com.dornemex.chenzao.UILApplication;
import com.dornemex.chenzao.adapter.NumericWheelAdapter;
import com.dornemex.chenzao.clock.Alarm;
import com.dornemex.chenzao.clock.Alarms;
import com.dornemex.chenzao.view.SlipButton;
import com.dornemex.chenzao.view.WheelView;
import com.dornemex.util.Common;
import com.dornemex.util.SharedPreferenceUtil;
import com.dornemex.util.Utility;

import java.io.File;
import java.io.InputStream;
import java.util.Calendar;

import unnamed.AlarmEnableSwitchListener;
import unnamed.AlarmPhotoClickListener;
import unnamed.AlarmPreviewClickListener;
import unnamed.AlarmSettingBackClickListener;
import unnamed.AlarmTimeClickListener;
import unnamed.ConstellationSwitchListener;
import unnamed.JokesSwitchListener;
import unnamed.MusicSwitchListener;
import unnamed.NewsSwitchListener;
import unnamed.PhotoChoiceDialogListener;
import unnamed.SnoozeFiveClickListener;
import unnamed.SnoozeTenClickListener;
import unnamed.SnoozeTwentyClickListener;
import unnamed.WheelCancelClickListener;
import unnamed.WheelConfirmClickListener;
import unnamed.WheelScrollListener;

public class AlarmSettingFragment extends SuperFragment {
    private SlipButton alarmSwitch;
    private TextView timeText;
    private TextView snooze5Text;
    private TextView snooze10Text;
    private TextView snooze20Text;
    private ImageView backButton;
    private TextView previewButton;
    private SlipButton musicSwitch;
    private SlipButton jokesSwitch;
    private SlipButton constellationSwitch;
    private SlipButton newsSwitch;
    /**
     * -1 means no stored alarm yet; saveAlarm then adds one and copies the new id back here.
     */
    private int alarmId;
    /**
     * alarmHour and alarmMinute are what saveAlarm writes into the alarm, whatever time it held
     * before; they are set through setAlarmHour and setAlarmMinute.
     */
    private int alarmHour;
    private int alarmMinute;
    /**
     * Mirrors the HAS_GETUP_ALARM preference and is reread at the end of onActivityCreated.
     */
    private boolean hasGetupAlarm = false;
    /**
     * Loaded in onActivityCreated or, if still null, by showTimePickerPopup; it stays null when
     * the stored id names no alarm.
     */
    private Alarm alarm;
    /**
     * Replaced on every showTimePickerPopup call; getWheelPopup lets other classes reach it.
     */
    private PopupWindow wheelPopup;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    /**
     * Request codes for the camera and the gallery; code 1 is used for the return from
     * RotaingActivity.
     */
    private final int requestCapture = 2;
    private final int requestGallery = 3;
    private String label = "";
    private ImageView photoView;
    /**
     * A fixed file at the root of external storage; the camera result is read only from here, and
     * getPhotoPath exposes the path.
     */
    private String photoPath = Environment.getExternalStorageDirectory() + File.separator
            + "tmpPhoto3.jpg";
    private Bitmap photoBitmap = null;
    private UILApplication app;
    /**
     * Passed to the application with the bitmap: true for a camera photo and false for a gallery
     * one.
     */
    private boolean isCameraPhoto = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application object carries the photo to RotaingActivity and back, through setBitmap,
        // setPhoto and getBitmap below.
        app = (UILApplication) activity.getApplication();
        hasGetupAlarm = SharedPreferenceUtil.getInfoBoolean(context, "HAS_GETUP_ALARM", false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.alarm_setting, container, false);

        TextView title = (TextView) view.findViewById(R.id.title_text);
        title.setText("起床闹钟设置");
        backButton = (ImageView) view.findViewById(R.id.back_image);
        photoView = (ImageView) view.findViewById(R.id.alarm_setting_photo);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Decodes at half width and height; with no saved image, decodeFile returns null and the
        // view stays empty.
        opts.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(Utility.getShareImagePath(activity), opts);
        photoView.setImageBitmap(bitmap);
        previewButton = (TextView) view.findViewById(R.id.preview_textview);
        alarmSwitch = (SlipButton) view.findViewById(R.id.alarm_setting_alarm_switch);
        timeText = (TextView) view.findViewById(R.id.alarm_setting_time);
        snooze5Text = (TextView) view.findViewById(R.id.snooze_5_textview);
        snooze10Text = (TextView) view.findViewById(R.id.snooze_10_textview);
        snooze20Text = (TextView) view.findViewById(R.id.snooze_20_textview);

        // Anything other than "20" or "5" highlights 10 and writes "10" back, so a missing or
        // unknown value becomes 10.
        String duration = SharedPreferenceUtil.getInfoString(context, "snooze_duration");
        if (duration.equals("20")) {
            snooze20Text.setBackgroundResource(R.drawable.button_background_blue);
            snooze20Text.setTextColor(getResources().getColor(R.color.white));
        } else if (duration.equals("5")) {
            snooze5Text.setBackgroundResource(R.drawable.button_background_blue);
            snooze5Text.setTextColor(getResources().getColor(R.color.white));
        } else {
            snooze10Text.setBackgroundResource(R.drawable.button_background_blue);
            snooze10Text.setTextColor(getResources().getColor(R.color.white));
            SharedPreferenceUtil.putInfoString(context, "snooze_duration", "10");
        }

        snooze5Text.setOnClickListener(new SnoozeFiveClickListener(this));
        snooze10Text.setOnClickListener(new SnoozeTenClickListener(this));
        snooze20Text.setOnClickListener(new SnoozeTwentyClickListener(this));
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new AlarmSettingBackClickListener(this));
        previewButton.setVisibility(View.VISIBLE);
        previewButton.setText("预览");
        previewButton.setOnClickListener(new AlarmPreviewClickListener(this));
        // This starting state is replaced by the alarm's own enabled flag in onActivityCreated
        // when the stored alarm is found.
        alarmSwitch.setChecked(SharedPreferenceUtil.getInfoBoolean(context, "is_music_open", true));
        alarmSwitch.setOnClickListener(new AlarmEnableSwitchListener(this));
        musicSwitch = (SlipButton) view.findViewById(R.id.alarm_setting_music_enabled);
        musicSwitch.setChecked(SharedPreferenceUtil.getInfoBoolean(context, "is_music_open", true));
        musicSwitch.setOnClickListener(new MusicSwitchListener(this));
        jokesSwitch = (SlipButton) view.findViewById(R.id.alarm_setting_jokes_enabled);
        jokesSwitch.setChecked(SharedPreferenceUtil.getInfoBoolean(context, "is_jokes_open", true));
        jokesSwitch.setOnClickListener(new JokesSwitchListener(this));
        constellationSwitch = (SlipButton) view.findViewById(R.id.alarm_setting_constellation_enabled);
        constellationSwitch.setChecked(SharedPreferenceUtil.getInfoBoolean(context, "is_xingzuo_open", true));
        constellationSwitch.setOnClickListener(new ConstellationSwitchListener(this));
        newsSwitch = (SlipButton) view.findViewById(R.id.alarm_setting_news_enabled);
        newsSwitch.setChecked(SharedPreferenceUtil.getInfoBoolean(context, "is_news_open", true));
        newsSwitch.setOnClickListener(new NewsSwitchListener(this));
        view.findViewById(R.id.alarm_setting_time_layout).setOnClickListener(new AlarmTimeClickListener(this));
        photoView.setOnClickListener(new AlarmPhotoClickListener(this));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The id is stored as a string and parsed back here; a non-numeric value makes parseInt
        // throw NumberFormatException.
        if (hasGetupAlarm) {
            alarmId = Integer.parseInt(SharedPreferenceUtil.getInfoString(context, "GETUPALARMID"));
            alarm = Alarms.getAlarm(context.getContentResolver(), alarmId);
            if (alarm != null) {
                alarmSwitch.setChecked(alarm.enabled);
                timeText.setText(alarm.hour + ":" + Common.twoDigits(alarm.minutes));
            } else {
                // When the id names no alarm, only the default time is shown; alarm stays null and
                // nothing is created.
                timeText.setText("7:00");
            }

        } else {
            // First visit: the default 7:00 is saved as a new alarm because alarmId is -1. Only
            // after that are the flag and the id, now set by saveAlarm, written to preferences.
            timeText.setText("7:00");
            alarmId = -1;
            alarmHour = 7;
            alarmMinute = 0;
            saveAlarm("闹铃", null);
            SharedPreferenceUtil.putInfoBoolean(context, "HAS_GETUP_ALARM", true);
            SharedPreferenceUtil.putInfoString(context, "GETUPALARMID", "" + alarmId);
        }
        hasGetupAlarm = SharedPreferenceUtil.getInfoBoolean(context, "HAS_GETUP_ALARM", false);
    }

    /**
     * Builds fresh wheels and a fresh popup on each call, so wheel state does not carry over
     * between openings.
     */
    public void showTimePickerPopup(Context context, View v) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        View popupView = View.inflate(context, R.layout.wheel_date, null);
        hourWheel = (WheelView) popupView.findViewById(R.id.hour);
        // Hours 0 to 23 and minutes 0 to 59, shown with two digits and wrapping around at the
        // ends.
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        hourWheel.setCyclic(true);
        minuteWheel = (WheelView) popupView.findViewById(R.id.mins);
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        minuteWheel.setCyclic(true);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // These current-time positions are replaced by the alarm's time below whenever an alarm is
        // found.
        hourWheel.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        minuteWheel.setCurrentItem(calendar.get(Calendar.MINUTE));
        WheelScrollListener listener = new WheelScrollListener(this);
        hourWheel.addScrollingListener(listener);
        minuteWheel.addScrollingListener(listener);

        // Full screen width, content height, and focusable, so the popup takes key and touch
        // input.
        wheelPopup = new PopupWindow(popupView, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        wheelPopup.setBackgroundDrawable(new BitmapDrawable());
        TextView wheelCancelTextView = (TextView) popupView.findViewById(R.id.date_cancel);
        TextView wheelConfirmTextView = (TextView) popupView.findViewById(R.id.date_confirm);
        // Loads the alarm lazily when onActivityCreated did not.
        if (alarm == null) {
            alarmId = Integer.parseInt(SharedPreferenceUtil.getInfoString(context, "GETUPALARMID"));
            alarm = Alarms.getAlarm(context.getContentResolver(), alarmId);
            // An id that names no alarm shows no popup, as onActivityCreated shows only 7:00 for it.
            if (alarm == null) {
                return;
            }
        }
        hourWheel.setCurrentItem(alarm.hour);
        minuteWheel.setCurrentItem(alarm.minutes);

        // Attached only once an alarm exists, since the early return above skips them.
        wheelCancelTextView.setOnClickListener(new WheelCancelClickListener(this));
        wheelConfirmTextView.setOnClickListener(new WheelConfirmClickListener(this, context));

        if (wheelPopup.isShowing()) {
            wheelPopup.dismiss();
        } else {
            int[] location = new int[2];
            v.getLocationInWindow(location);
            int x = location[0];
            // Adding the screen height to the anchor's y pushes the popup to the bottom of the
            // window; x and y count from the right edge because of Gravity.RIGHT.
            int y = location[1] + screenHeight;
            wheelPopup.showAtLocation(v, Gravity.RIGHT, x, y);
        }

    }

    public static TextView getTimeText(AlarmSettingFragment alarmSettingFragment) {
        return alarmSettingFragment.timeText;
    }

    public static SlipButton getAlarmSwitch(AlarmSettingFragment alarmSettingFragment) {
        return alarmSettingFragment.alarmSwitch;
    }

    public static boolean isHasGetupAlarm(AlarmSettingFragment alarmSettingFragment) {
        return alarmSettingFragment.hasGetupAlarm;
    }

    public static WheelView getHourWheel(AlarmSettingFragment alarmSettingFragment) {
        return alarmSettingFragment.hourWheel;
    }

    public static WheelView getMinuteWheel(AlarmSettingFragment alarmSettingFragment) {
        return alarmSettingFragment.minuteWheel;
    }

    public static void setAlarmHour(AlarmSettingFragment alarmSettingFragment, int hour) {
        alarmSettingFragment.alarmHour = hour;
    }

    public static int getAlarmHour(AlarmSettingFragment alarmSettingFragment) {
        return alarmSettingFragment.alarmHour;
    }

    public static void setAlarmMinute(AlarmSettingFragment alarmSettingFragment, int minute) {
        alarmSettingFragment.alarmMinute = minute;
    }

    public static int getAlarmMinute(AlarmSettingFragment alarmSettingFragment) {
        return alarmSettingFragment.alarmMinute;
    }

    public static void setAlarmId(AlarmSettingFragment alarmSettingFragment, int alarmId) {
        alarmSettingFragment.alarmId = alarmId;
    }

    public static int getAlarmId(AlarmSettingFragment alarmSettingFragment) {
        return alarmSettingFragment.alarmId;
    }

    public static PopupWindow getWheelPopup(AlarmSettingFragment alarmSettingFragment) {
        return alarmSettingFragment.wheelPopup;
    }

    public static TextView getSnooze5Text(AlarmSettingFragment alarmSettingFragment) {
        return alarmSettingFragment.snooze5Text;
    }

    public static TextView getSnooze10Text(AlarmSettingFragment alarmSettingFragment) {
        return alarmSettingFragment.snooze10Text;
    }

    public static TextView getSnooze20Text(AlarmSettingFragment alarmSettingFragment) {
        return alarmSettingFragment.snooze20Text;
    }

    public static SlipButton getMusicSwitch(AlarmSettingFragment alarmSettingFragment) {
        return alarmSettingFragment.musicSwitch;
    }

    public static SlipButton getJokesSwitch(AlarmSettingFragment alarmSettingFragment) {
        return alarmSettingFragment.jokesSwitch;
    }

    public static SlipButton getConstellationSwitch(AlarmSettingFragment alarmSettingFragment) {
        return alarmSettingFragment.constellationSwitch;

    }

    public static SlipButton getNewsSwitch(AlarmSettingFragment alarmSettingFragment) {
        return alarmSettingFragment.newsSwitch;
    }

    /**
     * Lets the listener classes call the private saveAlarm.
     */
    public static long saveAlarmFor(AlarmSettingFragment alarmSettingFragment, String prompt, Alarm a) {
        return alarmSettingFragment.saveAlarm(prompt, a);

    }

    /**
     * Saves the given alarm, or a new one built from defaults. In both cases it writes in
     * alarmHour and alarmMinute, sets enabled to true, and returns the time value Alarms gives
     * back.
     */
    private long saveAlarm(String prompt, Alarm a) {
        if (a == null) {
            // A new alarm takes the current alarmId, vibrates, uses prompt as its label and uses
            // the system's default alarm ringtone.
            a = new Alarm();
            a.id = alarmId;
            a.daysOfWeek = new Alarm.DaysOfWeek(0x7f);
            a.vibrate = true;
            a.label = prompt;
            a.alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        }
        a.hour = alarmHour;
        a.minutes = alarmMinute;
        a.enabled = true;

        long time;
        // Id -1 means the alarm is not stored yet: addAlarm creates it and its id is copied into
        // alarmId, which onActivityCreated then saves in preferences. Any other id goes through
        // setAlarm.
        if (a.id == -1) {
            time = Alarms.addAlarm(activity, a);
            alarmId = a.id;
        } else {
            time = Alarms.setAlarm(activity, a);
        }

        return time;
    }

    public static String getPhotoPath(AlarmSettingFragment alarmSettingFragment) {
        return alarmSettingFragment.photoPath;
    }

    /**
     * The item index, 0 for camera and 1 for gallery, is handled by PhotoChoiceDialogListener.
     */
    public void startPhotoChoice() {
        String[] items = new String[] { "相机拍摄", "手机相册" };
        new AlertDialog.Builder(activity).setTitle("设置").setItems(items, new PhotoChoiceDialogListener(this)).show();

    }

    public void doPickPhotoFromGallery() {
        try {
            // Asks any app that can open image content; if none is installed, the toast is shown
            // instead.
            final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, requestGallery);
        } catch (final ActivityNotFoundException e) {
            Toast.makeText(activity, "未能找到照片", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent results) {
        super.onActivityResult(requestCode, resultCode, results);
        System.out.println("resultcde========================");
        switch (requestCode) {

            case requestCapture:
                // Does nothing unless the capture succeeded and the file exists.
                if (resultCode == Activity.RESULT_OK) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // Decodes subsampled first. If the sampled width is under 800 pixels, the file
                    // is decoded again at full size, so small photos are not shrunk further.
                    opts.inSampleSize = 3;
                    File file = new File(photoPath);
                    Bitmap bitmap;
                    if (file.exists()) {
                        System.out.println("这是哪里呢  手机拍照");
                        bitmap = BitmapFactory.decodeFile(photoPath, opts);
                        // A file that does not decode leaves the current photo.
                        if (bitmap == null) {
                            break;
                        }
                        if (bitmap.getWidth() < 800) {
                            opts.inSampleSize = 1;
                            bitmap = BitmapFactory.decodeFile(photoPath, opts);
                        }
                        photoBitmap = bitmap;
                        System.out.println("w = " + photoBitmap.getWidth() + "H = " + photoBitmap.getHeight());
                        isCameraPhoto = true;
                        Intent intent = new Intent(activity, RotaingActivity.class);
                        // The bitmap travels through the application object rather than the
                        // intent, and RotaingActivity returns under request code 1.
                        app.setBitmap(photoBitmap);
                        app.setPhoto(isCameraPhoto);

                        startActivityForResult(intent, 1);
                    }
                }
                break;
            case requestGallery:
                if (resultCode == Activity.RESULT_OK) {
                    final ContentResolver resolver = activity.getContentResolver();
                    byte[] data = null;
                    InputStream in;
                    // Reads the whole picked stream into memory so it can be decoded twice; any
                    // failure in reading or decoding is printed and the current photo kept.
                    try {
                        in = resolver.openInputStream(Uri.parse(results.getData().toString()));
                        data = Common.readStream(in);
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // Same rule as for the camera: a width under 800 pixels after sampling
                        // means a second, full-size decode.
                        opts.inSampleSize = 3;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
                        if (bitmap.getWidth() < 800) {
                            opts.inSampleSize = 1;
                            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);

                        }
                        System.out.println("这是哪里呢  hello picture");

                        photoBitmap = bitmap;
                        isCameraPhoto = false;

                        if (bitmap != null) {
                            Intent intent = new Intent(activity, RotaingActivity.class);
                            app.setBitmap(photoBitmap);
                            app.setPhoto(isCameraPhoto);
                            startActivityForResult(intent, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Runs for any result code: the bitmap held by the application is shown and saved
            // through Utility.saveShareImage.
            case 1:
                photoBitmap = app.getBitmap();
                photoView.setImageBitmap(photoBitmap);
                Utility.saveShareImage(activity, photoBitmap);
                break;
        }
    }

}
