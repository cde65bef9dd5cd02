/*
 * Opens the settings screen in content_layout through FragmentSlideIn.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.AlarmFragment;
import com.dornemex.chenzao.fragment.AlarmSettingFragment;

/**
 * The alarm icon of the alarm page: opens the alarm settings over it; back returns to it.
 */
public class AlarmSettingClickListener implements View.OnClickListener {

	private AlarmFragment fragment;

	public AlarmSettingClickListener(AlarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Each tap creates a new settings fragment under the tag "alarmsetting".
		FragmentSlideIn.show(fragment, R.id.content_layout, new AlarmSettingFragment(), "alarmsetting");
	}
}
