/*
 * A click handler that starts CommitInfoActivity from the fragment's host activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dornemex.chenzao.CommitInfoActivity;
import com.dornemex.chenzao.fragment.MoreFragment;

/**
 * Publish row: opens the merchant information form (CommitInfoActivity) with no merchant in its
 * extras, so every input starts empty.
 */
public class PublishMenuClickListener implements View.OnClickListener {

	private MoreFragment fragment;

	public PublishMenuClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), CommitInfoActivity.class);
		// An empty Bundle still gives the intent an extras bundle, so getExtras() in the started
		// screen returns an empty bundle rather than null.
		intent.putExtras(new Bundle());
		fragment.startActivity(intent);
	}
}
