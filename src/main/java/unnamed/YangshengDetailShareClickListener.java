/*
 * Builds a plain-text ACTION_SEND intent from the article kept on the detail fragment and opens
 * the system chooser titled 分享到, where the user picks the receiving app.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.bean.NewsDetail;
import com.dornemex.chenzao.fragment.YangshengDetailFragment;

/**
 * Share button of the article: offers its title and description to the apps that take text.
 */
public class YangshengDetailShareClickListener implements View.OnClickListener {

	private YangshengDetailFragment fragment;

	public YangshengDetailShareClickListener(YangshengDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Reads the reply YangshengDetailHandler stored. The subject is the title; the body is the
		// title, a newline, then the description.
		NewsDetail detail = fragment.newsDetail.detail;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, detail.title);
		intent.putExtra(Intent.EXTRA_TEXT, detail.title + "\n" + detail.description);
		fragment.startActivity(Intent.createChooser(intent, "分享到"));
	}
}
