/*
 * Pops the top entry of the fragment manager's back stack; the chosen level is not saved here.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.WorkLevelFragment;

/**
 * Back button of the work level step: returns to the previous screen.
 */
public class WorkLevelBackClickListener implements View.OnClickListener {

	private WorkLevelFragment fragment;

	public WorkLevelBackClickListener(WorkLevelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.frgm.popBackStack();
	}
}
