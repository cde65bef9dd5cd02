package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dornemex.chenzao.MainActivity;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.YangShengFragment;
import com.dornemex.util.CurrentBottomState;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * Health tab: shows the health articles over home (popping any other tab first), clears the
 * new-articles mark and records the time of this visit as old_time for the next check.
 */
public class SecondTabClickListener implements View.OnClickListener {

	private MainActivity activity;

	public SecondTabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.findViewById(R.id.yangsheng_icon_flag).setVisibility(View.GONE);
		SharedPreferenceUtil.putInfoString(activity, "old_time",
				String.valueOf(System.currentTimeMillis() / 1000));
		FragmentManager fragmentManager = MainActivity.fragmentManagerOf(activity);
		Fragment current = fragmentManager.findFragmentByTag("yangsheng");
		if (current != null && current.isVisible()) {
			return;
		}
		activity.popAllFragmentsExceptTheBottomOne();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.hide(fragmentManager.findFragmentByTag("home"));
		transaction.add(R.id.content_layout, new YangShengFragment(), "yangsheng");
		transaction.addToBackStack("yangsheng");
		transaction.commit();
		// The fragments mark tabs while the transaction runs (home's onHiddenChanged marks 1), so
		// this tab is marked after it.
		fragmentManager.executePendingTransactions();
		CurrentBottomState.changeBottomButtonsState(activity, 2);
	}
}
