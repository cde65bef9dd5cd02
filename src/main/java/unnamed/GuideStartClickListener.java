package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.chenzao.MainActivity;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.SplashActivity;

/**
 * The start button on the guide's last page: opens the main screen and closes the guide.
 */
public class GuideStartClickListener implements View.OnClickListener {

	private SplashActivity activity;

	public GuideStartClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("is_from_splash", true);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
		activity.finish();
	}
}
