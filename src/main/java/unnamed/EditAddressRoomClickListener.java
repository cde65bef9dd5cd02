/*
 * Click listener for the save button. It checks the form fields in screen order and stops at the
 * first gap with a toast. It then builds a GET URL with the values as path segments and sends it
 * through CommonController; EditAddressBuildHandler handles the reply.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dornemex.bean.BaseResp;
import com.dornemex.chenzao.EditAddressActivity;
import com.dornemex.util.ChenzaoApi;
import com.dornemex.util.Common;
import com.dornemex.util.SharedPreferenceUtil;
import com.velvolix.chenzao.controller.CommonController;

/**
 * Saves the new address (/Address/add) once the area is chosen and the detailed address, name and
 * an 11-digit phone number are filled in; each gap is named in a toast.
 */
public class EditAddressRoomClickListener implements View.OnClickListener {

	private EditAddressActivity activity;

	public EditAddressRoomClickListener(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String area = EditAddressActivity.getCityText(activity).getText().toString();
		// An area text that still contains the choose-area prompt is taken to mean no area was
		// picked.
		if (area.contains("选择区域")) {
			toast("请选择区域");
			return;
		}
		String detailAddress = EditAddressActivity.getRegionInput(activity).getText().toString().trim();
		if (TextUtils.isEmpty(detailAddress)) {
			toast("请填写详细地址");
			return;
		}
		String userName = EditAddressActivity.getBuildingInput(activity).getText().toString().trim();
		if (TextUtils.isEmpty(userName)) {
			toast("请填写姓名");
			return;
		}
		String userPhone = EditAddressActivity.getRoomInput(activity).getText().toString().trim();
		if (TextUtils.isEmpty(userPhone)) {
			toast("请填写电话");
			return;
		}
		// Only the length is checked here, so any 11 characters pass this step.
		if (userPhone.length() != 11) {
			toast("请输入正确手机号码");
			return;
		}
		String uid = SharedPreferenceUtil.getInfoString(activity, "user_id");
		// Free text (name, area, detailed address) goes through Common.encode before entering the
		// path. The phone and uid are inserted as they are, e.g.
		// .../realname/<encoded>/phone/13800138000/....
		String url = ChenzaoApi.ADDADDRESS + uid
				+ "/realname/" + Common.encode(userName)
				+ "/phone/" + userPhone
				+ "/building/" + Common.encode(area)
				+ "/address/" + Common.encode(detailAddress);
		CommonController.getInstance().get(url, activity,
				EditAddressActivity.getBuildHandler(activity), BaseResp.class);
	}

	private void toast(String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
