/*
 * Base adapter for breakfast rows with minus and plus buttons. A subclass calls showCount while
 * building a row; it writes the item's count into the row and attaches click handlers that change
 * orderNum on the same BreakfastItem object the selection holds. Subclasses supply the selection
 * list, how an item joins it and how the total is redrawn. Every click ends with updateTotal, so
 * the total follows each change.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dornemex.bean.BreakfastItem;

import java.util.List;

/**
 * Rows of breakfasts with -/+ count controls. The count is kept on the item (orderNum); the
 * screen's selection holds the same item objects, and an item brought down to zero leaves it.
 */
public abstract class ItemCountAdapter extends BaseAdapter {

	protected Context context;
	protected List<BreakfastItem> items;

	public ItemCountAdapter(Context context, List<BreakfastItem> items) {
		this.context = context;
		this.items = items;
	}

	/** The screen's selection. */
	protected abstract List<BreakfastItem> getSelectedItems();

	/** Adds the item to the selection unless it is there already. */
	protected abstract void addItem(BreakfastItem bean);

	/** Shows the selection's new total. */
	protected abstract void updateTotal();

	/** Called when an item brought down to zero has left the selection. */
	protected void onItemRemoved(BreakfastItem bean) {
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Shows the item's count and wires the row's -/+ controls. */
	protected void showCount(final BreakfastItem bean, final TextView countView, View minusView,
			View plusView) {
		// An item never ordered has an empty orderNum and shows 0, so the click handlers below
		// read a number from the text.
		if (TextUtils.isEmpty(bean.orderNum)) {
			countView.setText("0");
		} else {
			countView.setText(bean.orderNum);
		}

		minusView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The count is read back from the row's text, not from bean.orderNum; both are
				// written together below.
				int orderNum = Integer.parseInt(countView.getText().toString());
				// The count never goes below zero.
				if (orderNum > 0) {
					orderNum--;
				} else {
					orderNum = 0;
				}
				countView.setText(orderNum + "");
				bean.orderNum = orderNum + "";
				// At zero the item leaves the selection.
				if (orderNum == 0) {
					List<BreakfastItem> selected = getSelectedItems();
					for (int i = 0; i < selected.size(); i++) {
						if (selected.get(i).id.equals(bean.id)) {
							selected.remove(i);
							onItemRemoved(bean);
							// Only the first entry with this id is removed.
							break;
						}
					}
				} else {
					// Still above zero: addItem leaves out an item already in the selection, so
					// calling it on every tap adds it at most once.
					addItem(bean);
				}
				updateTotal();
			}
		});

		plusView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int orderNum = Integer.parseInt(countView.getText().toString());
				// Example: 2 becomes 3, the text and orderNum both read "3", and the item joins
				// the selection if it was not in it yet.
				orderNum++;
				countView.setText(orderNum + "");
				bean.orderNum = orderNum + "";
				addItem(bean);
				updateTotal();
			}
		});
	}
}
