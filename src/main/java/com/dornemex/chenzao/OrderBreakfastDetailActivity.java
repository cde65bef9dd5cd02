/*
 * Shows the breakfast items chosen on the menu screen as an order list with a running total.
 * onCreate() reads the chosen items, the merchant name and the merchant id from the intent. It
 * then copies the items into a second list used for totals, computes the total and attaches the
 * adapter. Outside classes read the lists and merchant fields through the static accessors and
 * call refreshTotal() after quantities change.
 */
package com.dornemex.chenzao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.bean.BreakfastItem;
import com.dornemex.util.ScreenManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.OrderBreakfastDetailBackClickListener;
import unnamed.DetailCartClickListener;
import unnamed.ChosenItemAdapter;

public class OrderBreakfastDetailActivity extends BaseActivity {
	
	private ImageView backButton;
	private TextView titleView;
	private ListView itemList;
	private TextView totalView;
	private List<BreakfastItem> choiceItems;
	private String merchantName;
	private String merchantId;
	private ChosenItemAdapter adapter;
	private List<BreakfastItem> selectedItems;

	
	public static List getChoiceItems(OrderBreakfastDetailActivity activity) {
		return activity.choiceItems;
	}
	public static List getSelectedItems(OrderBreakfastDetailActivity activity) {
		return activity.selectedItems;
	}
	public static String getMerchantName(OrderBreakfastDetailActivity activity) {
		return activity.merchantName;
	}
	public static String getMerchantId(OrderBreakfastDetailActivity activity) {
		return activity.merchantId;
	}
	

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenManager.getScreenManager().pushActivity(this);
		choiceItems = (List) (getIntent().getExtras())
				.get("choiceBreakfastItems");

		merchantName = (getIntent().getExtras())
				.getString("merchantname");

		merchantId = (getIntent().getExtras())
				.getString("MerchantId");

		// A new list holding the same item objects as choiceItems, so quantity changes made
		// through the adapter's list also change the total computed from this one; addItem() grows
		// only this list.
		selectedItems = new ArrayList<BreakfastItem>();
		for (int i = 0; i < choiceItems.size(); i++) {
			selectedItems.add(choiceItems.get(i));
		}

		// Runs before the adapter is attached and depends on totalView having been bound in
		// init().
		updateTotal();
		
		adapter = new ChosenItemAdapter(this, this, choiceItems);
		itemList.setAdapter(adapter);
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.order_breakfast_detail_layout);
	}

	@Override
	public void init() {
		backButton = (ImageView) findViewById(R.id.topbar_back_button);
		titleView = (TextView) findViewById(R.id.topbar_title);
		totalView = (TextView) findViewById(R.id.order_breakfast_money);
		titleView.setText("点餐单");
		backButton.setVisibility(View.VISIBLE);
		itemList = (ListView) findViewById(R.id.selected_item_listview);
		backButton.setOnClickListener(new OrderBreakfastDetailBackClickListener(this));
		findViewById(R.id.order_menu_layout).setOnClickListener(
				new DetailCartClickListener(this));
	}
	
	/**
	 * Static entry point for outside classes, since updateTotal() is private.
	 */
	public static void refreshTotal(OrderBreakfastDetailActivity activity) {
		activity.updateTotal();
	}

	private void updateTotal() {
		double total = 0;

		// Sums price times quantity parsed from strings, and an unparseable value throws. Two of
		// an item at "2.5" give 5.0, shown as "5.0" by the pattern below.
		for (int i = 0; i < selectedItems.size(); i++) {
			total = total
					+ Double.parseDouble(selectedItems.get(i).price)
					* Integer.parseInt(selectedItems.get(i).orderNum);
		}
		DecimalFormat df = new DecimalFormat("#####0.0");
		totalView.setText("合计:" + df.format(total) + "元");

	}
	
	// Adds the item unless one with the same id is already selected.
	public static void addItem(OrderBreakfastDetailActivity activity, BreakfastItem item) {
		boolean found = false;
		int i = 0;
		while (i < activity.selectedItems.size()) {
			// Matches by id only; on a match the stored object is kept and the argument is
			// ignored.
			if (activity.selectedItems.get(i).id.equals(item.id)) {
				found = true;
				break;
			}
			i++;
		}
		if (!found)
			activity.selectedItems.add(item);
	}
	
	protected void onResume() {
		super.onResume();
	}
	
	public void onBackPressed() {
		super.onBackPressed();
		ScreenManager.getScreenManager().popActivity(this);
	}

}
