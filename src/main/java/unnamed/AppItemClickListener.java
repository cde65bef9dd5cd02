/*
 * Opens a recommended app's link through the system view intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.dornemex.chenzao.fragment.MoreFragment;
import com.velvolix.chenzao.bean.AppsItem;

/**
 * A tap on a recommended app opens its download address.
 */
public class AppItemClickListener implements AdapterView.OnItemClickListener {

	private MoreFragment fragment;

	public AppItemClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the list's adapter, so it must be an AppsItem with a parseable url.
		AppsItem item = (AppsItem) parent.getItemAtPosition(position);
		// ACTION_VIEW lets the system choose the app for the link; if none can handle it,
		// startActivity throws ActivityNotFoundException.
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
	}
}
