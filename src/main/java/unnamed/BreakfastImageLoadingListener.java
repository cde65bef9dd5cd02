/*
 * Image loading callback for the breakfast detail picture. Only the completion callback is
 * overridden, so a failed or cancelled load leaves the picture view's size unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.dornemex.chenzao.BreakfastDetailActivity;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Once the picture has loaded, sizes it to the full width and the screen width minus 100 px high.
 */
public class BreakfastImageLoadingListener extends SimpleImageLoadingListener {

	private BreakfastDetailActivity activity;

	public BreakfastImageLoadingListener(BreakfastDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The height depends on the screen width; a 720 px wide screen gives a 620 px tall
		// picture. FILL_PARENT is the older name of MATCH_PARENT.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				BreakfastDetailActivity.getScreenWidth(activity) - 100);
		// The params are set on the activity's picture view, not on the view the callback
		// receives.
		BreakfastDetailActivity.getPicView(activity).setLayoutParams(params);
	}
}
