/*
 * A click handler that finishes RegisterActivity, so the screen below it in the task shows again.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.RegisterActivity;

/**
 * Back button of RegisterActivity: closes it.
 */
public class RegisterActivityBackClickListener implements View.OnClickListener {

	private RegisterActivity activity;

	public RegisterActivityBackClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
