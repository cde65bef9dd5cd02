/*
 * A Handler whose every message, whatever its what or obj, refreshes the pause button's icon from
 * the activity's playing flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.chenzao.AlarmActivity;
import com.dornemex.chenzao.R;

/**
 * Shows the music's state on the pause button: pause while a song plays, play otherwise.
 */
public class ProgressHandler extends Handler {

	private AlarmActivity activity;

	public ProgressHandler(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The message content is ignored and the state is read at delivery time, so a late message
		// still shows the current state.
		AlarmActivity.getPauseButton(activity).setImageResource(
				AlarmActivity.isPlaying(activity) ? R.drawable.alarm_music_pause : R.drawable.alarm_music_play);
	}
}
