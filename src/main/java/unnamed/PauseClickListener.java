/*
 * Toggles between paused and playing using the activity's playing flag, then asks the progress
 * handler to redraw.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.dornemex.chenzao.AlarmActivity;

/**
 * Pause button of the music: pauses the song that plays, or plays on the paused one.
 */
public class PauseClickListener implements View.OnClickListener {

	private AlarmActivity activity;

	public PauseClickListener(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MediaPlayer mediaPlayer = AlarmActivity.getMediaPlayer(activity);
		// Without a player there is nothing to pause or resume, so the click is ignored and no
		// refresh is sent.
		if (mediaPlayer == null) {
			return;
		}
		if (AlarmActivity.isPlaying(activity)) {
			mediaPlayer.pause();
			AlarmActivity.setPlaying(activity, false);
		} else {
			activity.startPlayMusic();
			AlarmActivity.setPlaying(activity, true);
		}
		AlarmActivity.getProgressHandler(activity).sendEmptyMessage(0);
	}
}
