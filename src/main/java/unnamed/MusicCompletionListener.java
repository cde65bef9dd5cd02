/*
 * Completion callback of the alarm's MediaPlayer. It counts finished songs on the activity and
 * releases the finished player. It then either starts the next song or marks playback stopped and
 * sends message 0 to the progress handler.
 */
package unnamed;

import android.media.MediaPlayer;

import com.dornemex.bean.MusicResp;
import com.dornemex.chenzao.AlarmActivity;

/**
 * End of a song: goes on to the next one until every song of the list has played once.
 */
public class MusicCompletionListener implements MediaPlayer.OnCompletionListener {

	private AlarmActivity activity;

	public MusicCompletionListener(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		MusicResp musicResp = AlarmActivity.getMusicResp(activity);
		int playCount = AlarmActivity.getPlayCount(activity) + 1;
		AlarmActivity.setPlayCount(activity, playCount);
		// The finished player is released on both branches, before any new one is set up.
		activity.releaseMediaPlayer();
		if (playCount < musicResp.lists.size()) {
			// Example with 3 songs starting at index 2: the first completion gives count 1 and
			// index 0, the second count 2 and index 1, and the third count 3 and stops. The index
			// wraps, so every song plays once whatever the start.
			AlarmActivity.setMusicIndex(activity, (AlarmActivity.getMusicIndex(activity) + 1) % musicResp.lists.size());
			activity.initMediaPlayer();
		} else {
			AlarmActivity.setPlaying(activity, false);
			AlarmActivity.getProgressHandler(activity).sendEmptyMessage(0);
		}
	}
}
