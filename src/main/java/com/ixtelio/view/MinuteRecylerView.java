/*
 * Lists the numbers 0 to 59 through NumberRecylerView, marks and scrolls to the given minute, and
 * passes each tapped minute to the listener; rows appear only after init.
 */
package com.ixtelio.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/**
 * The minute list of CalendarAndTimeDialog: a tap reports the minute.
 */
public class MinuteRecylerView extends NumberRecylerView {
    public interface onSelectMinute {
        void selectedMinute(int minute);
    }

    public MinuteRecylerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int minute, onSelectMinute listener) {
        initNumbers(0, 59, minute, listener::selectedMinute);
    }
}
