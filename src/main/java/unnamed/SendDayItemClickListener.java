/*
 * Holds the SendTimeResp that built the popup and the list that shows the time slots. Each tap
 * swaps a fresh SendTimeAdapter into that list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dornemex.bean.SendTimeResp;
import com.dornemex.chenzao.PayPreviewActivity;

/**
 * Day tap in the delivery-time popup: highlights the day and lists its times. The only day
 * offered is tomorrow.
 */
public class SendDayItemClickListener implements AdapterView.OnItemClickListener {

	private PayPreviewActivity activity;
	private SendTimeResp resp;
	private ListView timeView;

	public SendDayItemClickListener(PayPreviewActivity activity, SendTimeResp resp,
			ListView timeView) {
		this.activity = activity;
		this.resp = resp;
		this.timeView = timeView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SendDayAdapter dayAdapter = PayPreviewActivity.getDayAdapter(activity);
		// The selection is set and the adapter notified before the time list changes, so the
		// highlight redraws. Whatever position is tapped, the times always come from
		// resp.tomorrow.
		dayAdapter.setSelectedPosition(position);
		dayAdapter.notifyDataSetChanged();
		PayPreviewActivity.setTimeAdapter(activity,
				new SendTimeAdapter(activity, activity, resp.tomorrow));
		timeView.setAdapter(PayPreviewActivity.getTimeAdapter(activity));
	}
}
