/*
 * The work level comes from the fragment; the other body data comes from shared preferences. The
 * request passes no handler, so the flag and level are stored and the next page is shown without
 * waiting for a reply.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.MyInfoFragment;
import com.dornemex.chenzao.fragment.WorkLevelFragment;
import com.dornemex.util.ChenzaoApi;
import com.dornemex.util.Common;
import com.dornemex.util.SharedPreferenceUtil;
import com.velvolix.chenzao.controller.CommonController;

/**
 * Next button of the work level step, the last one of the first pass: reports the stored body data
 * to /User/info, stores the work level, marks the first pass as done (is_first_click_my) and shows
 * the personal data.
 */
public class WorkLevelNextClickListener implements View.OnClickListener {

	private WorkLevelFragment fragment;

	public WorkLevelNextClickListener(WorkLevelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Context context = fragment.context;
		String level = WorkLevelFragment.getWorkLevel(fragment);
		// Anything but the exact stored "男", an empty value included, is sent as F.
		String gender = SharedPreferenceUtil.getInfoString(context, "user_sex").equals("男") ? "M" : "F";
		// Only the level is encoded; height, weight and birthday go into the path as stored, for
		// example /height/170/weight/60.
		String url = ChenzaoApi.USER_INFO + "/uuid/" + WorkLevelFragment.getDeviceId(fragment)
				+ "/work/" + Common.encode(level) + "/gender/" + gender
				+ "/height/" + SharedPreferenceUtil.getInfoString(context, "USER_HEIGHT")
				+ "/weight/" + SharedPreferenceUtil.getInfoString(context, "user_weight")
				+ "/birthday/" + SharedPreferenceUtil.getInfoString(context, "user_birthday");
		CommonController.getInstance().get(url, context);
		SharedPreferenceUtil.putInfoBoolean(context, "is_first_click_my", true);
		SharedPreferenceUtil.putInfoString(context, "user_worklevel", level);
		FragmentSlideIn.show(fragment, R.id.contentFrame, new MyInfoFragment(), "MyInfoFragment");
	}
}
