/*
 * Opens AlarmActivity for the alarm being edited, to preview that page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.chenzao.AlarmActivity;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.AlarmSettingFragment;

/**
 * 预览: opens the morning page as it will show when the alarm is dismissed.
 */
public class AlarmPreviewClickListener implements View.OnClickListener {

	private AlarmSettingFragment fragment;

	public AlarmPreviewClickListener(AlarmSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, AlarmActivity.class);
		// The alarm id lets AlarmActivity show this alarm's page.
		intent.putExtra("id", AlarmSettingFragment.getAlarmId(fragment));
		fragment.startActivity(intent);
		// Must follow startActivity to apply to this transition.
		fragment.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
