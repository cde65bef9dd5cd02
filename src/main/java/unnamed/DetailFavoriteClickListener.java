package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dornemex.chenzao.LoginActivity;
import com.dornemex.chenzao.MerchantDetailActivity;

/**
 * Favouriting needs a signed-in user: without one it opens the login screen, with one it
 * confirms.
 */
public class DetailFavoriteClickListener implements View.OnClickListener {

	private MerchantDetailActivity activity;

	public DetailFavoriteClickListener(MerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(MerchantDetailActivity.getUserId(activity))) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else {
			Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
		}
	}
}
