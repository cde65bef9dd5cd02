/*
 * Both paths end in requestSinaUser, which fetches the profile from the Weibo users/show endpoint
 * using the token and uid; CommonController parses it into a SinaUser. A new token is kept on the
 * fragment and through AccessTokenKeeper, so later taps can skip authorization while it stays
 * valid.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dornemex.bean.SinaUser;
import com.dornemex.chenzao.fragment.LoginFragment;
import com.dornemex.util.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.velvolix.chenzao.controller.CommonController;

/**
 * Weibo sign-in button of the login fragment: a stored token that is still valid is used at once;
 * otherwise Weibo authorization runs first and its token is stored. The Weibo profile then goes
 * to WeiboLoginHandler.
 */
public class WeiboLoginClickListener implements View.OnClickListener {

	private LoginFragment fragment;

	public WeiboLoginClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Oauth2AccessToken token = LoginFragment.getWeiboToken(fragment);
		if (token != null && token.isSessionValid()) {
			requestSinaUser(token);
		} else {
			LoginFragment.getWeiboAuth(fragment).anthorize(new WeiboAuthListener() {

				@Override
				public void onComplete(Bundle values) {
					Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(values);
					// A token parsed without a valid session is dropped silently; nothing is
					// stored or requested.
					if (newToken.isSessionValid()) {
						LoginFragment.setWeiboToken(fragment, newToken);
						AccessTokenKeeper.writeAccessToken(fragment.context, newToken);
						requestSinaUser(newToken);
					}
				}

				@Override
				public void onCancel() {
				}

				@Override
				public void onWeiboException(WeiboException e) {
					// SDK errors show their message in a short toast and end the sign-in.
					Toast.makeText(fragment.context, e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private void requestSinaUser(Oauth2AccessToken token) {
		// token and uid are added as query parameters with no further encoding.
		String url = "https://api.weibo.com/2/users/show.json?access_token=" + token.getToken()
				+ "&uid=" + token.getUid();
		CommonController.getInstance().get(url, fragment.context,
				LoginFragment.getWeiboLoginHandler(fragment), SinaUser.class);
	}
}
