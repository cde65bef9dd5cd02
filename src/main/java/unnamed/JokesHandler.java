/*
 * Handler that turns a jokes reply into pager pages on the alarm screen. It stores the jokes on
 * the activity and refills the activity's page list with one inflated TextView per joke. It then
 * builds a JokesPagerAdapter over that same list and sets it on the jokes pager.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dornemex.bean.JokesItem;
import com.dornemex.bean.JokesResp;
import com.dornemex.chenzao.AlarmActivity;
import com.dornemex.chenzao.R;

import java.util.List;

/**
 * Reply to /Alert on the morning page: one pager page per joke.
 */
public class JokesHandler extends Handler {

	private AlarmActivity activity;

	public JokesHandler(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		JokesResp resp = (JokesResp) msg.obj;
		AlarmActivity.setJokes(activity, resp.jokes);
		List pages = AlarmActivity.getPages(activity);
		// Clearing first drops the pages of an earlier reply, so the pager shows only this one.
		pages.clear();
		LayoutInflater inflater = LayoutInflater.from(activity);
		for (JokesItem item : resp.jokes) {
			// Inflated without attaching, since JokesPagerAdapter adds each page to the pager
			// itself when the page is shown.
			TextView page = (TextView) inflater.inflate(R.layout.alarm_jokes_page,
					AlarmActivity.getJokesPager(activity), false);
			page.setText(item.content);
			pages.add(page);
		}
		JokesPagerAdapter adapter = new JokesPagerAdapter(activity);
		AlarmActivity.setPagerAdapter(activity, adapter);
		AlarmActivity.getJokesPager(activity).setAdapter(adapter);
	}
}
