/*
 * Replaces ImageView's own drawing with a circle. Each draw renders the drawable into a new square
 * bitmap and fills a centered circle with it through a BitmapShader.
 */
package com.dornemex.chenzao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its picture as a circle filling the smaller side of the view.
 */
public class RoundImageView extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int size = Math.min(getWidth(), getHeight());
		// Nothing is drawn when there is no drawable or when the view has not been laid out yet
		// and has zero size.
		if (drawable == null || size <= 0) {
			return;
		}
		// The picture is drawn into a square the size of the circle, then painted through a
		// circular shader.
		Bitmap square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas squareCanvas = new Canvas(square);
		// Stretches the drawable to fill the square, ignoring its aspect ratio and the view's
		// scaleType.
		drawable.setBounds(0, 0, size, size);
		drawable.draw(squareCanvas);
		paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// Centers the square along the longer side. For a 200 by 100 view, size is 100 and left is
		// 50.
		float left = (getWidth() - size) / 2f;
		float top = (getHeight() - size) / 2f;
		canvas.save();
		canvas.translate(left, top);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		canvas.restore();
	}
}
