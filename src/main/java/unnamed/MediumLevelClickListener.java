/*
 * Click handler for the medium work level. It marks that choice with the icon and colour of the
 * user's sex, and sets the light and heavy controls back to unselected icons with black labels. It
 * then records the level on the fragment and in the preferences, so only one level looks chosen at
 * a time.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.WorkLevelFragment;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * Chooses the work level "中度": its icon and label take the colour of the user's sex, the other two
 * go back to their plain look, and the level is kept and stored as user_worklevel.
 */
public class MediumLevelClickListener implements View.OnClickListener {

	private WorkLevelFragment fragment;

	public MediumLevelClickListener(WorkLevelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Any sex value other than "男" gets the female icon and colour.
		if (WorkLevelFragment.getSex(fragment).equals("男")) {
			WorkLevelFragment.getMediumIcon(fragment).setImageResource(R.drawable.worklevel_medium_choose_male);
			WorkLevelFragment.getMediumLabel(fragment).setTextColor(fragment.getResources().getColor(R.color.male_bg));
		} else {
			WorkLevelFragment.getMediumIcon(fragment).setImageResource(R.drawable.worklevel_medium_choose_female);
			WorkLevelFragment.getMediumLabel(fragment).setTextColor(fragment.getResources().getColor(R.color.female_bg));
		}
		// Both other levels are reset on every tap, whichever of them was chosen before.
		WorkLevelFragment.getLightIcon(fragment).setImageResource(R.drawable.worklevel_light_male);
		WorkLevelFragment.getLightLabel(fragment).setTextColor(Color.BLACK);
		WorkLevelFragment.getHeavyIcon(fragment).setImageResource(R.drawable.worklevel_heavy_female);
		WorkLevelFragment.getHeavyLabel(fragment).setTextColor(Color.BLACK);
		// Kept on the fragment and stored as user_worklevel, so the screen's value and the stored
		// preference agree.
		WorkLevelFragment.setWorkLevel(fragment, "中度");
		SharedPreferenceUtil.putInfoString(fragment.context, "user_worklevel", "中度");
	}
}
