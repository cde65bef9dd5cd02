package unnamed;

import android.view.View;

import com.dornemex.chenzao.EditAddressActivity;

public class EditAddressBackListener implements View.OnClickListener {

	private EditAddressActivity activity;

	public EditAddressBackListener(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
