package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dornemex.chenzao.MainActivity;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.AlarmFragment;
import com.dornemex.util.CurrentBottomState;

/**
 * Third ("cheerlf") tab: shows the wake-up alarm page over home, popping any other tab first.
 */
public class ThirdTabClickListener implements View.OnClickListener {

	private MainActivity activity;

	public ThirdTabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FragmentManager fragmentManager = MainActivity.fragmentManagerOf(activity);
		Fragment current = fragmentManager.findFragmentByTag("alarm");
		if (current != null && current.isVisible()) {
			return;
		}
		activity.popAllFragmentsExceptTheBottomOne();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.hide(fragmentManager.findFragmentByTag("home"));
		transaction.add(R.id.content_layout, new AlarmFragment(), "alarm");
		transaction.addToBackStack("alarm");
		transaction.commit();
		// The fragments mark tabs while the transaction runs (home's onHiddenChanged marks 1), so
		// this tab is marked after it.
		fragmentManager.executePendingTransactions();
		CurrentBottomState.changeBottomButtonsState(activity, 3);
	}
}
