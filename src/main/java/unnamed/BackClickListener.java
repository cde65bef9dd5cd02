package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A back button: closes its screen (the merchant list, the login screen).
 */
public class BackClickListener implements View.OnClickListener {

	private Activity activity;

	public BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
