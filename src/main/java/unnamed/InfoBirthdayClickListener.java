/*
 * Click handler for the birthday row that slides a new BirthdayFragment into the content frame,
 * with the personal data fragment it was built with as host.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.BirthdayFragment;
import com.dornemex.chenzao.fragment.MyInfoFragment;

/**
 * Birthday row of the personal data: opens BirthdayFragment to change it.
 */
public class InfoBirthdayClickListener implements View.OnClickListener {

	private MyInfoFragment fragment;

	public InfoBirthdayClickListener(MyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A new BirthdayFragment is built on every tap and shown under the tag "BirthdayFragment".
		FragmentSlideIn.show(fragment, R.id.contentFrame, new BirthdayFragment(), "BirthdayFragment");
	}
}
