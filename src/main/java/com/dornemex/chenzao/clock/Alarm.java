/*
 * Holds one alarm and converts it between the three forms the clock code uses: a database cursor
 * row, a Parcel for intent extras, and the public fields from which Alarms builds ContentValues.
 * The Parcel constructor and writeToParcel must keep the same field order, and the cursor
 * constructor depends on the column indexes in Alarms. DaysOfWeek keeps the repeat days as the
 * same int that is stored in the daysofweek column and written to the parcel.
 */
package com.dornemex.chenzao.clock;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dornemex.chenzao.R;

import java.util.Calendar;

/**
 * One alarm row: time of day, repeat days, vibrate, label and ringtone. An id of -1 is an alarm
 * not yet stored.
 */
public final class Alarm implements Parcelable {

    /**
     * Lets Intent.getParcelableExtra rebuild an Alarm, which is how the receiver and the klaxon
     * pass alarms to each other.
     */
    public static final Parcelable.Creator<Alarm> CREATOR = new Parcelable.Creator<Alarm>() {
        public Alarm createFromParcel(Parcel p) {
            return new Alarm(p);
        }

        public Alarm[] newArray(int size) {
            return new Alarm[size];
        }
    };

    public int id;
    /**
     * The no-argument constructor leaves this false, so a new alarm is off until it is set.
     */
    public boolean enabled;
    public int hour;
    public int minutes;
    public DaysOfWeek daysOfWeek;
    public boolean vibrate;
    public String label;
    /**
     * Null when the stored alert column is null; the klaxon then falls back to the default alarm
     * ringtone.
     */
    public Uri alert;

    /** A new alarm at the current time, repeating on no day. */
    public Alarm() {
        id = -1;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        hour = c.get(Calendar.HOUR_OF_DAY);
        minutes = c.get(Calendar.MINUTE);
        vibrate = true;
        daysOfWeek = new DaysOfWeek(0);
        alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
    }

    /** Reads a row of {@link AlarmProvider}, with the columns in Alarms.COLUMNS order. */
    public Alarm(Cursor c) {
        id = c.getInt(Alarms.INDEX_ID);
        hour = c.getInt(Alarms.INDEX_HOUR);
        minutes = c.getInt(Alarms.INDEX_MINUTES);
        daysOfWeek = new DaysOfWeek(c.getInt(Alarms.INDEX_DAYS_OF_WEEK));
        enabled = c.getInt(Alarms.INDEX_ENABLED) == 1;
        vibrate = c.getInt(Alarms.INDEX_VIBRATE) == 1;
        label = c.getString(Alarms.INDEX_MESSAGE);
        String alertString = c.getString(Alarms.INDEX_ALERT);
        alert = alertString == null ? null : Uri.parse(alertString);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a change to one method
     * must be mirrored in the other.
     */
    public Alarm(Parcel p) {
        id = p.readInt();
        enabled = p.readInt() == 1;
        hour = p.readInt();
        minutes = p.readInt();
        daysOfWeek = new DaysOfWeek(p.readInt());
        vibrate = p.readInt() == 1;
        label = p.readString();
        alert = (Uri) p.readParcelable(null);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(id);
        p.writeInt(enabled ? 1 : 0);
        p.writeInt(hour);
        p.writeInt(minutes);
        p.writeInt(daysOfWeek.getCoded());
        p.writeInt(vibrate ? 1 : 0);
        p.writeString(label);
        p.writeParcelable(alert, flags);
    }

    /** The label, or the default alarm name when it is empty. */
    public String getLabelOrDefault(Context context) {
        if (TextUtils.isEmpty(label)) {
            return context.getString(R.string.default_label);
        }
        return label;
    }

    /**
     * Repeat days as a bit mask: bit 0 is Monday, bit 6 Sunday. 0 means no repeat, 0x7f every day.
     */
    public static final class DaysOfWeek {

        private int days;

        public DaysOfWeek(int days) {
            this.days = days;
        }

        public int getCoded() {
            return days;
        }

        public boolean isRepeatSet() {
            return days != 0;
        }

        /**
         * Days from the day of c to the next day that is set: 0 when c's own day is set, -1 when
         * no day is set.
         */
        public int getNextAlarm(Calendar c) {
            if (days == 0) {
                return -1;
            }
            // Calendar's Monday (2) is bit 0, its Sunday (1) is bit 6.
            int today = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            for (int dayCount = 0; dayCount < 7; dayCount++) {
                // Example: a Wednesday gives today 2 (Calendar's 4 plus 5, mod 7). With only
                // Friday (bit 4) set, dayCount 2 is the first match, so 2 is returned.
                int day = (today + dayCount) % 7;
                if ((days & (1 << day)) != 0) {
                    return dayCount;
                }
            }
            // Reached only when no bit from 0 to 6 is set, that is, when days holds only bits
            // above 6.
            return -1;
        }
    }
}
