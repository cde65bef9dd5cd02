/*
 * Click listener for the home tab. It sets the bottom buttons to state 1, then looks up the
 * fragment tagged "home". When home is missing or hidden, it pops all fragments except the bottom
 * one.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dornemex.chenzao.MainActivity;
import com.dornemex.util.CurrentBottomState;

/**
 * Home tab: marks it selected and, unless home is already showing, pops back down to home.
 */
public class FirstTabClickListener implements View.OnClickListener {

	private MainActivity activity;

	public FirstTabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CurrentBottomState.changeBottomButtonsState(activity, 1);
		Fragment home = MainActivity.fragmentManagerOf(activity).findFragmentByTag("home");
		if (home == null || !home.isVisible()) {
			activity.popAllFragmentsExceptTheBottomOne();
		}
	}
}
