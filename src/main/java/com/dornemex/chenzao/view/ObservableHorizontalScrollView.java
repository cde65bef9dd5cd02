/*
 * A HorizontalScrollView that, when startScrollerTask is called, records its current horizontal
 * offset and posts a ScrollerTask built with this view to run after scrollCheckDelay milliseconds.
 * Public static accessors expose the listener, the delay, the task and the last offset, and a
 * static setter updates lastScrollX. setOnScrollStopListner stores an OnScrollStopListner, which
 * stays null until it is set.
 */
package com.dornemex.chenzao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import unnamed.ScrollerTask;

/**
 * 
 * 能够得到滚动事件的 HorizontalScrollView.
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

	private OnScrollStopListner scrollStopListener;
	
	/**
	 * The delay is in milliseconds, as postDelayed expects, and nothing in this class changes it
	 * from 100.
	 */
	private int scrollCheckDelay = 100;
	
	private int lastScrollX;
	
	private Runnable scrollerTask;
	
    public ObservableHorizontalScrollView(Context context) {
        super(context);
        scrollerTask = new ScrollerTask(this);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scrollerTask is what startScrollerTask posts; each constructor creates it.
        scrollerTask = new ScrollerTask(this);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollerTask = new ScrollerTask(this);
    }

    public static Runnable getScrollerTask(ObservableHorizontalScrollView scrollView) {
		return scrollView.scrollerTask;
	}

	public static int getScrollCheckDelay(ObservableHorizontalScrollView scrollView) {
		return scrollView.scrollCheckDelay;
	}

	public static OnScrollStopListner getScrollStopListener(ObservableHorizontalScrollView scrollView) {
		return scrollView.scrollStopListener;
	}

	public static int getLastScrollX(ObservableHorizontalScrollView scrollView) {
		return scrollView.lastScrollX;
	}
	
	public static void setLastScrollX(ObservableHorizontalScrollView scrollView, int lastX) {
		scrollView.lastScrollX = lastX;
	}

	public void setOnScrollStopListner(OnScrollStopListner listener) {
        scrollStopListener = listener;
    }
    
    /**
     * Each call posts another run without removing an earlier one, so two calls within 100 ms
     * queue two checks.
     */
    public void startScrollerTask(){
    	// The offset is captured before posting, so it is the position at the moment the check was
    	// scheduled.
    	lastScrollX = this.getScrollX();
        postDelayed(scrollerTask, scrollCheckDelay);
    }
    public interface OnScrollStopListner {

        /**
         * scroll 滚动状态的监听.
         * 
         * @param scrollX
         */
        void onScrollChange(int scrollX);
    }
    
}
