/*
 * Click listener on the detailed-address field. It switches the field to plain text input on every
 * tap, and uses the activity's first-open flag so that focus and the keyboard are requested only
 * once.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dornemex.chenzao.EditAddressActivity;

/**
 * The detailed-address field starts with no keyboard. The first tap makes it take input, focuses
 * it and opens the keyboard.
 */
public class EditAddressInputClickListener implements View.OnClickListener {

	private EditAddressActivity activity;

	public EditAddressInputClickListener(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditText input = EditAddressActivity.getRegionInput(activity);
		// This runs on every tap; after the first tap the type is already plain text.
		input.setInputType(InputType.TYPE_CLASS_TEXT);
		if (EditAddressActivity.isFirstOpen(activity)) {
			input.requestFocus();
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
			// Clearing the flag stops later taps from requesting focus and the keyboard again.
			EditAddressActivity.markNotFirstOpen(activity);
		}
	}
}
