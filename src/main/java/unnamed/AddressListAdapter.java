package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dornemex.bean.AddressItem;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.AddressListFragment;

import java.util.List;

/**
 * The profile's address list: name, phone and address. A row with a null id is the "more" row;
 * showing it loads the next page.
 */
public class AddressListAdapter extends ArrayAdapter<AddressItem> {

	private AddressListFragment fragment;

	public AddressListAdapter(AddressListFragment fragment, Context context, List<AddressItem> items) {
		super(context, R.layout.address_list_item, items);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.address_list_item, parent, false);
		}
		AddressItem bean = getItem(position);
		TextView nameView = (TextView) convertView.findViewById(R.id.address_item_name);
		TextView phoneView = (TextView) convertView.findViewById(R.id.address_item_phone);
		TextView addressView = (TextView) convertView.findViewById(R.id.address_item_address);
		if (bean.id == null) {
			AddressListFragment.refreshAddressList(fragment);
			convertView.findViewById(R.id.address_item_content).setVisibility(View.GONE);
			convertView.findViewById(R.id.address_item_loading).setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(R.id.address_item_content).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.address_item_loading).setVisibility(View.GONE);
			nameView.setText(bean.realname);
			phoneView.setText(bean.phone);
			addressView.setText(bean.address);
		}
		return convertView;
	}
}
