/*
 * Applies an avatar upload reply on the handler's thread. The URL is stored on the fragment first
 * and then read back, so the image loader shows exactly what later calls to getAvatarUrl return.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dornemex.chenzao.fragment.MyCenterFragment;
import com.velvolix.chenzao.bean.UploadPicResp;

/**
 * Reply to the avatar upload (/User/avatar): shows the server's status, keeps the new avatar's URL
 * as the fragment's and loads it into the round avatar view.
 */
public class AvatarUploadHandler extends Handler {

	private MyCenterFragment fragment;

	public AvatarUploadHandler(MyCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		UploadPicResp resp = (UploadPicResp) msg.obj;
		// The toast shows the status text, whatever it says, and the avatar update below runs for
		// every reply.
		Toast.makeText(fragment.activity, resp.status, Toast.LENGTH_SHORT).show();
		MyCenterFragment.setAvatarUrl(fragment, resp.avatar);
		fragment.imageLoader.displayImage(MyCenterFragment.getAvatarUrl(fragment),
				MyCenterFragment.getAvatarView(fragment), MyCenterFragment.getDisplayOptions(fragment));
	}
}
