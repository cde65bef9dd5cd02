/*
 * Turns the first selected breakfast into the BreakfastItem the detail screen takes and sends it
 * as the "breakfastItem" extra. The selection reply is held by the home fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.bean.BreakfastItem;
import com.dornemex.bean.SelectedBreakfast;
import com.dornemex.bean.SelectedBreakfastResp;
import com.dornemex.chenzao.BreakfastDetailActivity;
import com.dornemex.chenzao.fragment.HomeFragment;

/**
 * The recommended (推荐) tile: opens the first selected breakfast. Does nothing until the picks
 * have arrived.
 */
public class TuijianClickListener implements View.OnClickListener {

	private HomeFragment fragment;

	public TuijianClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SelectedBreakfastResp selected = HomeFragment.getSelectedBreakfast(fragment);
		if (selected == null) {
			return;
		}
		// Precondition: selectedBreakfast holds at least one entry whenever the reply is set.
		SelectedBreakfast breakfast = selected.selectedBreakfast.get(0);
		BreakfastItem breakfastItem = new BreakfastItem();
		breakfastItem.id = breakfast.id;
		breakfastItem.name = breakfast.name;
		breakfastItem.price = breakfast.price;
		breakfastItem.pic = breakfast.pic;
		breakfastItem.energy = breakfast.energy;
		breakfastItem.weight = breakfast.weight;
		breakfastItem.health_level = breakfast.health_level;
		// Field names differ between the two beans: good_nums feeds nums, and merchantName feeds
		// parentName.
		breakfastItem.nums = breakfast.good_nums;
		breakfastItem.merchant = breakfast.merchant;
		breakfastItem.chainid = breakfast.chainid;
		breakfastItem.parentName = breakfast.merchantName;
		Intent intent = new Intent(fragment.activity, BreakfastDetailActivity.class);
		// Sent as an intent extra, so BreakfastItem must be Serializable or Parcelable.
		intent.putExtra("breakfastItem", breakfastItem);
		fragment.startActivity(intent);
	}
}
