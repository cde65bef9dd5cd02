/*
 * Row click listener for CategoryAdapter. The position is fixed when the listener is created, so a
 * recycled row needs a new listener or it reports the old row.
 */
package unnamed;

import android.view.View;

import com.dornemex.bean.CategoryBean;
import com.dornemex.chenzao.adapter.CategoryAdapter;

/**
 * A tap on a category row hands the row's bean to the adapter's ItemClickEvent.
 */
public class CategoryClickListener implements View.OnClickListener {

	private CategoryAdapter adapter;

	private int position;

	public CategoryClickListener(CategoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The item is looked up at click time, so it reflects the adapter's list as it is then,
		// and the position must still be in range.
		CategoryAdapter.getItemClickEvent(adapter).eventType(
				(CategoryBean) CategoryAdapter.getItems(adapter).get(position));
	}
}
