/*
 * Stores the received music list on the alarm activity, then drops any current player and, only
 * while the music is on, starts a new one from the current song.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.MusicResp;
import com.dornemex.chenzao.AlarmActivity;

/**
 * Reply to /Alert/music: keeps the list and plays from its current song while the music is on.
 */
public class MusicHandler extends Handler {

	private AlarmActivity activity;

	public MusicHandler(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		AlarmActivity.setMusicResp(activity, (MusicResp) msg.obj);
		activity.releaseMediaPlayer();
		if (AlarmActivity.isAlarmEnabled(activity)) {
			activity.initMediaPlayer();
		}
	}
}
