/*
 * Adapts a list of items to popup rows and leaves the row text and an optional tap action to
 * subclasses. getView reuses or inflates a row and sets its text. It paints the background by
 * whether the position equals selectedPosition. It attaches the subclass's click listener when
 * there is one.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.chenzao.R;

import java.util.List;

/**
 * The rows of the order popups (order_popup_item): one text each; the selected row is
 * highlighted.
 */
public abstract class PopupItemAdapter<T> extends BaseAdapter {

	private Context context;
	private List<T> items;
	/**
	 * The value -1 matches no position, so until setSelectedPosition is called every row gets the
	 * normal background.
	 */
	private int selectedPosition = -1;

	public PopupItemAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * This only stores the index. Rows already on screen change colour when the list redraws them,
	 * for example after notifyDataSetChanged.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	/** The row's text. */
	protected abstract String getText(T item);

	/** What a tap on the row does; null leaves the tap to the list. */
	protected View.OnClickListener getClickListener(T item) {
		return null;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.order_popup_item, parent, false);
		}
		T item = items.get(position);
		RelativeLayout root = (RelativeLayout) convertView.findViewById(R.id.popup_item_root);
		TextView textView = (TextView) convertView.findViewById(R.id.popup_item_text);
		textView.setText(getText(item));
		// The colour is set in both branches because a recycled row may last have been the
		// selected one.
		if (position == selectedPosition) {
			root.setBackgroundColor(context.getResources().getColor(R.color.order_category_selected_bg));
		} else {
			root.setBackgroundColor(context.getResources().getColor(R.color.order_category_bg));
		}
		View.OnClickListener listener = getClickListener(item);
		// A listener is set on the root only when it is non-null; with none, the tap is left to
		// the list's own item handling.
		if (listener != null) {
			root.setOnClickListener(listener);
		}
		return convertView;
	}
}
