package unnamed;

import android.view.View;

import com.dornemex.chenzao.AddressListActivity;

public class AddressListBackClickListener implements View.OnClickListener {

	private AddressListActivity activity;

	public AddressListBackClickListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
