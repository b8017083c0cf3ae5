/*
 * Lets the user pick a day on a calendar capped at the day passed in, then one of three parts of
 * that day, and returns both to the caller. launch passes the cap in "date"; onCreate reads it,
 * sets the calendar range and wires the listeners, which store the picked day and part in the date
 * and type fields. The confirm button returns only once both fields are set.
 */
package com.ixtelio.ui.punch.reissue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.TimeFormat;

/**
 * Picks the day to make a punch up for, no later than the given day, and its part: "am", "pm" or
 * "apm" (all day). Answers result code 200 with the extras "date" and "type".
 */
public class SelectPatchDateActivity extends BaseActivity {
    /**
     * Set by the calendar listener in the form TimeFormat.getData gives; stays null until a day is
     * picked.
     */
    String date;
    String type;
    TextView[] types;

    public static void launch(Activity activity, String date, int requestCode) {
        Intent intent = new Intent(activity, SelectPatchDateActivity.class);
        intent.putExtra("date", date);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("选择补卡日期", R.layout.a_select_patchdate);
        // The extra must hold three '-'-separated numeric parts (year, month, day), or the parsing
        // below throws.
        String[] last = getIntent().getStringExtra("date").split("-");
        CalendarView calendar = findViewById(R.id.calendar_patchdate);
        // The range runs from the first day of 1901 up to the given day, so later days cannot be
        // picked.
        calendar.setRange(1901, 1, 1, Integer.parseInt(last[0]), Integer.parseInt(last[1]), Integer.parseInt(last[2]));
        // A tap outside the range reaches the empty out-of-range callback, so date keeps the
        // previous pick.
        calendar.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar c) {
            }

            @Override
            public void onCalendarSelect(Calendar c, boolean isClick) {
                date = TimeFormat.getData(c);
            }
        });
        types = new TextView[]{findViewById(R.id.tv_patchdate_am), findViewById(R.id.tv_patchdate_pm), findViewById(R.id.tv_patchdate_apm)};
        // keys[i] pairs with types[i] by position, so the am, pm and all-day views must stay in
        // this order. key is copied into a local so each listener keeps its own value.
        String[] keys = {"am", "pm", "apm"};
        for (int i = 0; i < types.length; i++) {
            String key = keys[i];
            types[i].setOnClickListener(v -> {
                type = key;
                for (TextView tv : types) {
                    // Only the tapped view takes the theme color; the other two go back to black2.
                    setTextColor(tv, tv == v ? R.color.theme_color : R.color.black2);
                }
            });
        }
        findViewById(R.id.tv_patchdate_sure).setOnClickListener(v -> {
            // Both a day and a part are required. The message asks for a date in either case.
            if (date == null || type == null) {
                IToast.show("请选择日期");
                return;
            }
            setResult(200, new Intent().putExtra("date", date).putExtra("type", type));
            finish();
        });
    }
}
