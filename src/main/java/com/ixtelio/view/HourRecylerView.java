/*
 * Lists the numbers 0 to 23 through NumberRecylerView, marks and scrolls to the given hour, and
 * passes each tapped hour to the listener; rows appear only after init.
 */
package com.ixtelio.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/**
 * The hour list of CalendarAndTimeDialog: a tap reports the hour.
 */
public class HourRecylerView extends NumberRecylerView {
    public interface onSelectHour {
        void selectedHour(int hour);
    }

    public HourRecylerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int hour, onSelectHour listener) {
        initNumbers(0, 23, hour, listener::selectedHour);
    }
}
