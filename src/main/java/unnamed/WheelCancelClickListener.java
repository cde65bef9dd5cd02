/*
 * Dismisses the wheel popup and does nothing else, so no alarm record is read or written and the
 * time text stays unchanged.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.AlarmSettingFragment;

/**
 * Cancel of the time wheels: closes them and keeps the alarm as it was.
 */
public class WheelCancelClickListener implements View.OnClickListener {

	private AlarmSettingFragment fragment;

	public WheelCancelClickListener(AlarmSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AlarmSettingFragment.getWheelPopup(fragment).dismiss();
	}
}
