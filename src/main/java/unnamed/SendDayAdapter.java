/*
 * Each day string is shown unchanged. The activity argument is not kept, and selection handling
 * lives in PopupItemAdapter.
 */
package unnamed;

import android.content.Context;

import com.dornemex.chenzao.PayPreviewActivity;

import java.util.List;

/**
 * The days in the delivery-time popup; the selected day is highlighted.
 */
public class SendDayAdapter extends PopupItemAdapter<String> {

	public SendDayAdapter(PayPreviewActivity activity, Context context, List<String> days) {
		super(context, days);
	}

	@Override
	protected String getText(String day) {
		return day;
	}
}
