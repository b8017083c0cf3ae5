/*
 * Shows hour and minute lists from the layout v_dialog_time, starting at the current time from
 * TimeFormat. Each tap updates the dialog's own hour or minute field. "确定" closes the dialog and
 * reports both values, while cancel drops them.
 */
package com.ixtelio.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtelio.R;
import com.ixtelio.utils.TimeFormat;

/**
 * Picks an hour and a minute (starting at the current time); "确定" reports them.
 */
public class TimeSelectDialog extends Dialog {
    public interface OnTimeSelect {
        void select(int hour, int min);
    }

    /**
     * Read when the dialog is created, so an untouched list reports the time of creation, not the
     * time of confirm.
     */
    private int hour = TimeFormat.getHour(), minute = TimeFormat.getMinute();

    public TimeSelectDialog(Context context, OnTimeSelect onSelect) {
        super(context);
        setContentView(R.layout.v_dialog_time);
        HourRecylerView hours = findViewById(R.id.recycler_calendar_hour);
        MinuteRecylerView minutes = findViewById(R.id.recycler_calendar_minute);
        hours.init(hour, h -> hour = h);
        minutes.init(minute, m -> minute = m);
        findViewById(R.id.tv_distribution_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_distribution_sure).setOnClickListener(v -> {
            dismiss();
            onSelect.select(hour, minute);
        });
    }
}
