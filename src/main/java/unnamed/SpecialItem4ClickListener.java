package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.dornemex.chenzao.MerchantSpecialActivity;

import java.util.List;

/**
 * Ticks or unticks feature tile 4: a shown checkmark is hidden and its label leaves the tag list,
 * otherwise the checkmark shows and the label is added.
 */
public class SpecialItem4ClickListener implements View.OnClickListener {

	private MerchantSpecialActivity activity;

	public SpecialItem4ClickListener(MerchantSpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageView image = MerchantSpecialActivity.getImage4(activity);
		String label = MerchantSpecialActivity.getLabel4(activity).getText().toString();
		List<String> tags = MerchantSpecialActivity.getTagList(activity);
		if (image.isShown()) {
			tags.remove(label);
			image.setVisibility(View.GONE);
		} else {
			image.setVisibility(View.VISIBLE);
			tags.add(label);
		}
	}
}
