/*
 * Rewrites the button text on each tick and restores it at the end.
 */
package com.velvolix.chenzao.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on the get-code button, which the caller disables before start(); at the end the
 * button is enabled again and gets back its text.
 */
public class MyCount extends CountDownTimer {

    private Button button;
    private CharSequence text;

    public MyCount(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        // The original label is captured here, so the timer must be built before the caller
        // changes the button's text.
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division shows whole seconds: 59400 ms left shows as 59 followed by 秒.
        button.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
