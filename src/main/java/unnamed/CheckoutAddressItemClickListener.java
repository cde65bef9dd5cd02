package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dornemex.bean.AddressItem;
import com.dornemex.chenzao.AddressListActivity;
import com.dornemex.util.ChenzaoApi;
import com.velvolix.chenzao.controller.CommonController;

import java.io.Serializable;

/**
 * Choosing an address: the server notes it as last used, it is kept in the cache as
 * "addressitem" for checkout, and the list answers with result 20. Ignored while a long press
 * (delete) is under way.
 */
public class CheckoutAddressItemClickListener implements AdapterView.OnItemClickListener {

	private AddressListActivity activity;

	public CheckoutAddressItemClickListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!AddressListActivity.isLoading(activity)) {
			AddressItem item = (AddressItem) parent.getAdapter().getItem(position);
			CommonController.getInstance().get(ChenzaoApi.UPDATEADDRESSTIME + item.id, activity);
			// The cached item comes from the activity's own list by position, so that list must be
			// the one the adapter shows, or the cached address would differ from the one sent to
			// the server.
			activity.mCache.put("addressitem",
					(Serializable) AddressListActivity.getItems(activity).get(position));
			activity.setResult(20);
			activity.finish();
		}
	}
}
