package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.chenzao.EditAddressActivity;
import com.dornemex.chenzao.R;

import java.util.List;

/**
 * The place types (写字楼, 小区); the selected one is highlighted.
 */
public class TypeAdapter extends BaseAdapter {

	private EditAddressActivity activity;
	private Context context;
	private List<String> types;
	private int selectedIndex = -1;

	public TypeAdapter(EditAddressActivity activity, Context context, List<String> types) {
		this.activity = activity;
		this.context = context;
		this.types = types;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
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
		textView.setText(types.get(position));
		if (position == selectedIndex) {
			root.setBackgroundColor(context.getResources().getColor(R.color.order_category_selected_bg));
		} else {
			root.setBackgroundColor(context.getResources().getColor(R.color.order_category_bg));
		}
		return convertView;
	}
}
