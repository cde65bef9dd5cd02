/*
 * Runs on the handler's looper thread once the ad request posts its reply, which must arrive in
 * msg.obj as an AdImageResp.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.velvolix.chenzao.bean.AdImageItem;
import com.velvolix.chenzao.bean.AdImageResp;
import com.dornemex.chenzao.SplashActivity;

/**
 * Reply to /Api/ads: when the server says to show an ad ("ad" is "1"), the first ad's image goes
 * into the splash image. The controller hands an empty reply (count 0) when the request fails.
 */
public class SplashHandler extends Handler {

	private SplashActivity activity;

	public SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		AdImageResp adImageResp = (AdImageResp) msg.obj;
		if ("1".equals(adImageResp.ad) && adImageResp.count > 0) {
			// The count check keeps next() off an empty map. Which entry comes first depends on
			// the map's own iteration order.
			AdImageItem adImageItem = adImageResp.list.values().iterator().next();
			SplashActivity.getImageLoader(activity).displayImage(adImageItem.imageUrl,
					SplashActivity.getAdImage(activity), SplashActivity.getLoadingListener(activity));
		}
	}
}
