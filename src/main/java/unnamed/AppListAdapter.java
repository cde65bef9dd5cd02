/*
 * Binds a list of AppsItem beans to the rows of the recommended apps list. Each row shows the
 * item's name and description. The item's picture loads through the fragment's shared image loader
 * with the fragment's display options. The adapter keeps a reference to the list passed in, so
 * changes to that list show once the adapter is notified.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.MoreFragment;
import com.velvolix.chenzao.bean.AppsItem;

import java.util.List;

/**
 * Rows of the recommended apps: icon, name and description.
 */
public class AppListAdapter extends BaseAdapter {

	private MoreFragment fragment;
	private Activity activity;
	private List<AppsItem> items;

	public AppListAdapter(MoreFragment fragment, Activity activity, List<AppsItem> items) {
		this.fragment = fragment;
		this.activity = activity;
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
		// The position doubles as the id, so an id stays stable only while the list order does not
		// change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and all three of its views are set again below, so no
		// value from its previous item remains.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.app_list_item, parent, false);
		}
		AppsItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.app_name)).setText(item.name);
		((TextView) convertView.findViewById(R.id.app_desc)).setText(item.desc);
		fragment.imageLoader.displayImage(item.pic, (ImageView) convertView.findViewById(R.id.app_icon),
				MoreFragment.getDisplayOptions(fragment));
		return convertView;
	}
}
