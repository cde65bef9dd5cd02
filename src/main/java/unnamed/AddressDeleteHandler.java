/*
 * Handles the delete reply on the profile list, removing the row locally instead of reloading the
 * list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dornemex.bean.BaseResp;
import com.dornemex.chenzao.fragment.AddressListFragment;

import java.util.List;

/**
 * Reply to /Address/del from the profile's list: removes the row that was long-pressed. When no
 * address is left, the address kept for checkout is dropped too.
 */
public class AddressDeleteHandler extends Handler {

	private AddressListFragment fragment;

	public AddressDeleteHandler(AddressListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseResp resp = (BaseResp) msg.obj;
		// Written with "yes" first, so a null status counts as failure instead of throwing.
		if ("yes".equals(resp.status)) {
			List items = AddressListFragment.getAddressItems(fragment);
			// Uses the position the long-press listener stored before sending the delete.
			items.remove(AddressListFragment.getDeletePosition(fragment));
			if (items.size() <= 0) {
				// Once the list is empty the cached "addressitem" entry goes too, so checkout no
				// longer offers an address that was deleted.
				fragment.mCache.remove("addressitem");
			}
			AddressListFragment.getAdapter(fragment).notifyDataSetChanged();
			Toast.makeText(fragment.activity, "删除成功", Toast.LENGTH_SHORT).show();
		} else {
			// Appending "" makes a null info show as the text null instead of throwing.
			Toast.makeText(fragment.activity, resp.info + "", Toast.LENGTH_SHORT).show();
		}
	}
}
