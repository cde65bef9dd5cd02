/*
 * The list's adapter supplies the YangshengItem at the tapped position, and only its id is used.
 * showDetail is package-visible and takes any SuperFragment, so other listeners in this package
 * can open an article the same way.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dornemex.bean.YangshengItem;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.SuperFragment;
import com.dornemex.chenzao.fragment.YangShengFragment;
import com.dornemex.chenzao.fragment.YangshengDetailFragment;

/**
 * A tapped article opens its detail over the list, in the main screen's content_layout; back
 * returns to the list.
 */
public class YangShengItemClickListener implements AdapterView.OnItemClickListener {

	private YangShengFragment fragment;

	public YangShengItemClickListener(YangShengFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Going through parent.getAdapter() keeps the position right even when the list wraps its
		// adapter for header views.
		YangshengItem item = (YangshengItem) parent.getAdapter().getItem(position);
		showDetail(fragment, item.id);
	}

	/**
	 * Opens the detail of article newsId over the given fragment, which back shows again.
	 */
	static void showDetail(SuperFragment fragment, String newsId) {
		YangshengDetailFragment detailFragment = new YangshengDetailFragment();
		Bundle args = new Bundle();
		// Passed in the arguments bundle, so the id survives the fragment being recreated.
		args.putString("news_id", newsId);
		detailFragment.setArguments(args);
		FragmentSlideIn.show(fragment, R.id.content_layout, detailFragment, "yangsheng_detail");
	}
}
