/*
 * Shows each type string unchanged and leaves the selection highlight to PopupItemAdapter.
 */
package unnamed;

import android.content.Context;

import com.dornemex.chenzao.EditAddressActivity;

import java.util.List;

/**
 * The place types (写字楼, 小区); the selected one is highlighted.
 */
public class TypeAdapter extends PopupItemAdapter<String> {

	public TypeAdapter(EditAddressActivity activity, Context context, List<String> types) {
		super(context, types);
	}

	/**
	 * A public name for the base class's setSelectedPosition that takes the same index.
	 */
	public void setSelectedIndex(int selectedIndex) {
		setSelectedPosition(selectedIndex);
	}

	@Override
	protected String getText(String type) {
		return type;
	}
}
