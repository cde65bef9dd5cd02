/*
 * A GridView that measures tall enough to show every row instead of keeping a bounded, scrolling
 * height, unless setHaveScrollbar(true) has been called.
 */
package com.dornemex.chenzao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	  public MyGridView(Context context, AttributeSet attrs) {
	      super(context, attrs);
	  }
	  private boolean haveScrollbar = false;

	  public void setHaveScrollbar(boolean haveScrollbar) {
	      this.haveScrollbar = haveScrollbar;
	  }
	  @Override
	  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		 if (haveScrollbar == false) {
			 // MeasureSpec keeps its mode in the top two bits, so the largest size is shifted
			 // right by two to fit. AT_MOST then lets the grid take only the height its rows need.
			 int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
	         super.onMeasure(widthMeasureSpec, expandSpec);
	     } else {
	    	 super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	     }
	  }
	
	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

}
