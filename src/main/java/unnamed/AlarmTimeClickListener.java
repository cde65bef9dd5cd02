/*
 * Hands the tapped view and the fragment's context to the fragment's showTimePickerPopup, which
 * shows the picker.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.AlarmSettingFragment;

/**
 * The time row of the alarm settings: opens the hour and minute wheels.
 */
public class AlarmTimeClickListener implements View.OnClickListener {

	private AlarmSettingFragment fragment;

	public AlarmTimeClickListener(AlarmSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showTimePickerPopup(fragment.context, v);
	}
}
