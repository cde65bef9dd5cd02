/*
 * Runs on the thread whose Looper it was created with and passes the message's obj, expected to be
 * a List of AppsItem, to the fragment's loadAppList.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.chenzao.fragment.MoreFragment;

import java.util.List;

/**
 * Reply to the app list request (/Api/apps): the list of AppsItem goes into the fragment's list.
 */
public class AppListHandler extends Handler {

	private MoreFragment fragment;

	public AppListHandler(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// This is a raw cast, so a message whose obj is not a List fails here with
		// ClassCastException.
		MoreFragment.loadAppList(fragment, (List) msg.obj);
	}
}
