/*
 * Pops the fragment manager's back stack, taking the settings screen off the top.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.AlarmSettingFragment;

/**
 * Back button of the alarm settings: returns to the alarm page.
 */
public class AlarmSettingBackClickListener implements View.OnClickListener {

	private AlarmSettingFragment fragment;

	public AlarmSettingBackClickListener(AlarmSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.frgm.popBackStack();
	}
}
