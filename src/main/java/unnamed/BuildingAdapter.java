/*
 * Popup list adapter over BuildItem. The generic PopupItemAdapter asks it for each row's text and
 * click listener, and it answers with the item's name and a listener bound to that item.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.dornemex.bean.BuildItem;
import com.dornemex.chenzao.EditAddressActivity;

import java.util.List;

/**
 * The merchant's delivery places of one type (offices or residential). Tapping one puts its name
 * in the area row and closes the popup.
 */
public class BuildingAdapter extends PopupItemAdapter<BuildItem> {

	private EditAddressActivity activity;

	public BuildingAdapter(EditAddressActivity activity, Context context, List<BuildItem> items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	protected String getText(BuildItem bean) {
		return bean.name;
	}

	@Override
	protected View.OnClickListener getClickListener(final BuildItem bean) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The name goes into the activity's city text view, and then the popup the
				// activity holds is dismissed.
				EditAddressActivity.getCityText(activity).setText(bean.name);
				EditAddressActivity.getPopupWindow(activity).dismiss();
			}
		};
	}
}
