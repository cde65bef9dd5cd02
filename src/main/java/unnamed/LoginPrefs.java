/*
 * Static helpers that write login state to SharedPreferenceUtil: keepAccount records an account of
 * the app's own, logInWith records a third-party login. Both write user_type and user_name, so
 * whichever ran last decides those values.
 */
package unnamed;

import android.content.Context;

import com.dornemex.bean.RegisterResp;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * What the login and register replies keep in SharedPreferenceUtil.
 */
public class LoginPrefs {

	/**
	 * Remembers an account of the app's own (remember-password on): its name, nickname, password
	 * and id.
	 */
	public static void keepAccount(Context context, String name, String password, RegisterResp result) {
		// "chenzao" marks an own account, beside the "QQ" and "Sina" types written by logInWith.
		SharedPreferenceUtil.putInfoString(context, "user_type", "chenzao");
		SharedPreferenceUtil.putInfoBoolean(context, "is_rememberps", true);
		SharedPreferenceUtil.putInfoString(context, "user_name", name);
		SharedPreferenceUtil.putInfoString(context, "user_nickname", result.nickname);
		SharedPreferenceUtil.putInfoString(context, "user_password", password);
		// The numeric uid is stored as text.
		SharedPreferenceUtil.putInfoString(context, "user_id", result.uid + "");
	}

	/**
	 * Logs in with a QQ or Weibo profile (type "QQ" or "Sina"): its name is the user name and its
	 * picture the avatar.
	 */
	public static void logInWith(Context context, String type, String name, String picture) {
		// Only logInWith sets is_login; keepAccount leaves it as it was.
		SharedPreferenceUtil.putInfoBoolean(context, "is_login", true);
		SharedPreferenceUtil.putInfoString(context, "user_type", type);
		SharedPreferenceUtil.putInfoString(context, "user_name", name);
		SharedPreferenceUtil.putInfoString(context, "user_password", picture);
	}
}
