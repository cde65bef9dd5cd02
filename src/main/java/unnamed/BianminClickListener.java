/*
 * Opens the merchant list from the home fragment, with both brand extras set to empty strings.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.chenzao.MerchantActivity;
import com.dornemex.chenzao.fragment.HomeFragment;

/**
 * The convenience (便民) tile: opens the nearby breakfast merchants of every brand (empty
 * paizi_id and paizi_name).
 */
public class BianminClickListener implements View.OnClickListener {

	private HomeFragment fragment;

	public BianminClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, MerchantActivity.class);
		// The extras are always put, even when empty, so the merchant screen reads empty strings
		// from them rather than getting null for missing keys.
		intent.putExtra("paizi_id", "");
		intent.putExtra("paizi_name", "");
		fragment.startActivity(intent);
	}
}
