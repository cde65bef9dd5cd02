/*
 * Binds a list of CategoryBean rows to inflated category_item views, showing each bean's name and
 * attaching a click listener to each row. The list is held by reference, so the count and content
 * follow whatever the caller keeps in it. The static accessors give the separate view holder and
 * click listener classes, which receive the adapter itself, access to the list and the callback.
 */
package com.dornemex.chenzao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dornemex.bean.CategoryBean;
import com.dornemex.chenzao.R;

import java.util.List;

import unnamed.CategoryClickListener;
import unnamed.CategoryViewHolder;

public class CategoryAdapter extends BaseAdapter {

	private List<CategoryBean> items;

	private Context context;

	private ItemClickEvent itemClickEvent;

	// Accessors used by the item view holder and click listener
	public static List getItems(CategoryAdapter adapter) {
		return adapter.items;
	}

	public static ItemClickEvent getItemClickEvent(CategoryAdapter adapter) {
		return adapter.itemClickEvent;
	}

	public CategoryAdapter(Context context, List<CategoryBean> list, ItemClickEvent itemClickEvent) {
		this.items = list;
		this.context = context;
		this.itemClickEvent = itemClickEvent;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder = null;
		// A recycled row already carries the holder set as its tag below, so only fresh rows
		// inflate the layout and look up their views.
		if (convertView != null) {
			holder = (CategoryViewHolder) convertView.getTag();
		} else {
			holder = new CategoryViewHolder(this);
			convertView = View.inflate(context, R.layout.category_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.categoryname);
			holder.indicator = convertView.findViewById(R.id.categoryindicator);
			convertView.setTag(holder);
		}
		holder.nameText.setText(items.get(position).name);

		// A new listener is set on every bind because a recycled view may have shown another
		// position before; keeping the old one would report the wrong row.
		convertView.setOnClickListener(new CategoryClickListener(this, position));
		return convertView;
	}

	public interface ItemClickEvent {
		public abstract void eventType(CategoryBean bean);
	}
}
