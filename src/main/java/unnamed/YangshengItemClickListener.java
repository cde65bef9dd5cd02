package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.dornemex.bean.CollectionYangsheng;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.MyCollectionFragment;
import com.dornemex.chenzao.fragment.YangshengDetailFragment;
import com.dornemex.util.AnimationUtil;

/**
 * A tapped favourite article opens its detail over the favourites, in the main screen's
 * content_layout; back returns to them, and onHiddenChanged reloads the lists.
 */
public class YangshengItemClickListener implements AdapterView.OnItemClickListener {

	private MyCollectionFragment fragment;

	public YangshengItemClickListener(MyCollectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CollectionYangsheng item = (CollectionYangsheng) parent.getAdapter().getItem(position);
		YangshengDetailFragment detailFragment = new YangshengDetailFragment();
		Bundle args = new Bundle();
		args.putString("news_id", item.id);
		detailFragment.setArguments(args);
		FragmentTransaction transaction = fragment.frgm.beginTransaction();
		transaction.hide(fragment);
		AnimationUtil.startFragmentsAnimationWithRightInLeftOut(transaction);
		transaction.add(R.id.content_layout, detailFragment, "yangsheng_detail");
		transaction.addToBackStack("yangsheng_detail");
		transaction.commit();
	}
}
