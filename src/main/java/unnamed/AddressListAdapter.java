/*
 * Only the paging call changes; rows are drawn by AddressAdapter.getView.
 */
package unnamed;

import android.content.Context;

import com.dornemex.bean.AddressItem;
import com.dornemex.chenzao.fragment.AddressListFragment;

import java.util.List;

/**
 * The profile's address list: the same rows as AddressAdapter; the "more" row loads the
 * fragment's next page.
 */
public class AddressListAdapter extends AddressAdapter {

	private AddressListFragment fragment;

	public AddressListAdapter(AddressListFragment fragment, Context context, List<AddressItem> items) {
		// The protected super constructor leaves AddressAdapter's activity null, which is why
		// loadNextPage is overridden below.
		super(context, items);
		this.fragment = fragment;
	}

	@Override
	protected void loadNextPage() {
		AddressListFragment.refreshAddressList(fragment);
	}
}
