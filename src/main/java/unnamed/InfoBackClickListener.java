/*
 * Click listener that pops the personal-data page, then each data step by back-stack name,
 * inclusive, from the last step to the first.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dornemex.chenzao.fragment.MyInfoFragment;

/**
 * Back button of the personal data: leaves it, together with any data steps still on the back
 * stack beneath it (a name not on the stack is skipped), back to my center.
 */
public class InfoBackClickListener implements View.OnClickListener {

	private MyInfoFragment fragment;

	public InfoBackClickListener(MyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentManager frgm = fragment.frgm;
		frgm.popBackStack();
		// POP_BACK_STACK_INCLUSIVE removes the named entry and every entry above it, so popping in
		// this order clears later steps first.
		frgm.popBackStack("WorkLevelFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
		frgm.popBackStack("BodyWeightFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
		frgm.popBackStack("BirthdayFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
		frgm.popBackStack("BodyHeightFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
		frgm.popBackStack("SexFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}
}
