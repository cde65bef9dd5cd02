/*
 * Turns a tap on a favourite row into the same detail screen a tap in the article list opens, by
 * passing the favourite's id to YangShengItemClickListener.showDetail.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dornemex.bean.CollectionYangsheng;
import com.dornemex.chenzao.fragment.MyCollectionFragment;

/**
 * A tapped favourite article opens its detail over the favourites, in the main screen's
 * content_layout; back returns to them, and onHiddenChanged reloads the lists.
 */
public class YangshengCollectionItemClickListener implements AdapterView.OnItemClickListener {

	private MyCollectionFragment fragment;

	public YangshengCollectionItemClickListener(MyCollectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the row from the list's own adapter by position. That adapter holds
		// CollectionYangsheng items, so the cast matches.
		CollectionYangsheng item = (CollectionYangsheng) parent.getAdapter().getItem(position);
		YangShengItemClickListener.showDetail(fragment, item.id);
	}
}
