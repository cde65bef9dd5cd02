/*
 * Expects msg.obj to be a SelectedBreakfastResp delivered for HomeFragment.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.SelectedBreakfastResp;
import com.dornemex.chenzao.fragment.HomeFragment;

/**
 * Reply to /Recipe/selected: keeps the picks for the tiles and shows the first selected recipe's
 * picture in the menu image.
 */
public class SelectedBreakfastHandler extends Handler {

	private HomeFragment fragment;

	public SelectedBreakfastHandler(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		SelectedBreakfastResp resp = (SelectedBreakfastResp) msg.obj;
		// The response is stored before the image loads, so the tiles can read it. selectedRecipe
		// must hold at least one entry, because get(0) throws on an empty list.
		HomeFragment.setSelectedBreakfast(fragment, resp);
		fragment.imageLoader.displayImage(resp.selectedRecipe.get(0).pic,
				HomeFragment.getMenuImage(fragment), HomeFragment.getDisplayOptions(fragment));
	}
}
