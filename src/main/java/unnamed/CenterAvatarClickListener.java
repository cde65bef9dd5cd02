/*
 * Handles taps on my center's avatar. Only a logged-in user whose stored user type is "chenzao"
 * gets the photo choice; for anyone else the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.MyCenterFragment;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * The avatar of my center: a user logged in with the app's own account may change it. The user's
 * id is kept for the upload URL and the camera/gallery choice opens.
 */
public class CenterAvatarClickListener implements View.OnClickListener {

	private MyCenterFragment fragment;

	public CenterAvatarClickListener(MyCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The && stops at a false login flag, so the user type is read only for a logged-in user.
		if (MyCenterFragment.getLoggedIn(fragment)
				&& SharedPreferenceUtil.getInfoString(fragment.context, "user_type").equals("chenzao")) {
			// The id is stored on the fragment before the choice opens, so it is already set when
			// the upload is built.
			MyCenterFragment.setUserId(fragment, SharedPreferenceUtil.getInfoString(fragment.context, "user_id"));
			fragment.startPhotoChoice();
		}
	}
}
