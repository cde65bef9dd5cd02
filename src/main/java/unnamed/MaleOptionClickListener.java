/*
 * Click handler for a sex option. It shows the sex in the hint and stores it as user_sex. It moves
 * on to the height step only while the next button is visible.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.SexFragment;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * Chooses "男": shown in the hint and stored as user_sex. While the step's next button shows
 * (the first pass through the personal data), the choice also moves on to the height step.
 */
public class MaleOptionClickListener implements View.OnClickListener {

	private SexFragment fragment;
	private String sex;

	public MaleOptionClickListener(SexFragment fragment) {
		this(fragment, "男");
	}

	/**
	 * Lets a subclass pass a different sex value while keeping the same steps.
	 */
	protected MaleOptionClickListener(SexFragment fragment, String sex) {
		this.fragment = fragment;
		this.sex = sex;
	}

	@Override
	public void onClick(View v) {
		SexFragment.getSexHint(fragment).setText(sex);
		SharedPreferenceUtil.putInfoString(fragment.context, "user_sex", sex);
		// A visible next button marks the first pass. Otherwise the screen stays where it is after
		// the choice is stored.
		if (SexFragment.getNextButton(fragment).getVisibility() == View.VISIBLE) {
			SexFragment.showBodyHeightFragment(fragment);
		}
	}
}
