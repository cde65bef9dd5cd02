/*
 * Click handler for the work level row that slides a new WorkLevelFragment into the content frame,
 * with the personal data fragment it was built with as host.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.WorkLevelFragment;
import com.dornemex.chenzao.fragment.MyInfoFragment;

/**
 * Work level row of the personal data: opens WorkLevelFragment to change it.
 */
public class InfoWorkLevelClickListener implements View.OnClickListener {

	private MyInfoFragment fragment;

	public InfoWorkLevelClickListener(MyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A new WorkLevelFragment is built on every tap and shown under the tag
		// "WorkLevelFragment".
		FragmentSlideIn.show(fragment, R.id.contentFrame, new WorkLevelFragment(), "WorkLevelFragment");
	}
}
