/*
 * Both public constructors gather the same inputs from their screen and pass them to the private
 * one, which finishes the URL. run sends exactly one message whatever happens, so the screen
 * always hears back.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.dornemex.chenzao.UILApplication;
import com.dornemex.chenzao.UploadBreakfastPicActivity;
import com.dornemex.chenzao.UploadPicActivity;
import com.dornemex.util.ChenzaoApi;
import com.dornemex.util.Common;
import com.velvolix.chenzao.bean.UploadPicResp;
import com.velvolix.chenzao.dao.CommonDao;

/**
 * Uploads the screen's own picture with the typed description, off the main thread,
 * and hands the reply's status to the screen's handler as message 0 (STATE_ERROR when the upload
 * fails).
 */
public class UploadPicTask implements Runnable {

	private final Context context;
	private final Bitmap bitmap;
	private final String url;
	private final Handler handler;

	public UploadPicTask(UploadPicActivity activity) {
		this(activity, UploadPicActivity.getApp(activity), UploadPicActivity.getPhotoBitmap(activity),
				UploadPicActivity.getHandler(activity),
				ChenzaoApi.UPLOADMERCHANTPIC + "/uid/" + UploadPicActivity.getUserId(activity)
						+ "/mid/" + UploadPicActivity.getMerchantId(activity),
				UploadPicActivity.getInputText(activity).getText().toString());
	}

	public UploadPicTask(UploadBreakfastPicActivity activity) {
		this(activity, UploadBreakfastPicActivity.getApp(activity), UploadBreakfastPicActivity.getPhotoBitmap(activity),
				UploadBreakfastPicActivity.getHandler(activity),
				ChenzaoApi.UPLOADBREAKFASTPIC + "/uid/" + UploadBreakfastPicActivity.getUserId(activity)
						+ "/bid/" + UploadBreakfastPicActivity.getBreakfastId(activity),
				UploadBreakfastPicActivity.getInputText(activity).getText().toString());
	}

	private UploadPicTask(Context context, UILApplication app, Bitmap bitmap, Handler handler, String path, String desc) {
		this.context = context;
		this.bitmap = bitmap;
		this.handler = handler;
		// The description is trimmed and encoded before it becomes a path segment. The location is
		// taken from the app when the task is built, not when it runs. For example, " hi " ends up
		// as /desc/ followed by the encoded "hi".
		this.url = path + "/desc/" + Common.encode(desc.trim()) + "/lat/" + app.curLat + "/lon/" + app.curLng;
	}

	@Override
	public void run() {
		// Starts as the error status, so a null bitmap, a null reply or an exception all report
		// STATE_ERROR.
		String status = Common.STATE_ERROR;
		if (bitmap != null) {
			try {
				UploadPicResp resp = CommonDao.getUploadImageUrl(bitmap, url, context);
				if (resp != null) {
					status = resp.status;
				}
			} catch (Exception e) {
			}
		}
		// Message 0 carries the status string as obj; it goes from the worker thread to the
		// handler's own thread.
		handler.obtainMessage(0, status).sendToTarget();
	}
}
