package com.ixtelio.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/**
 * The year list of CalendarAndTimeDialog: a tap reports the year.
 */
public class YearRecylerView extends NumberRecylerView {
    public interface onSelectYear {
        void selectYear(int year);
    }

    public YearRecylerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int min, int max, int year, onSelectYear listener) {
        initNumbers(min, max, year, listener::selectYear);
    }

    /**
     * Marks the year the calendar has moved to.
     */
    public void changeYear(int year) {
        setSelected(year);
    }
}
