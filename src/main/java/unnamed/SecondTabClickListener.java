/*
 * Bottom-tab listener for the health page, with tag "yangsheng" and index 2. Page creation and
 * switching come from BottomTabClickListener.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dornemex.chenzao.MainActivity;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.YangShengFragment;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * Health tab: shows the health articles over home (popping any other tab first), clears the
 * new-articles mark and records the time of this visit as old_time for the next check.
 */
public class SecondTabClickListener extends BottomTabClickListener {

	public SecondTabClickListener(MainActivity activity) {
		super(activity, "yangsheng", 2);
	}

	@Override
	protected Fragment newPage() {
		return new YangShengFragment();
	}

	@Override
	public void onClick(View v) {
		activity.findViewById(R.id.yangsheng_icon_flag).setVisibility(View.GONE);
		// Stored in whole seconds as a string, so 12345678 ms becomes "12345". Both writes happen
		// before super.onClick switches the page.
		SharedPreferenceUtil.putInfoString(activity, "old_time",
				String.valueOf(System.currentTimeMillis() / 1000));
		super.onClick(v);
	}
}
