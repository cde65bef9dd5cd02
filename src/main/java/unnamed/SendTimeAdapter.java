package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.chenzao.PayPreviewActivity;
import com.dornemex.chenzao.R;

import java.util.List;

/**
 * The delivery times of the chosen day. Tapping one shows it as "明天 <time>", keeps it for the
 * order and closes the popup.
 */
public class SendTimeAdapter extends BaseAdapter {

	private PayPreviewActivity activity;
	private Context context;
	private List<String> times;

	public SendTimeAdapter(PayPreviewActivity activity, Context context, List<String> times) {
		this.activity = activity;
		this.context = context;
		this.times = times;
	}

	@Override
	public int getCount() {
		return times.size();
	}

	@Override
	public Object getItem(int position) {
		return times.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.order_popup_item, parent, false);
		}
		final String time = times.get(position);
		RelativeLayout root = (RelativeLayout) convertView.findViewById(R.id.popup_item_root);
		TextView textView = (TextView) convertView.findViewById(R.id.popup_item_text);
		textView.setText(time);
		root.setBackgroundColor(context.getResources().getColor(R.color.order_category_bg));
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PayPreviewActivity.setSelectedTime(activity, "明天 " + time);
				PayPreviewActivity.getSendTimeView(activity).setText("明天 " + time);
				PayPreviewActivity.getTimePopup(activity).dismiss();
			}
		});
		return convertView;
	}
}
