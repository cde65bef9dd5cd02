/*
 * Builds the joke pages from the reply and starts the automatic page turning.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dornemex.bean.JokesItem;
import com.dornemex.bean.JokesResp;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.AlarmFragment;

import java.util.List;

/**
 * Reply to /Alert: one pager page per joke, then the pager starts turning.
 */
public class AlarmPageHandler extends Handler {

	private AlarmFragment fragment;

	public AlarmPageHandler(AlarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		JokesResp resp = (JokesResp) msg.obj;
		// No jokes, no pages to turn (the timer counts modulo their number).
		if (resp.jokes.isEmpty()) {
			return;
		}
		// Stored before any page is built, because AlarmTimerHandler takes its modulo from this
		// list's size.
		AlarmFragment.setJokesItems(fragment, resp.jokes);
		List pages = AlarmFragment.getPages(fragment);
		LayoutInflater inflater = LayoutInflater.from(fragment.activity);
		for (JokesItem item : resp.jokes) {
			// Inflated against the pager for its layout params but not attached; the adapter adds
			// pages itself.
			TextView page = (TextView) inflater.inflate(R.layout.alarm_jokes_page,
					AlarmFragment.getViewPager(fragment), false);
			page.setText(item.content);
			pages.add(page);
		}
		// Starts only after every page exists, so the first turn finds its target.
		AlarmFragment.startAutoPlay(fragment);
	}
}
