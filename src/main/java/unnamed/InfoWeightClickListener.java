/*
 * Click handler for the weight row that slides a new BodyWeightFragment into the content frame,
 * with the personal data fragment it was built with as host.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.BodyWeightFragment;
import com.dornemex.chenzao.fragment.MyInfoFragment;

/**
 * Weight row of the personal data: opens BodyWeightFragment to change it.
 */
public class InfoWeightClickListener implements View.OnClickListener {

	private MyInfoFragment fragment;

	public InfoWeightClickListener(MyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A new BodyWeightFragment is built on every tap and shown under the tag
		// "BodyWeightFragment".
		FragmentSlideIn.show(fragment, R.id.contentFrame, new BodyWeightFragment(), "BodyWeightFragment");
	}
}
