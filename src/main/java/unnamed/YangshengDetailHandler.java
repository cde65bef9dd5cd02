/*
 * Fills the detail screen when the article request answers. The NewsDetaiResp in msg.obj is stored
 * on the fragment before anything is drawn, because the favourite and share listeners later read
 * fragment.newsDetail. Title, author and date go into the views the fragment's accessors return,
 * and the picture goes into the view from getShareIcon. The body is looked up by id in the
 * fragment's view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import com.dornemex.bean.NewsDetaiResp;
import com.dornemex.bean.NewsDetail;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.YangshengDetailFragment;

/**
 * Reply to /Healthinfo/detail: keeps the article on the fragment for favourites and sharing, and
 * shows its title, author, date, picture and content.
 */
public class YangshengDetailHandler extends Handler {

	private YangshengDetailFragment fragment;

	public YangshengDetailHandler(YangshengDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a NewsDetaiResp; any other object makes this cast throw, and nothing is
		// stored or drawn.
		fragment.newsDetail = (NewsDetaiResp) msg.obj;
		NewsDetail detail = fragment.newsDetail.detail;
		YangshengDetailFragment.getTitleView(fragment).setText(detail.title);
		YangshengDetailFragment.getAuthorView(fragment).setText(detail.author);
		YangshengDetailFragment.getDateView(fragment).setText(detail.createtime);
		// The body is rendered through Html.fromHtml, so markup in content appears as styled text
		// and not as literal tags.
		fragment.imageLoader.displayImage(detail.pic, YangshengDetailFragment.getShareIcon(fragment),
				YangshengDetailFragment.getImageOptions(fragment));
		((TextView) fragment.getView().findViewById(R.id.news_content)).setText(Html.fromHtml(detail.content));
	}
}
