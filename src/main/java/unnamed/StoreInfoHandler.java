/*
 * Keeps the reply on the merchant screen first. It then turns each store, in reply order, into an
 * id/name entry and opens the popup with that list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.CategoryBean;
import com.dornemex.bean.MerchantStoreResp;
import com.dornemex.chenzao.MerchantActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the chain stores and builds the brand popup from them, led by the "0" entry for all
 * brands.
 */
public class StoreInfoHandler extends Handler {

	private MerchantActivity activity;

	public StoreInfoHandler(MerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		MerchantStoreResp resp = (MerchantStoreResp) msg.obj;
		MerchantActivity.setStoreResp(activity, resp);
		List<CategoryBean> beans = new ArrayList<CategoryBean>();
		// This fixed entry with id "0" always comes first, so the popup has at least one row even
		// when stores is empty.
		beans.add(new CategoryBean("0", "品牌"));
		for (int i = 0; i < resp.stores.size(); i++) {
			beans.add(new CategoryBean(resp.stores.get(i).id, resp.stores.get(i).name));
		}
		MerchantActivity.showBrandPopup(activity, beans);
	}
}
