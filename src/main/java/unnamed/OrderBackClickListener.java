/*
 * Pops the fragment's back stack through its frgm manager, returning to the screen that was shown
 * before the orders fragment.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.MyOrderFragment;

public class OrderBackClickListener implements View.OnClickListener {

	private MyOrderFragment fragment;

	public OrderBackClickListener(MyOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.frgm.popBackStack();
	}
}
