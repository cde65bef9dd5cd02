package unnamed;

import android.view.View;

import com.dornemex.bean.MusicResp;
import com.dornemex.chenzao.AlarmActivity;

/**
 * 前一首: moves to the previous song of the list (wrapping round) and plays it while the music is on.
 */
public class PreviousClickListener implements View.OnClickListener {

	private AlarmActivity activity;

	public PreviousClickListener(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MusicResp musicResp = AlarmActivity.getMusicResp(activity);
		if (musicResp == null || musicResp.lists == null || musicResp.lists.isEmpty()) {
			return;
		}
		int size = musicResp.lists.size();
		activity.releaseMediaPlayer();
		AlarmActivity.setMusicIndex(activity, (AlarmActivity.getMusicIndex(activity) - 1 + size) % size);
		if (AlarmActivity.isAlarmEnabled(activity)) {
			activity.initMediaPlayer();
		}
	}
}
