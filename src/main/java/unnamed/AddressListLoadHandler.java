/*
 * Receives the profile address-list reply, casts it to AddressListResp and passes it to the
 * fragment's handleAddressListResult, which does all the work.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.AddressListResp;
import com.dornemex.chenzao.fragment.AddressListFragment;

public class AddressListLoadHandler extends Handler {

	private AddressListFragment fragment;

	public AddressListLoadHandler(AddressListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		AddressListResp resp = (AddressListResp) msg.obj;
		AddressListFragment.handleAddressListResult(fragment, resp);
	}
}
