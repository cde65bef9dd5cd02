/*
 * Shows a value picker as a scrolling ruler. result starts at initValue and moves by step as the
 * finger drags; each change repaints the surface and is reported through UpdateResult. The first
 * paint runs on a new thread once the surface exists, and later paints run on the thread that
 * delivers touch events. drawRuler derives five tick labels and a source window into the indicator
 * strip from result, so the strip shifts by one itemSpacing per step.
 */
package com.dornemex.chenzao.view;

import android.annotation.SuppressLint;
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

/**
 * Horizontal ruler on a SurfaceView that draws once on surface creation and then on each drag of
 * more than 5 px. Layout constants are sized for a 320 px wide screen.
 */
public class WeightStaffView extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {
	private UpdateResult resultListener;
	private SurfaceHolder holder = null;
	private Canvas canvas;
	private Paint paint;
	private boolean init = true;
	/**
	 * Pixel sizes at the 320 px base. The constructor multiplies most of them by scale.
	 */
	private int itemSpacing = 10, offsetX = 77, offsetY = 0, windowWidth = 228,
			windowHeight = 31, windowLeft = 18, windowTop = 36,
			// 刻度间距
			tickSpacing = 51, rulerStart = 33, unusedOffset = 36, labelOffsetX = 25, labelOffsetY = 24;
	private float result = 0, touchX = 0, scale;
	private Bitmap background, indicator, cursor;
	private float initValue, step;
	private String title;

	public WeightStaffView(Context context, float initValue, float step,
			String title, UpdateResult resultListener) {
		super(context);
		this.resultListener = resultListener;
		int screenWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		// Scales every pixel constant by the screen width over 320. For example, 640 px gives 2.0,
		// so tickSpacing 51 becomes 102.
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

	/**
	 * Setting init to true makes the next draw reset result to initValue; any drag sets it back to
	 * false.
	 */
	public void setInit(boolean init) {
		this.init = init;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Runs the first draw on a separate thread. When lockCanvas returns null, draw neither
		// paints nor reports.
		new Thread(this).start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void run() {
		// Type 0 changes result only when init is true, so this first paint shows initValue.
		draw(0);
	}

	/**
	 * With init true, result is always initValue. Otherwise -1 takes off one step, never going
	 * below 0, and 1 adds one step.
	 */
	public void draw(int type) {
		// Kept in a field because drawRuler draws on it. It is usable only between lockCanvas and
		// unlockCanvasAndPost.
		canvas = holder.lockCanvas();
		if (holder != null && canvas != null) {
			canvas.drawColor(getResources().getColor(
					R.color.staff_background));
			paint.setAntiAlias(true);
			paint.setColor(Color.GRAY);
			canvas.drawBitmap(background, new Matrix(), paint);
			if (init) {
				result = initValue;
			} else {
				switch (type) {
				case -1:
					result = Arithmetic.sub(result, step);
					// Clamp example: with result 0.5 and step 1, result becomes 0 instead of -0.5.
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
			// The cursor sits at fixed coordinates in 320 px units, scaled like the other sizes.
			canvas.drawBitmap(cursor, 143 * scale, 36 * scale, paint);
			holder.unlockCanvasAndPost(canvas);
			// The listener is called on whichever thread drew. The first draw comes from the
			// thread started in surfaceCreated.
			resultListener.eventType(result);
		}
	}

	/**
	 * leftLabel = (result / step) mod 5, the number of minor steps past the last major tick. For
	 * example, result 3 with step 1 gives leftLabel 3. The indicator strip source then shifts by 3
	 * * itemSpacing.
	 */
	private void drawRuler() {
		int start = offsetX;
		int startX = rulerStart;
		int number = 2;
		int leftLabel = 0;
		if (result != 0) {
			float steps = Arithmetic.div(result, this.step, 1);
			leftLabel = (int) (steps % 5);
			start += itemSpacing * leftLabel;
		}

		// When leftLabel is 3 or more, one label precedes the major tick below result and the row
		// starts right of rulerStart. Otherwise two labels precede it and the row starts to the
		// left.
		if (leftLabel >= 3) {
			// Example: leftLabel 3 gives startX = 2 * itemSpacing + rulerStart, and leftLabel 1
			// gives rulerStart - itemSpacing.
			startX = 5 - leftLabel;
			startX = startX * itemSpacing + rulerStart;
			number = 1;
		} else {
			startX = startX - (leftLabel * itemSpacing);
			number = 2;
		}
		float label = (float) 0.00;
		for (int i = 0; i < 5; i++) {
			// The first labels sit (number - i) majors below that tick. Later labels each add 5
			// steps.
			if (i < number) {
				// Example: result 13 and step 1 give leftLabel 3 and number 1, so the labels are
				// 5, 10, 15, 20 and 25.
				label = result - (leftLabel * step) - ((number - i) * 5 * step);
			} else if (i == number) {
				label = result - (leftLabel * step);
			} else {
				label = label + (step * 5);
			}
			label = Arithmetic.round(label, 1);
			// Labels below zero are skipped, but their column space is kept.
			if (label >= 0) {
				Paint textPaint = new Paint();
				textPaint.setColor(Color.BLACK);
				textPaint.setTextSize(28);
				// Fractions are truncated by the int cast, so 7.5 shows as "7".
				canvas.drawText(new StringBuilder(String.valueOf((int) label))
						.toString(), startX - 20, 75 * scale, textPaint);
			}
			startX += tickSpacing;
		}
		Rect src = new Rect();
		// The source window moves right by itemSpacing * leftLabel, so it repeats every 5 steps,
		// in step with the labels.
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

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = event.getX();
			// Moving right by more than 5 px subtracts a step, and moving left adds one. The
			// reference x is reset only after a step.
			if (x > touchX + 5) {
				// A drag ends the init state, so later draws step from the current result.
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

		// Always consumes the event, so MOVE events keep arriving after DOWN.
		return true;
	}

	public float getResult() {
		return result;
	}

	public interface UpdateResult {
		void eventType(float result);
	}
}
