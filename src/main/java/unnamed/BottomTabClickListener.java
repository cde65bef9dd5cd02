/*
 * Base for the main activity's bottom tab clicks. Each subclass supplies a tag, a tab number and
 * newPage, and a click replaces whatever page sits over home with a fresh page for that tab.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dornemex.chenzao.MainActivity;
import com.dornemex.chenzao.R;
import com.dornemex.util.CurrentBottomState;

/**
 * A bottom tab that shows its page over home: unless the page already shows, any other tab is
 * popped first, the page is added on the back stack under its tag and the tab is marked.
 */
public abstract class BottomTabClickListener implements View.OnClickListener {

	protected MainActivity activity;
	private String tag;
	private int tab;

	protected BottomTabClickListener(MainActivity activity, String tag, int tab) {
		this.activity = activity;
		this.tag = tag;
		this.tab = tab;
	}

	/**
	 * The tab's page, made when it is to be shown.
	 */
	protected abstract Fragment newPage();

	@Override
	public void onClick(View v) {
		FragmentManager fragmentManager = MainActivity.fragmentManagerOf(activity);
		Fragment current = fragmentManager.findFragmentByTag(tag);
		// Tapping the tab whose page already shows does nothing, so no duplicate page lands on the
		// back stack.
		if (current != null && current.isVisible()) {
			return;
		}
		// Popping first leaves only home underneath, so the back stack never holds two tab pages
		// at once.
		activity.popAllFragmentsExceptTheBottomOne();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Home is hidden rather than removed, so it keeps its state for when the back stack pops
		// back to it.
		transaction.hide(fragmentManager.findFragmentByTag("home"));
		transaction.add(R.id.content_layout, newPage(), tag);
		// Pressing back on the new page pops this entry, which shows home again.
		transaction.addToBackStack(tag);
		transaction.commit();
		// The fragments mark tabs while the transaction runs (home's onHiddenChanged marks 1), so
		// this tab is marked after it.
		fragmentManager.executePendingTransactions();
		CurrentBottomState.changeBottomButtonsState(activity, tab);
	}
}
