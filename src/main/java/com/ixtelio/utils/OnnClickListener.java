package com.ixtelio.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops a second click within half a second of the last one.
 */
public abstract class OnnClickListener implements View.OnClickListener {
    private static final long GAP = 500;
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < GAP) {
            return;
        }
        lastClick = now;
        onSingleClick(v);
    }

    protected abstract void onSingleClick(View v);
}
