/*
 * Toggles the shown article in the detail fragment's collectionBean and keeps the fragment's
 * favorited flag and icon in step with it. Every click, in either direction, writes the whole bean
 * to mCache under collection_bean after the list has changed, so the stored favourites match the
 * ones in memory.
 */
package unnamed;

import android.view.View;

import com.dornemex.bean.CollectionYangsheng;
import com.dornemex.bean.NewsDetail;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.YangshengDetailFragment;

/**
 * Favourite button of the article: takes it out of the favourites when it is in, otherwise adds
 * it with its title, description and picture, and stores the favourites under "collection_bean".
 */
public class YangshengFavoriteClickListener implements View.OnClickListener {

	private YangshengDetailFragment fragment;

	public YangshengFavoriteClickListener(YangshengDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The same object from getCollectedItem is either removed or filled and added. List.remove
		// matches by equals, so removal only works if that object equals the one already in the
		// list.
		CollectionYangsheng collectedItem = YangshengDetailFragment.getCollectedItem(fragment);
		if (YangshengDetailFragment.isFavorited(fragment)) {
			fragment.collectionBean.collectionYangshengs.remove(collectedItem);
			YangshengDetailFragment.setFavorited(fragment, false);
			YangshengDetailFragment.getFavoriteIcon(fragment).setImageResource(R.drawable.yangsheng_nofavorite);
		} else {
			NewsDetail detail = fragment.newsDetail.detail;
			// The id comes from getNewsId and not from the reply. The other fields come from the
			// reply YangshengDetailHandler stored.
			collectedItem.id = YangshengDetailFragment.getNewsId(fragment);
			collectedItem.title = detail.title;
			collectedItem.description = detail.description;
			collectedItem.image_url = detail.pic;
			fragment.collectionBean.collectionYangshengs.add(collectedItem);
			YangshengDetailFragment.setFavorited(fragment, true);
			YangshengDetailFragment.getFavoriteIcon(fragment).setImageResource(R.drawable.yangsheng_favorited);
		}
		// Runs in both branches, so removing a favourite is persisted as well as adding one.
		fragment.mCache.put("collection_bean", fragment.collectionBean);
	}
}
