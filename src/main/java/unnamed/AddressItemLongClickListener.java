/*
 * Confirms a delete with a dialog and hands the chosen position and id to the fragment, which
 * sends the request; AddressDeleteHandler later removes that row. The fragment's loading flag
 * stays on while the dialog is open.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.dornemex.bean.AddressItem;
import com.dornemex.chenzao.fragment.AddressListFragment;

/**
 * Long press asks whether to delete the address; on yes the address is deleted on the server.
 */
public class AddressItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private AddressListFragment fragment;

	public AddressItemLongClickListener(AddressListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		// Read now and captured as final, so the dialog acts on the row that was pressed.
		final AddressItem item = (AddressItem) parent.getAdapter().getItem(position);
		AddressListFragment.setLoading(fragment, true);
		new AlertDialog.Builder(fragment.activity)
				.setTitle("确定删除该地址?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The position must be stored before the request, because
						// AddressDeleteHandler removes this index.
						AddressListFragment.setDeletePosition(fragment, position);
						AddressListFragment.deleteAddress(fragment, item.id);
						AddressListFragment.setLoading(fragment, false);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AddressListFragment.setLoading(fragment, false);
					}
				}).show();
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
