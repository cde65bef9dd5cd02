package unnamed;

import android.view.View;

import com.dornemex.chenzao.RegisterActivity;

/**
 * Back button of RegisterActivity: closes it.
 */
public class RegisterBackClickListener2 implements View.OnClickListener {

	private RegisterActivity activity;

	public RegisterBackClickListener2(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
