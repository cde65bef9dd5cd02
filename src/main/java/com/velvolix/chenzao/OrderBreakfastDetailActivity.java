/*
 * Shows the breakfast items passed in from the previous screen as an editable order list. The user
 * can raise or lower each quantity, sees a running total, and can hand the still-chosen items on
 * to PayPreviewActivity. The incoming list breakfasts backs the ListView adapter.
 * choiceBreakfastItems is a second list holding the same item objects, so a quantity written
 * through one list is seen through the other. Every plus or minus tap updates the item's orderNum,
 * adds the item to or drops it from choiceBreakfastItems, then recomputes the total in
 * calculatePrice. The activity registers itself with ScreenManager in onCreate and removes itself
 * on both back paths.
 */
package com.velvolix.chenzao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvolix.chenzao.bean.BreakfastItem;
import com.velvolix.chenzao.util.MentionUtil;
import com.dornemex.util.ScreenManager;
import com.dornemex.util.SharedPreferenceUtil;
import com.velvolix.chenzao.util.ViewHolder;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.dornemex.chenzao.BaseActivity;

public class OrderBreakfastDetailActivity extends BaseActivity {
	private ImageView ivBack;
	private ListView lvBreakfast;
	private TextView tvTop, tvSumPrice;
	/**
	 * The list received in the intent; it is also the adapter's backing list, so removing an entry
	 * here removes a row from the screen.
	 */
	private List<BreakfastItem> breakfasts;
	/**
	 * Items that will be sent on to payment; it starts as every received item and loses an item
	 * when that item's count reaches zero.
	 */
	private List<BreakfastItem> choiceBreakfastItems;
	private String merchantName, merchantId;
	private DataAdapterBreakfast dataAdapterBreakfast;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenManager.getScreenManager().pushActivity(this);
		// All three extras are read with the same keys that the finish-order button writes when it
		// forwards to PayPreviewActivity.
		breakfasts = (List<BreakfastItem>) this.getIntent().getExtras()
				.get("choiceBreakfastItems");
		merchantName = this.getIntent().getExtras().getString("merchantname");
		merchantId = this.getIntent().getExtras().getString("MerchantId");
		initData();
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.order_breakfast_detail_activity);

	}

	/**
	 * Copies the received items into choiceBreakfastItems, shows the starting total and binds the
	 * adapter. It uses lvBreakfast and tvSumPrice, so init() must already have found those views
	 * when this runs from onCreate.
	 */
	private void initData() {
		choiceBreakfastItems = new ArrayList<BreakfastItem>();
		for (int i = 0; i < breakfasts.size(); i++) {
			choiceBreakfastItems.add(breakfasts.get(i));
		}
		calculatePrice();
		dataAdapterBreakfast = new DataAdapterBreakfast(this,
				R.layout.order_breakfast_detail_item, breakfasts);
		lvBreakfast.setAdapter(dataAdapterBreakfast);
	}

	@Override
	public void init() {
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvTop = (TextView) findViewById(R.id.tvTop);
		tvSumPrice = (TextView) findViewById(R.id.tvSumPrice);

		tvTop.setText("点餐单");
		ivBack.setVisibility(View.VISIBLE);

		lvBreakfast = (ListView) findViewById(R.id.lvBreakfast);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ScreenManager.getScreenManager().popActivity(OrderBreakfastDetailActivity.this);
				finish();
			}
		});
		findViewById(R.id.tvFinishOrder).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Ordering needs a logged-in user and at least one chosen item; otherwise
						// the user is sent to LoginActivity or shown a toast.
						if (SharedPreferenceUtil
								.isLogin(OrderBreakfastDetailActivity.this)) {
							if (choiceBreakfastItems.size() > 0) {
								Intent intent = new Intent(
										OrderBreakfastDetailActivity.this,
										PayPreviewActivity.class);
								intent.putExtra("choiceBreakfastItems",
										(Serializable) choiceBreakfastItems);
								intent.putExtra("merchantname", merchantName);
								intent.putExtra("MerchantId", merchantId);
								startActivity(intent);
							} else {
								MentionUtil.showToast(
										OrderBreakfastDetailActivity.this,
										"您还没有预定任何早餐");
							}
						} else {
							OrderBreakfastDetailActivity.this
									.openActivity(LoginActivity.class);
						}

					}
				});
	}

	/**
	 * Sums price times orderNum over the chosen items. For example, prices "3.5" and "2" with
	 * counts "2" and "1" give 9.0, shown as "合计:9.0元"; the pattern always prints one decimal
	 * place. Every chosen item needs a numeric price and orderNum, since parseDouble and parseInt
	 * throw NumberFormatException otherwise, including on an empty count.
	 */
	private void calculatePrice() {
		double sumPrice = 0;
		for (int i = 0; i < choiceBreakfastItems.size(); i++) {
			sumPrice += Double.parseDouble(choiceBreakfastItems.get(i).price)
					* Integer.parseInt(choiceBreakfastItems.get(i).orderNum);
		}
		DecimalFormat df = new DecimalFormat("#####0.0");
		tvSumPrice.setText("合计:" + df.format(sumPrice) + "元");
	}

	class DataAdapterBreakfast extends ArrayAdapter<BreakfastItem> {
		int resourceId;
		LayoutInflater inflater;

		public DataAdapterBreakfast(Context context, int resourceId,
				List<BreakfastItem> objects) {
			super(context, resourceId, objects);
			this.resourceId = resourceId;
			inflater = getLayoutInflater();
		}

		/**
		 * Rows are recycled, so every call rebinds the texts and replaces both click listeners;
		 * the new listeners capture this row's position and item.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final BreakfastItem bean = getItem(position);

			if (convertView == null)
				convertView = inflater.inflate(resourceId, parent, false);

			TextView tvCategory = ViewHolder.get(convertView,
					R.id.tvCategory);
			TextView tvBreakfastPrice = ViewHolder.get(convertView,
					R.id.tvBreakfastPrice);
			final TextView tvOderNum = ViewHolder.get(convertView,
					R.id.tvOderNum);
			ImageView ivDec = ViewHolder.get(convertView,
					R.id.ivDec);
			ImageView ivAdd = ViewHolder.get(convertView,
					R.id.ivAdd);

			tvCategory.setText(bean.name);
			tvBreakfastPrice.setText("￥" + bean.price);
			// An item with no count shows 0, so the plus and minus handlers can always parse the
			// displayed text.
			if (TextUtils.isEmpty(bean.orderNum)) {
				tvOderNum.setText("0");
			} else {
				tvOderNum.setText(bean.orderNum);
			}
			ivDec.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The current count is read back from the row's text, not from the item, and
					// it never drops below 0.
					int orderNum = Integer.parseInt(tvOderNum.getText()
							.toString());
					if (orderNum > 0) {
						orderNum--;
					} else {
						orderNum = 0;
					}
					tvOderNum.setText(orderNum + "");
					breakfasts.get(position).orderNum = orderNum + "";
					// At zero the item leaves choiceBreakfastItems, an entry is also removed from
					// breakfasts, and the adapter is told to redraw because its list shrank. Any
					// other count makes sure the item is in choiceBreakfastItems.
					if (orderNum == 0) {
						for (int i = 0; i < choiceBreakfastItems.size(); i++) {
							if (choiceBreakfastItems.get(i).id.equals(bean.id)) {
								choiceBreakfastItems.remove(i);
								breakfasts.remove(i);
								notifyDataSetChanged();
								break;
							}
						}

					} else {
						addBreakfast(bean);
					}
					calculatePrice();
				}
			});
			ivAdd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int orderNum = Integer.parseInt(tvOderNum.getText()
							.toString());
					orderNum++;
					tvOderNum.setText(orderNum + "");
					breakfasts.get(position).orderNum = orderNum + "";
					addBreakfast(bean);
					calculatePrice();
				}
			});
			return convertView;
		}

	}

	/**
	 * Adds the item to choiceBreakfastItems unless an entry with the same id is already there, so
	 * repeated plus taps never duplicate it.
	 */
	private void addBreakfast(BreakfastItem bean) {
		boolean isHas = false;
		for (int i = 0; i < choiceBreakfastItems.size(); i++) {
			if (choiceBreakfastItems.get(i).id.equals(bean.id)) {
				isHas = true;
				break;
			} else {
				isHas = false;
			}
		}
		if (!isHas) {
			choiceBreakfastItems.add(bean);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Pops this screen from ScreenManager after the normal back handling, matching the push in
	 * onCreate, as the back icon does.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ScreenManager.getScreenManager().popActivity(this);
	}
}
