/*
 * Flips the activity's music-on flag on each click and swaps the button image to match. In both
 * branches it then asks the progress handler to refresh the display.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.dornemex.chenzao.AlarmActivity;
import com.dornemex.chenzao.R;

/**
 * Music on/off button of the morning page: off stops and releases the song, on plays the current
 * song of the list again.
 */
public class MusicToggleClickListener implements View.OnClickListener {

	private AlarmActivity activity;

	public MusicToggleClickListener(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AlarmActivity.isAlarmEnabled(activity)) {
			AlarmActivity.setAlarmEnabled(activity, false);
			activity.releaseMediaPlayer();
			AlarmActivity.setPlaying(activity, false);
			((ImageView) v).setImageResource(R.drawable.alarm_music_off);
		} else {
			AlarmActivity.setAlarmEnabled(activity, true);
			((ImageView) v).setImageResource(R.drawable.alarm_music_on);
			// Turning the music on before the list has arrived only sets the flag; MusicHandler
			// checks that flag and starts playback when the list comes in.
			if (AlarmActivity.getMusicResp(activity) != null) {
				activity.initMediaPlayer();
			}
		}
		AlarmActivity.getProgressHandler(activity).sendEmptyMessage(0);
	}
}
