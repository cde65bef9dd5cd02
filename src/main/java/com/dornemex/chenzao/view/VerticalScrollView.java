/*
 * Lets a ScrollView keep vertical scrolls while leaving mostly horizontal gestures to its
 * children, by summing the absolute movement on each axis since ACTION_DOWN.
 */
package com.dornemex.chenzao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {
	private float totalDx, totalDy;
	private float lastX, lastY;

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDy = totalDx = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			float y = ev.getY();
			float dx = x - lastX;
			float dy = y - lastY;

			totalDx += Math.abs(dx);
			totalDy += Math.abs(dy);

			lastX = x;
			lastY = y;
			// Once total horizontal travel exceeds vertical, returning false leaves this gesture
			// with the child.
			if (totalDx > totalDy)
				return false;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			break;
		}
		return super.onInterceptTouchEvent(ev);

	}
}
