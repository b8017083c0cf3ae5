/*
 * A dialog built from its layout around a range-limited CalendarView. Every selection the view
 * reports is kept in selected, and the confirm button hands the latest one to the listener and
 * then closes.
 */
package com.ixtelio.view;

import android.app.Dialog;
import android.content.Context;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.ixtelio.R;

/**
 * Picks one day between min and max, starting on the selected one; "确定" reports it.
 */
public class CalendarSelectDialog extends Dialog {

    public interface OkClickListener {
        void onClick(Calendar calendar);
    }

    private Calendar selected;

    public CalendarSelectDialog(Context context, Calendar min, Calendar max, Calendar select, OkClickListener listener) {
        super(context);
        setContentView(R.layout.v_dialog_calendar_select);
        CalendarView calendarView = findViewById(R.id.calendar_select);
        // Days outside min to max cannot be selected; taps on them reach onCalendarOutOfRange,
        // which does nothing.
        calendarView.setRange(min.getYear(), min.getMonth(), min.getDay(), max.getYear(), max.getMonth(), max.getDay());
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Every selection is recorded, tapped or not, but nothing is reported until
                // confirm is pressed.
                selected = calendar;
            }
        });
        // The listener is attached before this scroll, so any selection the scroll reports is
        // already recorded. Until some selection arrives, selected is null and confirm passes
        // null.
        calendarView.scrollToCalendar(select.getYear(), select.getMonth(), select.getDay());
        findViewById(R.id.tv_calendar_select_sure).setOnClickListener(v -> {
            // Here the listener runs before dismiss.
            listener.onClick(selected);
            dismiss();
        });
    }
}
