/*
 * Reacts to changes in the SMS content provider by reading the newest inbox body and copying the
 * first digit run that looks like a code into the field. The handler passed to the constructor
 * decides which thread onChange runs on; because this code sets the EditText, it must be a
 * main-thread handler.
 */
package com.velvolix.chenzao.util;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store; when a message arrives, the code in the newest inbox message goes into
 * the code field.
 */
public class SmsContentUtil extends ContentObserver {

    private Activity activity;
    private EditText editText;

    public SmsContentUtil(Activity activity, Handler handler, EditText editText) {
        super(handler);
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[] { "body" }, null, null, "date desc");
        if (cursor == null) {
            return;
        }
        // An empty inbox skips straight to closing the cursor.
        if (cursor.moveToFirst()) {
            String body = cursor.getString(cursor.getColumnIndex("body"));
            // find takes the first run of 4 to 6 digits: "code 123456, valid 10 min" gives 123456,
            // and an eight-digit run 12345678 gives 123456. A null body is treated as empty and
            // matches nothing.
            Matcher matcher = Pattern.compile("\\d{4,6}").matcher(body == null ? "" : body);
            if (matcher.find()) {
                editText.setText(matcher.group());
            }
        }
        cursor.close();
    }
}
