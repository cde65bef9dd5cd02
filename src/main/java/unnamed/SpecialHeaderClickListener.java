/*
 * Reads the tag list that SpecialItemClickListener edits, so the returned order is the order in
 * which tiles were ticked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.chenzao.MerchantSpecialActivity;
import com.dornemex.chenzao.R;

import java.util.List;

/**
 * Confirms the ticked features: returns them in ticking order, each followed by a space, under
 * "selectedString" with result code 20.
 */
public class SpecialHeaderClickListener implements View.OnClickListener {

	private MerchantSpecialActivity activity;

	public SpecialHeaderClickListener(MerchantSpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<String> tags = MerchantSpecialActivity.getTagList(activity);
		String selectedString = "";
		// Each tag gets a trailing space, so ["a", "b"] gives "a b ". An empty list gives an empty
		// string, which is still returned with code 20.
		for (int i = 0; i < tags.size(); i++) {
			selectedString += tags.get(i) + " ";
		}
		Intent data = new Intent();
		data.putExtra("selectedString", selectedString);
		activity.setResult(20, data);
		activity.finish();
		// The transition is overridden right after finish, so the closing uses the zoom
		// animations.
		activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
	}
}
