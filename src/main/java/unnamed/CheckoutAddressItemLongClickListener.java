package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.dornemex.bean.AddressItem;
import com.dornemex.chenzao.AddressListActivity;

/**
 * Long press asks whether to delete the address; on yes the address is deleted on the server.
 */
public class CheckoutAddressItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private AddressListActivity activity;

	public CheckoutAddressItemLongClickListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		final AddressItem item = (AddressItem) parent.getAdapter().getItem(position);
		AddressListActivity.setLoading(activity, true);
		new AlertDialog.Builder(activity)
				.setTitle("确定删除该地址?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The position must be stored before deleting, because
						// DeleteAddressHandler reads it back to know which entry to remove.
						AddressListActivity.setPosition(activity, position);
						AddressListActivity.deleteAddress(activity, item.id);
						AddressListActivity.setLoading(activity, false);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AddressListActivity.setLoading(activity, false);
					}
				}).show();
		// Not consuming the press lets the list also deliver a tap on release; the loading flag
		// set above makes the tap listener ignore that tap.
		return false;
	}
}
