/*
 * Click handler for the sex row that slides a new SexFragment into the content frame, with the
 * personal data fragment it was built with as host.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.SexFragment;
import com.dornemex.chenzao.fragment.MyInfoFragment;

/**
 * Sex row of the personal data: opens SexFragment to change it.
 */
public class InfoSexClickListener implements View.OnClickListener {

	private MyInfoFragment fragment;

	public InfoSexClickListener(MyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A new SexFragment is built on every tap and shown under the tag "SexFragment".
		FragmentSlideIn.show(fragment, R.id.contentFrame, new SexFragment(), "SexFragment");
	}
}
