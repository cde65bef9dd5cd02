package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dornemex.bean.BaseResp;
import com.dornemex.chenzao.AddressListActivity;

import java.util.List;

/**
 * Reply to /Address/del: removes the row that was long-pressed. When no address is left, the
 * address kept for checkout is dropped too.
 */
public class DeleteAddressHandler extends Handler {

	private AddressListActivity activity;

	public DeleteAddressHandler(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseResp resp = (BaseResp) msg.obj;
		// Comparing from the literal side also copes with a null status.
		if ("yes".equals(resp.status)) {
			List items = AddressListActivity.getItems(activity);
			items.remove(AddressListActivity.getPosition(activity));
			if (items.size() <= 0) {
				activity.mCache.remove("addressitem");
			}
			AddressListActivity.getAdapter(activity).notifyDataSetChanged();
			Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
		} else {
			// Concatenating with "" turns info into a string, so the toast shows "null" when it is
			// absent.
			Toast.makeText(activity, resp.info + "", Toast.LENGTH_SHORT).show();
		}
	}
}
