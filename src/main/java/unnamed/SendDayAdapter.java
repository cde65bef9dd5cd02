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
 * The days in the delivery-time popup; the selected day is highlighted.
 */
public class SendDayAdapter extends BaseAdapter {

	private PayPreviewActivity activity;
	private Context context;
	private List<String> days;
	private int selectedPosition = -1;

	public SendDayAdapter(PayPreviewActivity activity, Context context, List<String> days) {
		this.activity = activity;
		this.context = context;
		this.days = days;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return days.size();
	}

	@Override
	public Object getItem(int position) {
		return days.get(position);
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
		RelativeLayout root = (RelativeLayout) convertView.findViewById(R.id.popup_item_root);
		TextView textView = (TextView) convertView.findViewById(R.id.popup_item_text);
		textView.setText(days.get(position));
		if (position == selectedPosition) {
			root.setBackgroundColor(context.getResources().getColor(R.color.order_category_selected_bg));
		} else {
			root.setBackgroundColor(context.getResources().getColor(R.color.order_category_bg));
		}
		return convertView;
	}
}
