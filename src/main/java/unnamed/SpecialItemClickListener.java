/*
 * Shared toggle for the six feature tiles. It edits the activity's tag list in place, and
 * SpecialHeaderClickListener later joins that list.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.chenzao.MerchantSpecialActivity;

import java.util.List;

/**
 * Ticks or unticks a feature tile: a shown checkmark is hidden and its label leaves the tag list,
 * otherwise the checkmark shows and the label is added.
 */
public class SpecialItemClickListener implements View.OnClickListener {

	private MerchantSpecialActivity activity;
	private ImageView image;
	private TextView labelView;

	public SpecialItemClickListener(MerchantSpecialActivity activity, ImageView image, TextView labelView) {
		this.activity = activity;
		this.image = image;
		this.labelView = labelView;
	}

	@Override
	public void onClick(View v) {
		String label = labelView.getText().toString();
		List<String> tags = MerchantSpecialActivity.getTagList(activity);
		// isShown is also false when any parent is hidden, not only when this image is. Removing
		// takes out the first matching label and adding appends, so the tags keep tick order.
		if (image.isShown()) {
			tags.remove(label);
			image.setVisibility(View.GONE);
		} else {
			image.setVisibility(View.VISIBLE);
			tags.add(label);
		}
	}
}
