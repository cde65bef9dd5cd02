/*
 * Handler of the more screen that reacts only to message 0; any other what value is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dornemex.chenzao.fragment.MoreFragment;

/**
 * Message 0 tells that the cache has been cleared: a toast, and the cache size line says so.
 */
public class MainHandler extends Handler {

	private MoreFragment fragment;

	public MainHandler(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The toast uses getActivity(), so the fragment must still be attached when the
			// message arrives.
			Toast.makeText(fragment.getActivity(), "清空成功!", Toast.LENGTH_SHORT).show();
			MoreFragment.getCacheSizeText(fragment).setText("已清空缓存");
			break;
		}
	}
}
