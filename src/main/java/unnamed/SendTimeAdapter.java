/*
 * Rows show each time unchanged. The click listener built for a row captures that row's time
 * string.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.dornemex.chenzao.PayPreviewActivity;

import java.util.List;

/**
 * The delivery times of the chosen day. Tapping one shows it as "明天 <time>", keeps it for the
 * order and closes the popup.
 */
public class SendTimeAdapter extends PopupItemAdapter<String> {

	private PayPreviewActivity activity;

	public SendTimeAdapter(PayPreviewActivity activity, Context context, List<String> times) {
		super(context, times);
		this.activity = activity;
	}

	@Override
	protected String getText(String time) {
		return time;
	}

	@Override
	protected View.OnClickListener getClickListener(final String time) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same text with the "明天 " prefix is both stored for the order and shown in
				// the row, so the two always match. Dismissing fires SendTimePopupDismissListener,
				// which clears the open flag.
				PayPreviewActivity.setSelectedTime(activity, "明天 " + time);
				PayPreviewActivity.getSendTimeView(activity).setText("明天 " + time);
				PayPreviewActivity.getTimePopup(activity).dismiss();
			}
		};
	}
}
