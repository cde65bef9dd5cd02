/*
 * Handles the FocusResp in msg.obj. It passes the focus URL, the fragment's banner image view and
 * its display options to the fragment's imageLoader, which loads and shows the image.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.FocusResp;
import com.dornemex.chenzao.fragment.HomeFragment;

/**
 * Reply to /Api/focus: the focus image URL goes into the banner.
 */
public class FocusHandler extends Handler {

	private HomeFragment fragment;

	public FocusHandler(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		FocusResp resp = (FocusResp) msg.obj;
		fragment.imageLoader.displayImage(resp.focus, HomeFragment.getBannerImage(fragment),
				HomeFragment.getDisplayOptions(fragment));
	}
}
