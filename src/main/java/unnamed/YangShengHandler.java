/*
 * Casts msg.obj to YangshengResp and passes it unchanged to YangShengFragment.handleResponse on
 * the handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.YangshengResp;
import com.dornemex.chenzao.fragment.YangShengFragment;

/**
 * Reply to a page of /Healthinfo/index: hands it to the list.
 */
public class YangShengHandler extends Handler {

	private YangShengFragment fragment;

	public YangShengHandler(YangShengFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		YangShengFragment.handleResponse(fragment, (YangshengResp) msg.obj);
	}
}
