/*
 * Click handler for the height row that slides a new BodyHeightFragment into the content frame,
 * with the personal data fragment it was built with as host.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.BodyHeightFragment;
import com.dornemex.chenzao.fragment.MyInfoFragment;

/**
 * Height row of the personal data: opens BodyHeightFragment to change it.
 */
public class InfoHeightClickListener implements View.OnClickListener {

	private MyInfoFragment fragment;

	public InfoHeightClickListener(MyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A new BodyHeightFragment is built on every tap and shown under the tag
		// "BodyHeightFragment".
		FragmentSlideIn.show(fragment, R.id.contentFrame, new BodyHeightFragment(), "BodyHeightFragment");
	}
}
