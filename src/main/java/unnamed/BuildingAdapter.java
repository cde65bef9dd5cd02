package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.bean.BuildItem;
import com.dornemex.chenzao.EditAddressActivity;
import com.dornemex.chenzao.R;

import java.util.List;

/**
 * The merchant's delivery places of one type (offices or residential). Tapping one puts its name
 * in the area row and closes the popup.
 */
public class BuildingAdapter extends BaseAdapter {

	private EditAddressActivity activity;
	private Context context;
	private List<BuildItem> items;

	public BuildingAdapter(EditAddressActivity activity, Context context, List<BuildItem> items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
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
		final BuildItem bean = items.get(position);
		RelativeLayout root = (RelativeLayout) convertView.findViewById(R.id.popup_item_root);
		TextView textView = (TextView) convertView.findViewById(R.id.popup_item_text);
		textView.setText(bean.name);
		root.setBackgroundColor(context.getResources().getColor(R.color.order_category_bg));
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditAddressActivity.getCityText(activity).setText(bean.name);
				EditAddressActivity.getPopupWindow(activity).dismiss();
			}
		});
		return convertView;
	}
}
