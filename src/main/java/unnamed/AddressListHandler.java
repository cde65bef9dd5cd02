/*
 * Receives the checkout address-list reply, casts the message object to AddressListResp and passes
 * it to AddressListActivity.applyResponse, which does all the work.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.AddressListResp;
import com.dornemex.chenzao.AddressListActivity;

public class AddressListHandler extends Handler {

	private AddressListActivity activity;

	public AddressListHandler(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		AddressListResp resp = (AddressListResp) msg.obj;
		AddressListActivity.applyResponse(activity, resp);
	}
}
