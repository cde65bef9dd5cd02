// Stand-in for the open-source PLA multi-column list (no registry serves it): a vertically
// scrolling view that shows the items of its ListAdapter in two columns (item 0 left, 1 right,
// 2 left, ...), making an item's view only once the list is scrolled near it, as a list view does,
// rebuilds them when the adapter reports a change, and hands item clicks to the
// OnItemClickListener.
package com.huewu.pla.lib;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.huewu.pla.lib.internal.PLA_AdapterView;

import java.util.ArrayList;
import java.util.List;

public class MultiColumnListView extends PLA_AdapterView<ListAdapter> {

    private static final int COLUMN_COUNT = 2;

    private final LinearLayout[] columns = new LinearLayout[COLUMN_COUNT];
    private final List<View> itemViews = new ArrayList<View>();
    private final int[] columnHeights = new int[COLUMN_COUNT];
    private ListAdapter adapter;

    private final Runnable filler = new Runnable() {
        @Override
        public void run() {
            fill();
        }
    };

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutItems();
        }

        @Override
        public void onInvalidated() {
            layoutItems();
        }
    };

    public MultiColumnListView(Context context) {
        super(context);
        init(context);
    }

    public MultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiColumnListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < COLUMN_COUNT; i++) {
            columns[i] = new LinearLayout(context);
            columns[i].setOrientation(LinearLayout.VERTICAL);
            row.addView(columns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        layoutItems();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        post(filler);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        post(filler);
    }

    /** How many item views are made so far. */
    public int getItemViewCount() {
        return itemViews.size();
    }

    /** The view shown for the item at position, or null. */
    public View getItemView(int position) {
        return position >= 0 && position < itemViews.size() ? itemViews.get(position) : null;
    }

    /** Drops the item views; fill makes them again from the adapter. */
    private void layoutItems() {
        for (int i = 0; i < COLUMN_COUNT; i++) {
            columns[i].removeAllViews();
            columnHeights[i] = 0;
        }
        itemViews.clear();
        post(filler);
    }

    /** Makes the views of the next items while a column ends above the bottom of the visible area. */
    private void fill() {
        int width = getWidth() / COLUMN_COUNT;
        if (adapter == null || width == 0) {
            return;
        }
        int bottom = getScrollY() + getHeight();
        int count = adapter.getCount();
        for (int position = itemViews.size(); position < count
                && Math.min(columnHeights[0], columnHeights[1]) <= bottom; position++) {
            LinearLayout column = columns[position % COLUMN_COUNT];
            // Always passes null as the view to reuse and keeps every view it made, unlike the PLA
            // list, which recycles the views of items scrolled out of sight.
            View item = adapter.getView(position, null, column);
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (adapter.isEnabled(position)) {
                final int clicked = position;
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performItemClick(v, clicked, adapter.getItemId(clicked));
                    }
                });
            }
            column.addView(item);
            itemViews.add(item);
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            columnHeights[position % COLUMN_COUNT] += item.getMeasuredHeight();
        }
    }
}
