/*
 * Passes each tap to the fragment's startPhotoChoice, which does the asking.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.AlarmSettingFragment;

/**
 * The background photo of the alarm settings: asks for a camera or gallery photo.
 */
public class AlarmPhotoClickListener implements View.OnClickListener {

	private AlarmSettingFragment fragment;

	public AlarmPhotoClickListener(AlarmSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startPhotoChoice();
	}
}
