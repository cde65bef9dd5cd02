/*
 * All behaviour comes from BackClickListener; no result code is set here before the screen closes.
 */
package unnamed;

import com.dornemex.chenzao.RotaingActivity;

/**
 * Cancels: closes without handing anything back, so the caller keeps the picture it gave.
 */
public class RotaingResetListener extends BackClickListener {

	public RotaingResetListener(RotaingActivity activity) {
		super(activity);
	}
}
