/*
 * Draws a vertical picker over an adapter and keeps currentItem in step with the finger. Each
 * ACTION_MOVE adds the finger's travel to scrollOffset. Once that passes half a row, a full row is
 * taken off and currentItem moves one step through setCurrentItem, which normalises the index and
 * notifies the changing listeners. onDraw paints the rows around currentItem shifted by
 * scrollOffset, so the wheel follows the finger between steps, and ACTION_UP snaps it back to
 * rest. onMeasure and onDraw both size everything from itemHeight, which initPaints sets once.
 */
package com.dornemex.chenzao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel picker. It shows five items of its adapter with the current one in the middle
 * (followed by the label), and changes the current item when dragged up or down by one item height
 * or through setCurrentItem. Changing listeners hear every change of the current item; scrolling
 * listeners hear the start and end of each drag.
 */
public class WheelView extends View {

	/**
	 * Sets the measured height (five rows) and, through half = 5 / 2 + 1 = 3, how many rows onDraw
	 * paints on each side of the middle.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private boolean cyclic = false;
	private String label;

	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint centerPaint = new Paint();
	/**
	 * One row's height in pixels, twice the text size; every size and threshold in the view
	 * derives from it.
	 */
	private int itemHeight;

	// Drag state: the finger's last y and the part of a step dragged so far.
	private float lastTouchY;
	private float scrollOffset;

	public WheelView(Context context) {
		super(context);
		initPaints();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	private void initPaints() {
		// 18 scaled pixels, so the text follows the user's font size; at a scaledDensity of 2 this
		// gives a text size of 36 and an itemHeight of 72.
		float textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
		itemPaint.setTextSize(textSize);
		itemPaint.setColor(Color.GRAY);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setTextSize(textSize);
		valuePaint.setColor(Color.BLACK);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		centerPaint.setColor(0x22000000);
		itemHeight = (int) (textSize * 2);
	}

	/**
	 * A current item beyond the new adapter's last item moves to its last item.
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// With an empty adapter this asks for index -1, which setCurrentItem ignores because the
		// count is not positive.
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			setCurrentItem(adapter.getItemsCount() - 1);
		}
		// The measured width depends on the adapter's maximum length, so a new layout pass is
		// needed as well as a redraw.
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * An index outside the adapter wraps round on a cyclic wheel and is clamped otherwise.
	 */
	public void setCurrentItem(int index) {
		// With no adapter or no items the call does nothing, and no listener is told.
		if (adapter == null || adapter.getItemsCount() <= 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (cyclic) {
			// The double modulo also maps negative indexes into range: with 10 items, -1 gives
			// ((-1 % 10) + 10) % 10 = 9, and 12 gives 2.
			index = ((index % count) + count) % count;
		} else {
			index = Math.max(0, Math.min(index, count - 1));
		}
		// Listeners hear only real changes, so asking for the current item again, or for an index
		// that clamps to it, is silent.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private String textOf(int index) {
		int count = adapter.getItemsCount();
		// On a non-cyclic wheel the index goes to the adapter unchanged, even before the first or
		// past the last item; onDraw skips a row whose text is null.
		if (cyclic && count > 0) {
			index = ((index % count) + count) % count;
		}
		return adapter.getItem(index);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width is measured on a run of zeros as long as the adapter's longest item,
		// defaulting to 2 without an adapter, plus the label.
		int length = adapter == null ? 2 : adapter.getMaximumLength();
		StringBuilder widest = new StringBuilder();
		for (int i = 0; i < length; i++) {
			widest.append('0');
		}
		if (label != null) {
			widest.append(label);
		}
		// itemHeight is added as spare width around the widest text, on top of the padding.
		int width = (int) valuePaint.measureText(widest.toString()) + itemHeight
				+ getPaddingLeft() + getPaddingRight();
		// Five rows high: with itemHeight 72 and no padding the wheel asks for 360 pixels.
		int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f,
				centerPaint);
		if (adapter == null) {
			return;
		}
		// Baseline offset that centres a line of text on a y position.
		Paint.FontMetrics metrics = valuePaint.getFontMetrics();
		float baseline = -(metrics.ascent + metrics.descent) / 2f;
		// One row more than is visible on each side (seven in all), so a row is already drawn at
		// the edge as it slides in during a drag.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			String text = textOf(currentItem + i);
			if (text == null) {
				continue;
			}
			// Rows sit itemHeight apart around the centre, all moved by the current drag offset;
			// the baseline shift centres each text line vertically on its row.
			float y = centerY + i * itemHeight + scrollOffset + baseline;
			if (i == 0) {
				canvas.drawText(label == null ? text : text + label, centerX, y, valuePaint);
			} else {
				canvas.drawText(text, centerX, y, itemPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			scrollOffset = 0;
			// Keeps a scrolling parent from taking over the gesture once the finger is down on the
			// wheel.
			getParent().requestDisallowInterceptTouchEvent(true);
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			scrollOffset += event.getY() - lastTouchY;
			lastTouchY = event.getY();
			// Dragging down by an item height brings the previous item to the middle, dragging
			// up the next one.
			while (scrollOffset > itemHeight / 2f && canMove(-1)) {
				scrollOffset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			while (scrollOffset < -itemHeight / 2f && canMove(1)) {
				scrollOffset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			// At the end of a non-cyclic wheel canMove is false and the offset can grow; this
			// limit stops the rows from sliding more than half a row past the last item.
			scrollOffset = Math.max(-itemHeight / 2f, Math.min(scrollOffset, itemHeight / 2f));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Dropping the offset snaps the current item back to the exact middle; the item the
			// drag reached stays selected.
			scrollOffset = 0;
			invalidate();
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
			break;
		}
		// Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
		return true;
	}

	private boolean canMove(int step) {
		if (cyclic) {
			// A cyclic wheel with a single item would only move onto itself, so it never steps.
			return adapter.getItemsCount() > 1;
		}
		int index = currentItem + step;
		return index >= 0 && index < adapter.getItemsCount();
	}
}
