/*
 * The constructor fixes which check a handler serves: only one of apkUpdate and activity is set,
 * and handleMessage branches on apkUpdate being non-null. For the version check, the reply, its
 * info text and a fixed title are first stored on the ApkUpdate. The result is then either
 * reported at once or shown as a two-button dialog, and every report carries the same download
 * URL.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dornemex.bean.HasYangshengResp;
import com.dornemex.bean.UpdateResp;
import com.dornemex.chenzao.MainActivity;
import com.dornemex.chenzao.R;
import com.dornemex.util.ApkUpdate;

/**
 * Serves two checks. For ApkUpdate, the reply to /Api/checkversion: "no" reports
 * TYPE_NO_UPDATE to the update's click event at once; any other status shows the update dialog,
 * whose buttons report TYPE_CONFIRM or TYPE_CANCEL with the download URL. For MainActivity, the
 * reply to /Healthinfo/checkUpdate: "yes" (newer articles) shows the new-articles mark on the
 * health tab.
 */
public class UpdateHandler extends Handler {

	/**
	 * Event codes passed as the first argument of UpdateClickEvent.eventType.
	 */
	public static final int TYPE_NO_UPDATE = 0;
	public static final int TYPE_CONFIRM = 1;
	public static final int TYPE_CANCEL = 2;

	private ApkUpdate apkUpdate;
	private MainActivity activity;

	public UpdateHandler(ApkUpdate apkUpdate) {
		this.apkUpdate = apkUpdate;
	}

	public UpdateHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (apkUpdate != null) {
			handleUpdate((UpdateResp) msg.obj);
		} else {
			// Only reached by a handler built from MainActivity, so msg.obj must be a
			// HasYangshengResp.
			HasYangshengResp resp = (HasYangshengResp) msg.obj;
			if ("yes".equals(resp.status)) {
				activity.findViewById(R.id.yangsheng_icon_flag).setVisibility(View.VISIBLE);
			}
		}
	}

	private void handleUpdate(UpdateResp updateResp) {
		ApkUpdate.setUpdateResp(apkUpdate, updateResp);
		ApkUpdate.setUpdateMessage(apkUpdate, updateResp.info);
		ApkUpdate.setUpdateTitle(apkUpdate, "更新通知");
		final ApkUpdate.UpdateClickEvent clickEvent = ApkUpdate.getClickEvent(apkUpdate);
		// Held in a final local so the dialog's anonymous listeners can still use it after this
		// method returns.
		final String url = updateResp.url;
		// Only the exact status "no" skips the dialog; any other value, including an unknown one,
		// shows it.
		if (updateResp.status.equals("no")) {
			clickEvent.eventType(TYPE_NO_UPDATE, url);
		} else {
			try {
				Context context = ApkUpdate.getContext(apkUpdate);
				AlertDialog.Builder builder = new AlertDialog.Builder(context)
						.setTitle(ApkUpdate.getUpdateTitle(apkUpdate))
						.setMessage(ApkUpdate.getUpdateMessage(apkUpdate));
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						clickEvent.eventType(TYPE_CONFIRM, url);
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						clickEvent.eventType(TYPE_CANCEL, url);
					}
				});
				builder.create().show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
