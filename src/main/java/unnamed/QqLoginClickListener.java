/*
 * Starts QQ sign-in from the login fragment. It creates the Tencent client lazily and stores it in
 * the fragment for later taps. Whichever branch runs, the profile fetch goes through
 * LoginFragment.requestQqUserInfo.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dornemex.chenzao.fragment.LoginFragment;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ sign-in: with a valid QQ session the profile is requested at once; otherwise QQ login runs
 * first, and on success its access token is kept and the profile requested.
 */
public class QqLoginClickListener implements View.OnClickListener {

	private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

	private LoginFragment fragment;

	public QqLoginClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Tencent tencent = LoginFragment.getTencent(fragment);
		// The client is created once and cached in the fragment, so later taps reuse the same
		// client and its session.
		if (tencent == null) {
			tencent = Tencent.createInstance(QQ_APP_ID, fragment.activity.getApplicationContext());
			LoginFragment.setTencent(fragment, tencent);
		}
		if (tencent.isSessionValid()) {
			LoginFragment.requestQqUserInfo(fragment);
		} else {
			// The anonymous listener below decides what follows once the QQ login UI returns.
			tencent.login(fragment.activity, "all", new IUiListener() {

				@Override
				public void onComplete(Object response) {
					// The token is stored first; then the profile is requested through the same
					// call that the valid-session branch makes.
					LoginFragment.setToken(fragment, ((JSONObject) response).optString("access_token"));
					LoginFragment.requestQqUserInfo(fragment);
				}

				@Override
				public void onError(UiError error) {
					Toast.makeText(fragment.context, error.errorMessage, Toast.LENGTH_SHORT).show();
				}

				// A cancelled login does nothing: no message and no change of state.
				@Override
				public void onCancel() {
				}
			});
		}
	}
}
