/*
 * Handles the BuildCellResp from the request started by EditAddressCityClickListener.
 * showBuildingPopup is called on every reply before the showing flag is consulted. The flag then
 * decides whether the popup opens or closes, so each tap on the area row toggles it. The shade
 * that EditAddressConfirmListener listens on is shown and hidden along with the popup.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.dornemex.bean.BuildCellResp;
import com.dornemex.chenzao.EditAddressActivity;
import com.dornemex.chenzao.R;

/**
 * Reply to /Address/sendable: builds the area popup and shows it with the shade below it, or
 * closes it when it is already open. Without both lists the merchant delivers nowhere.
 */
public class EditAddressSendableHandler extends Handler {

	private EditAddressActivity activity;

	public EditAddressSendableHandler(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		BuildCellResp resp = (BuildCellResp) msg.obj;
		if (resp.building != null && resp.cell != null) {
			EditAddressActivity.showBuildingPopup(activity, resp);
			if (EditAddressActivity.isPopupShowing(activity)) {
				EditAddressActivity.getPopupWindow(activity).dismiss();
				EditAddressActivity.setPopupShowing(activity, false);
				EditAddressActivity.getConfirmView(activity).setVisibility(View.GONE);
			} else {
				// The x offset is half the spare width, measured from building_text's left edge.
				// For example, a screen of 1080 and a popup of 800 give (1080 - 800) / 2 = 140.
				EditAddressActivity.getPopupWindow(activity).showAsDropDown(
						activity.findViewById(R.id.building_text),
						(EditAddressActivity.getScreenWidth(activity)
								- EditAddressActivity.getPopupWidth(activity)) / 2, 0);
				EditAddressActivity.setPopupShowing(activity, true);
				EditAddressActivity.getConfirmView(activity).setVisibility(View.VISIBLE);
			}
		} else {
			Toast.makeText(activity, "该商家暂时没有支持的地区", Toast.LENGTH_SHORT).show();
		}
	}
}
