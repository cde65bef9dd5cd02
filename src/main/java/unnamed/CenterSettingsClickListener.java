package unnamed;

import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.MoreFragment;
import com.dornemex.chenzao.fragment.MyCenterFragment;

/**
 * My center's settings entry: shows MoreFragment in place of my center, tagged "more" (the tag
 * MoreFragment finds itself by).
 */
public class CenterSettingsClickListener implements View.OnClickListener {

	private MyCenterFragment fragment;

	public CenterSettingsClickListener(MyCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentSlideIn.show(fragment, R.id.content_layout, new MoreFragment(), "more");
	}
}
