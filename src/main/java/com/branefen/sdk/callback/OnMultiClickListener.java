package com.branefen.sdk.callback;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on to onMultiClick only when the last accepted click is at least
 * MIN_CLICK_DELAY_TIME old, so that a double tap acts once.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Starts one delay in the past, so the first click passes even at elapsed time 0.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // A rejected click does not move lastClickTime, so the 1000 ms are counted from the last
        // accepted click.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
