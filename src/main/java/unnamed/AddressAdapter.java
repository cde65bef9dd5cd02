/*
 * Builds address rows from address_list_item and treats an item with a null id as a placeholder
 * that triggers paging. Checkout uses this class directly; the profile list subclasses it and
 * replaces only loadNextPage. The placeholder row swaps the content block for a loading block.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dornemex.bean.AddressItem;
import com.dornemex.chenzao.AddressListActivity;
import com.dornemex.chenzao.R;

import java.util.List;

/**
 * The user's addresses: name, phone and address. A row with a null id is the "more" row; showing
 * it loads the next page.
 */
public class AddressAdapter extends ArrayAdapter<AddressItem> {

	private AddressListActivity activity;

	/**
	 * Checkout constructor; the activity it keeps is what loadNextPage uses.
	 */
	public AddressAdapter(AddressListActivity activity, Context context, List<AddressItem> items) {
		super(context, R.layout.address_list_item, items);
		this.activity = activity;
	}

	/**
	 * For subclasses: this leaves the activity null, so a subclass must override loadNextPage.
	 */
	protected AddressAdapter(Context context, List<AddressItem> items) {
		super(context, R.layout.address_list_item, items);
	}

	/** Asks the checkout's address list for the next page; the profile's list asks its own. */
	protected void loadNextPage() {
		AddressListActivity.refresh(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are recycled, so every branch below sets both visibilities again.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.address_list_item, parent, false);
		}
		AddressItem bean = getItem(position);
		TextView nameView = (TextView) convertView.findViewById(R.id.address_item_name);
		TextView phoneView = (TextView) convertView.findViewById(R.id.address_item_phone);
		TextView addressView = (TextView) convertView.findViewById(R.id.address_item_address);
		if (bean.id == null) {
			// Runs each time the placeholder row is bound, which happens as it scrolls into view;
			// the reply decides whether more rows follow.
			loadNextPage();
			convertView.findViewById(R.id.address_item_content).setVisibility(View.GONE);
			convertView.findViewById(R.id.address_item_loading).setVisibility(View.VISIBLE);
		} else {
			// Needed because a recycled view may have shown the loading block last time.
			convertView.findViewById(R.id.address_item_content).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.address_item_loading).setVisibility(View.GONE);
			nameView.setText(bean.realname);
			phoneView.setText(bean.phone);
			addressView.setText(bean.address);
		}
		return convertView;
	}
}
