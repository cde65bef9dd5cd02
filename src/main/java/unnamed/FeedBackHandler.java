/*
 * Handles the reply to the post made by FeedBackSubmitListener. msg.obj is not read, so the thanks
 * toast and the page closing happen for any reply delivered here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dornemex.chenzao.fragment.more.FeedBackFragment;

/**
 * Reply to /Feedback: thanks the user, hides the keyboard and closes the feedback page.
 */
public class FeedBackHandler extends Handler {

	private FeedBackFragment fragment;

	public FeedBackHandler(FeedBackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		Activity activity = FeedBackFragment.readActivity(fragment);
		Toast.makeText(FeedBackFragment.readContext(fragment), "感谢您的反馈", Toast.LENGTH_SHORT).show();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden using the feedback edit's window token. popBackStack then returns
		// to the page beneath the feedback fragment.
		imm.hideSoftInputFromWindow(FeedBackFragment.getFeedbackEdit(fragment).getWindowToken(), 0);
		FeedBackFragment.getFrgm(fragment).popBackStack();
	}
}
