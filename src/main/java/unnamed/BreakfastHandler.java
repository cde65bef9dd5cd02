package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.RegisterResp;
import com.dornemex.chenzao.OrderBreakfastActivity;

/**
 * Receives the reply to a like (/Breakfast/good) sent from the item list. The count is already
 * raised on screen when the like is sent, so the reply is not used.
 */
public class BreakfastHandler extends Handler {

	private OrderBreakfastActivity activity;

	public BreakfastHandler(OrderBreakfastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		RegisterResp resp = (RegisterResp) msg.obj;
	}
}
