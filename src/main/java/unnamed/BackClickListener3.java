package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.SexFragment;

/**
 * Back button of the sex step: returns to the previous screen.
 */
public class BackClickListener3 implements View.OnClickListener {

	private SexFragment fragment;

	public BackClickListener3(SexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.frgm.popBackStack();
	}
}
