/*
 * Works with the activity's first-load flag. Every tap sets the input type to plain text, but
 * focus and the soft keyboard are requested only while the flag is set.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dornemex.chenzao.PayPreviewActivity;

/**
 * The remark field starts with no keyboard. The first tap makes it take input, focuses it and
 * opens the keyboard.
 */
public class SendTimeEditClickListener implements View.OnClickListener {

	private PayPreviewActivity activity;

	public SendTimeEditClickListener(PayPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditText edit = PayPreviewActivity.getSendTimeEdit(activity);
		edit.setInputType(InputType.TYPE_CLASS_TEXT);
		if (PayPreviewActivity.isFirstLoad(activity)) {
			edit.requestFocus();
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
			// Once the flag is cleared after the first tap, later taps leave focus and keyboard to
			// the EditText's normal handling.
			PayPreviewActivity.clearFirstLoad(activity);
		}
	}
}
