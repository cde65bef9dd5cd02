package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dornemex.chenzao.LoginActivity;
import com.dornemex.chenzao.OrderBreakfastDetailActivity;
import com.dornemex.chenzao.PayPreviewActivity;
import com.dornemex.util.SharedPreferenceUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Checkout: a logged-in user with items goes on to the order confirmation, a user who is not
 * logged in goes to the login screen.
 */
public class DetailCartClickListener implements View.OnClickListener {

	private OrderBreakfastDetailActivity activity;

	public DetailCartClickListener(OrderBreakfastDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (SharedPreferenceUtil.isLogin(activity)) {
			List selectedItems = OrderBreakfastDetailActivity.getSelectedItems(activity);
			if (selectedItems.size() > 0) {
				Intent intent = new Intent(activity, PayPreviewActivity.class);
				// The selection list is passed as Serializable, so the list object itself must be
				// serializable for the intent to carry it.
				intent.putExtra("choiceBreakfastItems", (Serializable) selectedItems);
				intent.putExtra("merchantname", OrderBreakfastDetailActivity.getMerchantName(activity));
				intent.putExtra("MerchantId", OrderBreakfastDetailActivity.getMerchantId(activity));
				activity.startActivity(intent);
			} else {
				Toast.makeText(activity, "您还没有预定任何早餐", Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	}
}
