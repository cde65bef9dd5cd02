/*
 * A TextView whose text is drawn through a moving gradient. onSizeChanged puts the shader on the
 * view's own paint once a positive width is known. Each onDraw then shifts the gradient by a tenth
 * of the width and schedules the next frame 50 ms later.
 */
package com.dornemex.chenzao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShimmerTextView extends TextView {
	//view's width
	private int viewWidth = 0;
	//translate value
	private int translateX = 0;
	private boolean animating = true;
	//draw text paint
	private Paint paint;
	
	//gradient color
	private LinearGradient shimmerGradient;
	private Matrix gradientMatrix;
	
	public ShimmerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// This setup runs once. The gradient spans from -width to 0, and its middle stop is fully
		// transparent. A measured width of 0 leaves viewWidth at 0 and gradientMatrix null, so
		// onDraw skips the animation until a later size change.
		if(this.viewWidth == 0){
			this.viewWidth = this.getMeasuredWidth();
			if(this.viewWidth > 0){
				paint = this.getPaint();
				//create linear gradient
				shimmerGradient = new LinearGradient(-this.viewWidth, 
						 0, 
						 0, 
						0, 
						 new int[] {0xFF238E23, 0, 0xFF238E23 }, 
						 new float[] { 0, 0.5f,1 }, 
						 Shader.TileMode.CLAMP);
				paint.setShader(shimmerGradient);
				
				gradientMatrix = new Matrix();
			}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(animating && gradientMatrix != null){
			// This uses integer division. A width of 200 steps 20 px and wraps back to -200 once
			// past 400. A width under 10 gives a step of 0, so the band never moves.
			this.translateX += (this.viewWidth / 10);   
	        if (this.translateX > (this.viewWidth * 2)) {   
	        	this.translateX = -this.viewWidth;
	        }   
	        gradientMatrix.setTranslate(this.translateX, 0);   
	        shimmerGradient.setLocalMatrix(gradientMatrix);
	        postInvalidateDelayed(50);
		}
		
		
	}
}
