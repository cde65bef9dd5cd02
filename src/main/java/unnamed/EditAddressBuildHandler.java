/*
 * Handles the reply to the address-save request sent by EditAddressRoomClickListener, reading a
 * BaseResp from msg.obj.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dornemex.bean.BaseResp;
import com.dornemex.chenzao.EditAddressActivity;

/**
 * Reply to /Address/add: a saved address closes the form with result 20, so the list reloads.
 */
public class EditAddressBuildHandler extends Handler {

	private EditAddressActivity activity;

	public EditAddressBuildHandler(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseResp resp = (BaseResp) msg.obj;
		// Only the exact status "yes" counts as saved. Any other value, or null, toasts a failure
		// and keeps the form open so the user can resend.
		if ("yes".equals(resp.status)) {
			Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show();
			activity.setResult(20);
			activity.finish();
		} else {
			Toast.makeText(activity, "添加失败，稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
