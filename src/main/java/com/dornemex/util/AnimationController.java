/*
 * Plays bottom-edge slide animations on a view and sets its visibility to match: bottomIn shows
 * the view first and slides it up into place, bottomOut slides it down and hides it only when the
 * slide ends.
 */
package com.dornemex.util;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a view in from / out to the bottom edge.
 */
public class AnimationController {

    private Activity activity;

    public AnimationController(Activity activity) {
        this.activity = activity;
    }

    /** Shows the view and slides it up from below its own height. */
    public void bottomIn(View view, int durationMillis, int delayMillis) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(durationMillis);
        animation.setStartOffset(delayMillis);
        // Made visible before the animation starts, so the view can be seen while it slides in.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /** Slides the view down by its own height, then hides it (GONE). */
    public void bottomOut(final View view, int durationMillis, int delayMillis) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(durationMillis);
        animation.setStartOffset(delayMillis);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The translation does not move the view's layout, so it is hidden here, at the
                // end; otherwise it would show again at its place when the slide ends.
                view.setVisibility(View.GONE);
            }
        });
        view.startAnimation(animation);
    }
}
