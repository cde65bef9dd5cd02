/*
 * Ringtone preference that keeps the chosen alarm sound in its own field instead of persisting it,
 * and shows the ringtone's title as its summary.
 */
package com.dornemex.chenzao.clock;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.RingtonePreference;
import android.util.AttributeSet;

import com.dornemex.chenzao.R;

public class AlarmPreference extends RingtonePreference {
    private Uri alert;
    public AlarmPreference(Context context, AttributeSet attr) {
        super(context, attr);
    }

    //save
    @Override
    protected void onSaveRingtone(Uri newUri) {
        setAlert(newUri);
    }

    //get
    @Override
    protected Uri onRestoreRingtone() {
        // When the stored uri is the default marker, the picker receives the actual default alarm
        // sound uri instead.
        return RingtoneManager.isDefault(this.alert) ? RingtoneManager.getActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_ALARM) : this.alert;
    }
    
    public void setAlert(Uri alert){
        this.alert = alert;
        if (alert != null) {
            final Ringtone ringtone = RingtoneManager.getRingtone(getContext(), alert);
            // If no ringtone resolves for the uri, the previous summary stays.
            if (ringtone != null) {
                setSummary(ringtone.getTitle(getContext()));
            }
        } else {
            // A null alert shows the default summary string.
            setSummary(R.string.settings_ringtone_default_summary);
        }
    }
    
    public Uri getAlert(){
        return alert;
    }

}
