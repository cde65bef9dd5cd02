/*
 * Draws a two-state toggle in onDraw from the checked field alone. There is no drag or animation;
 * a tap flips the state through performClick. Both setChecked and a click repaint the view by
 * invalidating it.
 */
package com.dornemex.chenzao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a click flips it before the click listener runs, so the listener reads the
 * new state. On is a green track with the knob at the right, off a grey track with it at the left.
 */
public class SlipButton extends View {

    private static final int ON_COLOR = 0xFF4CB848;
    private static final int OFF_COLOR = 0xFFBBBBBB;

    private boolean checked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SlipButton(Context context) {
        this(context, null);
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets View's touch handling deliver taps to performClick, where the state flips.
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        // setChecked called from code does not run the click listener.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The preferred size is 52 by 28 dp. resolveSize caps it under an AT_MOST limit and uses
        // the parent's size when the spec is EXACTLY.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2;

        paint.setColor(checked ? ON_COLOR : OFF_COLOR);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setColor(Color.WHITE);
        float knobX = checked ? width - radius : radius;
        // The knob is a circle whose radius is the track's radius minus 3 px. Its center sits one
        // track radius in from the chosen end.
        canvas.drawCircle(knobX, radius, radius - 3, paint);
    }
}
