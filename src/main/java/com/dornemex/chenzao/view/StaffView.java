/*
 * Draws a ruler on a SurfaceView that the user drags sideways to step a float value by step. Each
 * draw paints the background, updates result from the drag direction, slides a strip of the tick
 * bitmap and five labels to match it, paints the cursor, posts the frame and passes result to the
 * UpdateResult listener. The first frame is drawn by a thread started when the surface is created,
 * and later frames come from touch moves.
 */
package com.dornemex.chenzao.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dornemex.chenzao.R;
import com.dornemex.util.Arithmetic;

public class StaffView extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {
	private UpdateResult resultListener;
	private SurfaceHolder holder = null;
	private Canvas canvas;
	private Paint paint;
	/**
	 * While init is true every draw resets result to initValue; the first drag step clears it.
	 */
	private boolean init = true, running = true;
	private int itemSpacing = 10, offsetX = 77, offsetY = 0, windowWidth = 228,
			windowHeight = 31, windowLeft = 18, windowTop = 36,
			// 刻度间距
			tickSpacing = 51, rulerStart = 33, unusedOffset = 36, labelOffsetX = 25, labelOffsetY = 24;
	private float result = 0, touchX = 0, scale;
	private Bitmap background, indicator, cursor;
	private float initValue, step;
	private String title;

	public StaffView(Context context, float initValue, float step,
			String title, UpdateResult resultListener) {
		super(context);
		this.resultListener = resultListener;
		int screenWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		// Pixel offsets are laid out for a 320-wide screen, and each compound multiply below
		// truncates the scaled value back to int.
		scale = (float) (screenWidth / 320.0);
		itemSpacing *= scale;
		offsetX *= scale;
		offsetY = 0;
		windowWidth *= scale;
		windowHeight *= scale;
		windowLeft *= scale;
		windowTop *= scale;
		tickSpacing *= scale;
		rulerStart *= scale;
		labelOffsetX *= scale;
		labelOffsetY *= scale;
		holder = this.getHolder();
		holder.addCallback(this);
		paint = new Paint();
		setFocusable(true);
		background = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.staff_bg);
		indicator = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.staff_content);
		cursor = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.staff_indicater);
		this.initValue = initValue;
		this.step = step;
		this.title = title;
	}

	public void setInit(boolean init) {
		this.init = init;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		new Thread(this).start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void run() {
		// Draws one frame, and then the thread ends; after clearView, running is false and a new
		// surface draws nothing.
		if (running) {
			draw(0);
		}
	}

	/**
	 * For type -1, result and step go to Arithmetic.sub and the result is clamped below at 0, and
	 * for 1 they go to Arithmetic.add. Any other type, such as 0 from run, redraws without a
	 * change.
	 */
	public void draw(int type) {
		canvas = holder.lockCanvas();
		if (holder != null && canvas != null) {
			canvas.drawColor(getResources()
					.getColor(R.color.staff_background));
			paint.setAntiAlias(true);
			paint.setColor(Color.GRAY);
			canvas.drawBitmap(background, new Matrix(), paint);
			if (init) {
				result = initValue;
			} else {
				switch (type) {
				case -1:
					result = Arithmetic.sub(result, step);
					if (result < 0) {
						result = 0;
					}
					break;
				case 1:
					result = Arithmetic.add(result, step);
					break;
				}
			}
			drawRuler();
			canvas.drawBitmap(cursor, 143 * scale, 36 * scale, paint);
			holder.unlockCanvasAndPost(canvas);
			resultListener.eventType(result);
		}
	}

	private void drawRuler() {
		int start = offsetX;
		int startX = rulerStart;
		int number = 2;
		int leftLabel = 0;
		// leftLabel counts the steps past the last multiple of five steps, and the strip slides by
		// that many itemSpacing. At scale 1 with step 1, result 7 (quotient 7) gives leftLabel 2,
		// startX 13 and labels -5, 0, 5, 10, 15; result 8 gives leftLabel 3, startX 53 and labels
		// 0 to 20.
		if (result != 0) {
			float steps = Arithmetic.div(result, this.step, 1);
			leftLabel = (int) (steps % 5);
			start += itemSpacing * leftLabel;
		}

		if (leftLabel >= 3) {
			startX = 5 - leftLabel;
			startX = startX * itemSpacing + rulerStart;
			number = 1;
		} else {
			startX = startX - (leftLabel * itemSpacing);
			number = 2;
		}
		float label = (float) 0.00;
		for (int i = 0; i < 5; i++) {
			if (i < number) {
				label = result - (leftLabel * step) - ((number - i) * 5 * step);
			} else if (i == number) {
				label = result - (leftLabel * step);
			} else {
				label = label + (step * 5);
			}
			label = Arithmetic.round(label, 1);
			// Negative labels are skipped but startX still advances, so later labels stay on their
			// ticks; the text shows the label cut to an int.
			if (label >= 0) {
				Paint textPaint = new Paint();
				textPaint.setColor(Color.BLACK);
				textPaint.setTextSize(28);
				canvas.drawText(new StringBuilder(String.valueOf((int) label))
						.toString(), startX - 20, 75 * scale, textPaint);
			}
			startX += tickSpacing;
		}
		// src is a windowWidth-wide slice of the tick bitmap starting at start, drawn into dst 20
		// pixels above windowTop.
		Rect src = new Rect();
		src.left = start;
		src.top = offsetY;
		src.right = start + windowWidth;
		src.bottom = windowHeight;

		Rect dst = new Rect();
		dst.left = windowLeft;
		dst.top = windowTop - 20;
		dst.right = windowLeft + windowWidth;
		dst.bottom = windowTop + windowHeight - 20;
		canvas.drawBitmap(indicator, src, dst, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = event.getX();
			// Dragging right lowers the value and dragging left raises it. touchX resets only
			// after a step, so each further 5-pixel move gives one more step.
			if (x > touchX + 5) {
				init = false;
				draw(-1);
				touchX = x;
				break;
			} else if (x < touchX - 5) {
				init = false;
				draw(1);
				touchX = x;
				break;
			}
			break;
		}

		return true;
	}

	public float getResult() {
		return result;
	}

	public void clearView() {
		this.canvas = null;
		running = false;
	}

	public interface UpdateResult {
		void eventType(float result);
	}
}
