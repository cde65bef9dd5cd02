package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.dornemex.bean.YangshengItem;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.YangShengFragment;
import com.dornemex.chenzao.fragment.YangshengDetailFragment;
import com.dornemex.util.AnimationUtil;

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
		YangshengItem item = (YangshengItem) parent.getAdapter().getItem(position);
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
