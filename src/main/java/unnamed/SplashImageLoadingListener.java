/*
 * Overrides only the completion callback, so start, failure and cancel keep the library listener's
 * empty defaults.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Fades the ad image in once it has loaded.
 */
public class SplashImageLoadingListener extends SimpleImageLoadingListener {

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap means nothing was decoded, so no fade runs.
		if (loadedImage != null) {
			FadeInBitmapDisplayer.animate((ImageView) view, 1000);
		}
	}
}
