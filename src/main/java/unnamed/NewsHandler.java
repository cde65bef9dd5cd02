/*
 * Binds the received health articles to the activity's list view through an inline ArrayAdapter.
 * Its rows load each picture with the activity's image loader and options. After binding, the list
 * is resized to fit all of its rows.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.bean.YangshengItem;
import com.dornemex.bean.YangshengResp;
import com.dornemex.chenzao.AlarmActivity;
import com.dornemex.chenzao.R;
import com.dornemex.util.Utility;

/**
 * Reply to the first page of /Healthinfo/index on the morning page: the articles' pictures and
 * titles, the list as tall as its rows.
 */
public class NewsHandler extends Handler {

	private AlarmActivity activity;

	public NewsHandler(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		YangshengResp resp = (YangshengResp) msg.obj;
		ListView listView = AlarmActivity.getListView(activity);
		listView.setAdapter(new ArrayAdapter<YangshengItem>(activity, R.layout.alarm_news_item, resp.lists) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A row is inflated only when the list offers no recycled view; a recycled row
				// keeps its views and gets the new picture and title set over them.
				if (convertView == null) {
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.alarm_news_item,
							parent, false);
				}
				YangshengItem item = getItem(position);
				activity.imageLoader.displayImage(item.pic,
						(ImageView) convertView.findViewById(R.id.alarm_news_pic),
						AlarmActivity.getImageOptions(activity));
				((TextView) convertView.findViewById(R.id.alarm_news_title)).setText(item.title);
				return convertView;
			}
		});
		// Runs after setAdapter so the height is computed from the adapter just set.
		Utility.setListViewHeightBasedOnChildren(listView);
	}
}
