/*
 * Runs when the merchant-detail reply arrives in msg.obj. It first stores the reply on the
 * activity, where the map, order and share listeners later read it through getDetailResp. It then
 * writes the merchant's fields into the detail texts and computes the distance from the position
 * kept on UILApplication. Last, it appends a flattened list of category headers and breakfasts to
 * the activity's list and binds that list to a new BreakfastItemAdapter.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.dornemex.bean.BreakfastItem;
import com.dornemex.bean.MerchantDetail;
import com.dornemex.bean.MerchantDetailResp;
import com.dornemex.chenzao.MerchantDetailActivity;
import com.dornemex.chenzao.UILApplication;

import java.util.List;

/**
 * Receives the merchant detail: fills the texts and lists the breakfasts, each category as a
 * header row (carrying parentId) followed by its breakfasts.
 */
public class DetailLoadHandler extends Handler {

	private MerchantDetailActivity activity;

	public DetailLoadHandler(MerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		MerchantDetailResp resp = (MerchantDetailResp) msg.obj;
		MerchantDetailActivity.setDetailResp(activity, resp);
		MerchantDetail detail = resp.detail;

		MerchantDetailActivity.getNameText(activity).setText(detail.name);
		MerchantDetailActivity.getAddressText(activity).setText(detail.address);
		// An empty or null tel shows a fixed placeholder instead of a blank field.
		if (TextUtils.isEmpty(detail.tel)) {
			MerchantDetailActivity.getPhoneText(activity).setText("无");
		} else {
			MerchantDetailActivity.getPhoneText(activity).setText(detail.tel);
		}
		MerchantDetailActivity.getHoursText(activity).setText("营业时间:" + detail.worktime);
		MerchantDetailActivity.getPriceText(activity).setText("人均: ￥" + detail.cost + "元");
		MerchantDetailActivity.getRatingText(activity).setText("评分: " + detail.score);
		// comments is placed inside the brackets as it stands, e.g. "12" gives 用户点评(12). Empty or
		// null shows the no-comment text instead.
		if (TextUtils.isEmpty(detail.comments)) {
			MerchantDetailActivity.getCommentText(activity).setText("暂无用户评论");
		} else {
			MerchantDetailActivity.getCommentText(activity).setText("用户点评(" + detail.comments + ")");
		}
		// Straight-line distance from the app's position to the merchant.
		UILApplication app = (UILApplication) activity.getApplication();
		float[] results = new float[1];
		// latitude and longitude arrive as strings, and Double.parseDouble throws on null or
		// non-numeric text. The distance in metres lands in results[0].
		Location.distanceBetween(app.curLat, app.curLng, Double.parseDouble(detail.latitude),
				Double.parseDouble(detail.longitude), results);
		// Under 1000 m the distance shows as whole metres, e.g. 734.6 gives "735m". From 1000 m it
		// shows as kilometres with one decimal, e.g. 1523 gives "1.5km".
		if (results[0] < 1000) {
			MerchantDetailActivity.getDistanceText(activity).setText(Math.round(results[0]) + "m");
		} else {
			MerchantDetailActivity.getDistanceText(activity).setText(
					String.format("%.1fkm", results[0] / 1000));
		}

		List<BreakfastItem> items = MerchantDetailActivity.getBreakfastItems(activity);
		// Each category adds one header item carrying only parentId and parentName, then its
		// breakfasts. For example, two categories of 3 and 2 breakfasts give 7 rows.
		// DetailItemClickListener relies on that parentId to ignore headers.
		for (int i = 0; i < resp.breakfast_categorys.size(); i++) {
			BreakfastItem header = new BreakfastItem();
			header.parentId = resp.breakfast_categorys.get(i).id;
			header.parentName = resp.breakfast_categorys.get(i).name;
			items.add(header);
			items.addAll(resp.breakfast_categorys.get(i).breakfast);
		}
		if (items.size() > 0) {
			BreakfastItemAdapter adapter = new BreakfastItemAdapter(activity, activity, items);
			MerchantDetailActivity.setBreakfastAdapter(activity, adapter);
			MerchantDetailActivity.getItemListView(activity).setAdapter(adapter);
			MerchantDetailActivity.getItemListView(activity).setVisibility(View.VISIBLE);
		} else {
			MerchantDetailActivity.getItemListView(activity).setVisibility(View.GONE);
		}
	}
}
