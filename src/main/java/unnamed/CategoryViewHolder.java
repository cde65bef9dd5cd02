/*
 * Holder for a category row's name text and indicator view. The fields are public and set from
 * outside; the constructor takes the adapter but stores nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.dornemex.chenzao.adapter.CategoryAdapter;

/**
 * Holds the views of one CategoryAdapter row; kept as the row's tag.
 */
public class CategoryViewHolder {

	public TextView nameText;

	public View indicator;

	public CategoryViewHolder(CategoryAdapter adapter) {
	}
}
