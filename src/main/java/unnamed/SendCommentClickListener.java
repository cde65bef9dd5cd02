/*
 * Checks the comment text and posts it to the merchant-comment endpoint through CommonController.
 * The reply is parsed as RegisterResp and delivered to the activity's handler.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dornemex.bean.RegisterResp;
import com.dornemex.chenzao.AddCommentActivity;
import com.dornemex.util.ChenzaoApi;
import com.velvolix.chenzao.controller.CommonController;

import java.util.Map;

/**
 * Sends the comment with the chosen score; an empty text is refused with a hint.
 */
public class SendCommentClickListener implements View.OnClickListener {

	private AddCommentActivity activity;

	public SendCommentClickListener(AddCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The trimmed text is stored on the activity first. A text of only spaces therefore counts
		// as empty, and the posted content never has surrounding whitespace.
		AddCommentActivity.setContent(activity,
				AddCommentActivity.getCommentInput(activity).getText().toString().trim());
		if (TextUtils.isEmpty(AddCommentActivity.getContent(activity))) {
			Toast.makeText(activity, "请多留下点痕迹吧", Toast.LENGTH_SHORT).show();
		} else {
			// The map belongs to the activity and is reused between taps. put overwrites each key,
			// so a resend carries only the latest values for these four fields.
			Map<String, String> params = AddCommentActivity.getParams(activity);
			params.put("mid", AddCommentActivity.getMerchantId(activity));
			params.put("uid", AddCommentActivity.getUserId(activity));
			params.put("content", AddCommentActivity.getContent(activity));
			params.put("score", AddCommentActivity.getCommentType(activity));
			CommonController.getInstance().post(ChenzaoApi.MERCHANTCOMMENT, params, activity,
					AddCommentActivity.getHandler(activity), RegisterResp.class);
		}
	}
}
