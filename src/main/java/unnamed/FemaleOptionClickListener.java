package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.SexFragment;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * Chooses "女": shown in the hint and stored as user_sex. While the step's next button shows
 * (the first pass through the personal data), the choice also moves on to the height step.
 */
public class FemaleOptionClickListener implements View.OnClickListener {

	private SexFragment fragment;

	public FemaleOptionClickListener(SexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SexFragment.getSexHint(fragment).setText("女");
		SharedPreferenceUtil.putInfoString(fragment.context, "user_sex", "女");
		if (SexFragment.getNextButton(fragment).getVisibility() == View.VISIBLE) {
			SexFragment.showBodyHeightFragment(fragment);
		}
	}
}
