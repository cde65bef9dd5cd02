/*
 * The stored user_sex is exactly the hint's current text. Whatever the sex step last put into the
 * hint is what gets saved before the height step is shown.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.SexFragment;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * Next button of the sex step: stores the sex shown in the hint and moves on to the height step.
 */
public class SexNextClickListener implements View.OnClickListener {

	private SexFragment fragment;

	public SexNextClickListener(SexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SharedPreferenceUtil.putInfoString(fragment.context, "user_sex",
				SexFragment.getSexHint(fragment).getText().toString());
		SexFragment.showBodyHeightFragment(fragment);
	}
}
