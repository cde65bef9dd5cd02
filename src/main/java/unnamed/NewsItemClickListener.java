/*
 * Reads the clicked article back from the adapter by position and shows its title and description
 * in a dialog that has a single confirm button.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dornemex.bean.YangshengItem;
import com.dornemex.chenzao.AlarmActivity;

/**
 * An article of the morning page's list: shows its title and description.
 */
public class NewsItemClickListener implements AdapterView.OnItemClickListener {

	private AlarmActivity activity;

	public NewsItemClickListener(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		YangshengItem item = (YangshengItem) parent.getItemAtPosition(position);
		// A null listener on the positive button means that clicking it only dismisses the dialog.
		new AlertDialog.Builder(activity).setTitle(item.title).setMessage(item.description)
				.setPositiveButton("确定", null).show();
	}
}
