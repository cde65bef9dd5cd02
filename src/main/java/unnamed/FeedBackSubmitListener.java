/*
 * Click listener that trims the typed feedback and, if anything is left, posts it through
 * CommonController as the single form field "content".
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dornemex.bean.FeedBackResp;
import com.dornemex.chenzao.fragment.more.FeedBackFragment;
import com.dornemex.util.ChenzaoApi;
import com.dornemex.util.SharedPreferenceUtil;
import com.velvolix.chenzao.controller.CommonController;

import java.util.HashMap;
import java.util.Map;

/**
 * The feedback page's title button: posts the typed text to /Feedback (with the user's id when
 * logged in); the reply goes to the page's feedBackHandler. An empty text is refused.
 */
public class FeedBackSubmitListener implements View.OnClickListener {

	private FeedBackFragment fragment;

	public FeedBackSubmitListener(FeedBackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Context context = FeedBackFragment.readContext(fragment);
		// Trimming first means text made only of spaces counts as empty and is refused.
		String content = FeedBackFragment.getFeedbackEdit(fragment).getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(context, "内容不能为空", Toast.LENGTH_SHORT).show();
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("content", content);
			String url = ChenzaoApi.FEEDBACK;
			// The user id is appended as a path segment only when logged in, e.g. FEEDBACK +
			// "/uid/42". Otherwise the post goes to the bare FEEDBACK address with no id.
			if (SharedPreferenceUtil.isLogin(context)) {
				url += "/uid/" + SharedPreferenceUtil.getInfoString(context, "user_id");
			}
			CommonController.getInstance().post(url, map, context, fragment.feedBackHandler,
					FeedBackResp.class);
		}
	}
}
