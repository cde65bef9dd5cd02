/*
 * A TextView that always reports itself as focused and ignores focus changes, so focus-dependent
 * behaviour, such as a marquee ellipsis, keeps running without real focus.
 */
package com.dornemex.chenzao.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView {

	public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public MarqueeText(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}

	/**
	 * super is not called, so TextView never sees focus being gained or lost.
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
	}
	
}
