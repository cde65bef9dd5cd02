/*
 * Steps the activity's song index by a fixed amount. It releases the current player first and
 * restarts playback only when the music is on.
 */
package unnamed;

import android.view.View;

import com.dornemex.bean.MusicResp;
import com.dornemex.chenzao.AlarmActivity;

/**
 * 后一首: moves to the next song of the list (wrapping round) and plays it while the music is on.
 * PreviousClickListener passes a step of -1.
 */
public class NextClickListener implements View.OnClickListener {

	private AlarmActivity activity;
	private int step;

	public NextClickListener(AlarmActivity activity) {
		this(activity, 1);
	}

	protected NextClickListener(AlarmActivity activity, int step) {
		this.activity = activity;
		this.step = step;
	}

	@Override
	public void onClick(View v) {
		MusicResp musicResp = AlarmActivity.getMusicResp(activity);
		if (musicResp == null || musicResp.lists == null || musicResp.lists.isEmpty()) {
			return;
		}
		int size = musicResp.lists.size();
		activity.releaseMediaPlayer();
		// Adding size before the modulo keeps a step of -1 from going negative. At index 0 of 5
		// songs, (0 - 1 + 5) % 5 gives 4; a step of 1 at index 4 gives (4 + 1 + 5) % 5 = 0.
		AlarmActivity.setMusicIndex(activity, (AlarmActivity.getMusicIndex(activity) + step + size) % size);
		if (AlarmActivity.isAlarmEnabled(activity)) {
			activity.initMediaPlayer();
		}
	}
}
