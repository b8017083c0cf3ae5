/*
 * Bottom dialog for picking a date and an hour:minute. When confirmed, it returns the date, a
 * space, the time and ":00" through OnSelectData. A CalendarView bounded to 1901–2099 holds the
 * day, and year, hour and minute lists report picks back through the three interfaces this class
 * implements. The time lives as text in tvTime; setTime rewrites one half of it at a time. Each
 * constructor sets selectDate, and the string one also sets hour and minute, before initView,
 * initDialog and initData run in that order.
 */
package com.ixtelio.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.ixtelio.R;
import com.ixtelio.utils.ILog;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.TimeFormat;

import java.text.MessageFormat;

public class CalendarAndTimeDialog extends Dialog implements YearRecylerView.onSelectYear, MinuteRecylerView.onSelectMinute, HourRecylerView.onSelectHour {
    private static final int MAXYEAR = 2099;
    private static final int MINYEAE = 1901;
    private View mLayout;
    private TextView tvSure;
    private TextView tvCancle;
    private CalendarView calendarView;
    private TextView tvDate;
    private TextView tvYear;
    private TextView tvTime;
    private YearRecylerView recyclerYear;
    private TextView tvMonth;
    private RelativeLayout rlTime;
    private Calendar selectDate;
    private OnSelectData clickDate;
    private HourRecylerView recylerHour;
    private MinuteRecylerView recylerMinute;
    /**
     * Year currently shown by the calendar. Year picks are compared against it so an unchanged
     * year causes no scroll.
     */
    private int year;
    /**
     * hour and minute stay 0 when the Calendar constructor is used, since only the string
     * constructor sets them.
     */
    private int hour;
    private int minute;


    private void initView(Context context) {

        mLayout = View.inflate(context, R.layout.v_distribution_calendar, null);
        calendarView = mLayout.findViewById(R.id.calendar_view);
        tvDate = mLayout.findViewById(R.id.tv_calendar_date);
        tvYear = mLayout.findViewById(R.id.tv_calendar_year);
        tvTime = mLayout.findViewById(R.id.tv_calendar_time);
        rlTime = mLayout.findViewById(R.id.rl_calendar_time);
        tvMonth = mLayout.findViewById(R.id.tv_calendar_monthyear);
        tvCancle = mLayout.findViewById(R.id.tv_distribution_cancel);
        tvSure = mLayout.findViewById(R.id.tv_distribution_sure);
        recyclerYear = mLayout.findViewById(R.id.recycler_calendar_year);
        recylerHour = mLayout.findViewById(R.id.recycler_calendar_hour);
        recylerMinute = mLayout.findViewById(R.id.recycler_calendar_minute);
        mLayout.findViewById(R.id.iv_calendar_right).setOnClickListener(view -> {
            calendarView.scrollToNext();
        });
        mLayout.findViewById(R.id.iv_calendar_left).setOnClickListener(view -> {
            calendarView.scrollToPre();
        });
        tvYear.setOnClickListener(view -> {
            recyclerYear.setVisibility(View.VISIBLE);
            rlTime.setVisibility(View.GONE);
        });
        tvTime.setOnClickListener(view -> {
            rlTime.setVisibility(View.VISIBLE);
        });
        tvDate.setOnClickListener(view -> {
            rlTime.setVisibility(View.GONE);
        });
        // Keeps year and the year list in step when paging the calendar crosses into another year.
        calendarView.setOnYearChangeListener(year -> {
            ILog.d("onYearChange:" + this.year);
            this.year = year;
            recyclerYear.changeYear(year);
        });
        tvCancle.setOnClickListener(view -> {
            dismiss();
        });
        tvSure.setOnClickListener((view) -> {
            // Joins the TimeFormat date string, a space, tvTime's text (for example 09:30) and
            // ":00" for seconds.
            String dateTime = TimeFormat.getData(selectDate) + " " + tvTime.getText().toString() + ":00";
            clickDate.selectData(dateTime);
            dismiss();
        });
        // Writes hour, then minute, into tvTime. setTime splits the existing text on ':', so
        // tvTime's initial layout text must already contain a colon.
        setTime(hour, true);
        setTime(minute, false);
    }

    /**
     * Needs selectDate set. It fills the header texts, starts the three lists at their current
     * values, limits the calendar to January 1901 through January 2099, and scrolls to the
     * selected day.
     */
    private void initData() {
        setDate();
        year = selectDate.getYear();
        recyclerYear.init(MINYEAE, MAXYEAR
                , year, this);
        recylerHour.init(hour, this);
        recylerMinute.init(minute, this);
        calendarView.setRange(MINYEAE, 1, 1, MAXYEAR, 1, 1);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                IToast.show("请选择有效时间段内");
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                ILog.d("onCalendarSelect:" + selectDate.getDay() + "--" + calendar.getDay() + "   " + isClick);
                // selectDate is replaced on every selection, including ones where isClick is
                // false, and the header texts follow it.
                selectDate = calendar;
                setDate();
            }
        });
        calendarView.scrollToCalendar(selectDate.getYear(), selectDate.getMonth(), selectDate.getDay());

    }

    /**
     * 设置控件默认属性
     */
    private void initDialog() {
        setContentView(mLayout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(Color.YELLOW);
    }

    private void setDate() {
        // String.valueOf stops MessageFormat from adding a grouping separator to the year
        // (otherwise 2,024 instead of 2024); month and day stay small enough not to need it.
        tvYear.setText(MessageFormat.format("{0}年", String.valueOf(selectDate.getYear())));
        tvDate.setText(MessageFormat.format("{0}月{1}号星期{2}", selectDate.getMonth(), selectDate.getDay(), TimeFormat.getWeekChinese(selectDate.getWeek())));
        tvMonth.setText(MessageFormat.format("{0}年{1}月", String.valueOf(selectDate.getYear()), selectDate.getMonth()));
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void selectYear(int year) {
        // The year list hides on any pick. A changed year moves the calendar to 1 January of that
        // year.
        recyclerYear.setVisibility(View.INVISIBLE);
        ILog.d("selectYear:" + year + "--" + this.year);
        if (this.year == year) {
            return;
        }
        this.year = year;
        calendarView.scrollToCalendar(year, 1, 1);


    }

    @Override
    public void selectedMinute(int minute) {
        // A repeat pick of the current minute is ignored, leaving tvTime untouched.
        if (this.minute == minute) {
            return;
        }
        this.minute = minute;
        setTime(minute, false);
    }

    private void setTime(int time, boolean isHour) {
        // Rewrites only one half of the "HH:mm" text and pads values under 10 with a zero.
        // Example: setTime(7, true) on "12:30" gives "07:30".
        String[] times = tvTime.getText().toString().split(":");

        times[isHour ? 0 : 1] = time < 10 ? "0" + time : time + "";
        tvTime.setText(MessageFormat.format("{0}:{1}", times[0], times[1]));
    }

    @Override
    public void selectedHour(int hour) {
        if (this.hour == hour) {
            return;
        }
        this.hour = hour;
        setTime(hour, true);
    }

    /**
     * dateTime must be a date and a time separated by a space, with the time starting H:m;
     * otherwise the split indexing or parseInt throws. Example: a time part of 14:05 gives hour 14
     * and minute 5.
     */
    public CalendarAndTimeDialog(Context context, String dateTime, OnSelectData clickDate) {
        super(context);
        String date = dateTime.split(" ")[0];
        String time = dateTime.split(" ")[1];
        selectDate = TimeFormat.getCalendar(date);
        hour = Integer.parseInt(time.split(":")[0]);
        minute = Integer.parseInt(time.split(":")[1]);
        ILog.d(hour + "--" + minute);
        this.clickDate = clickDate;
        initView(context);
        initDialog();
        initData();
    }

    /**
     * hour and minute keep their default 0 here, so tvTime starts at 00:00 and the hour and minute
     * lists start at 0.
     */
    public CalendarAndTimeDialog(Context context, Calendar selectDate, OnSelectData clickDate) {
        super(context);
        this.selectDate = selectDate;
        this.clickDate = clickDate;
        initView(context);
        initDialog();
        initData();
    }

    public interface OnSelectData {
        void selectData(String date);
    }
}
