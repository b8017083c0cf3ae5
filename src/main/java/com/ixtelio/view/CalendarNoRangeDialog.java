/*
 * A dialog whose only content is a CalendarView, opened at the given day with no limit on range. A
 * tap on a day closes the dialog and hands that day to the callback.
 */
package com.ixtelio.view;

import android.app.Dialog;
import android.content.Context;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

/**
 * Picks a day of any month, starting on the given day; tapping a day reports it and closes.
 */
public class CalendarNoRangeDialog extends Dialog {
    public interface OnSelectDate {
        void select(Calendar calendar);
    }

    public CalendarNoRangeDialog(Context context, Calendar selected, OnSelectDate onSelect) {
        super(context);
        CalendarView calendarView = new CalendarView(context);
        setContentView(calendarView);
        // This only scrolls the view; selected must not be null.
        calendarView.scrollToCalendar(selected.getYear(), selected.getMonth(), selected.getDay());
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Selections the view reports without a tap (isClick false) are ignored, so only a
                // user's tap closes the dialog.
                if (isClick) {
                    // The dialog is closed before the callback runs.
                    dismiss();
                    onSelect.select(calendar);
                }
            }
        });
    }
}
