/*
 * Builds an ACTION_SEND intent with a subject and a message that embeds the app_name string
 * resource. It is wrapped in a chooser, so the user picks the target app on every share.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.MoreFragment;

/**
 * Share: a plain text recommending the app, through the system's share chooser.
 */
public class ShareClickListener implements View.OnClickListener {

	private MoreFragment fragment;

	public ShareClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		intent.putExtra(Intent.EXTRA_TEXT, "我在用「" + fragment.getString(R.string.app_name)
				+ "」，早餐吃得好，一起来试试吧！");
		fragment.startActivity(Intent.createChooser(intent, "分享"));
	}
}
