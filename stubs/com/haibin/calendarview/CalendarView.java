// Stand-in for huanghaibin's CalendarView (com.haibin.calendarview), which Maven Central does not
// serve: only the members this app calls, written from the app's callers.
//
// A month grid: a row of weekday names (Sunday first) and six week rows of seven day cells
// (TextViews; cells outside the shown month are blank). It starts on today's month. Clicking a day
// selects it and calls onCalendarSelect(date, true), or onCalendarOutOfRange(date) when the day is
// outside setRange. scrollToCalendar(y, m, d) shows that month, selects the day and calls
// onCalendarSelect(date, false); it does nothing for an invalid date, a year outside 1900..2099 or a
// date outside the range. scrollToNext()/scrollToPre() show the next/previous month (within the
// range) and select today in today's month or else the 1st, calling onCalendarSelect(date, false).
// Whenever the shown year changes, OnYearChangeListener.onYearChange(year) is called. Reported
// dates carry their weekday (getWeek(): 0 = Sunday).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A fixed month grid built from TextViews, which the caller moves with scrollToCalendar,
 * scrollToNext and scrollToPre, while clicks on day cells select dates and report them to the two
 * listeners. The library keeps its months in a pager the user can swipe and styles itself from its
 * XML attributes. This stub cannot be swiped: the month changes only through those calls. It reads
 * no attributes, since the AttributeSet only reaches LinearLayout, so its colours and its
 * Sunday-first layout are fixed in code.
 */
public class CalendarView extends LinearLayout {

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFF05C160;

    private final TextView[] cells = new TextView[42];
    private int shownYear;
    private int shownMonth;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int minKey = key(1900, 1, 1);
    private int maxKey = key(2099, 12, 31);
    private OnYearChangeListener yearChangeListener;
    private OnCalendarSelectListener selectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = newRow(context);
        for (String name : WEEK_NAMES) {
            header.addView(newCell(context, name), cellParams());
        }
        addView(header);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = newRow(context);
            for (int c = 0; c < 7; c++) {
                TextView cell = newCell(context, "");
                int index = r * 7 + c;
                cell.setOnClickListener(v -> onCellClick(index));
                cells[index] = cell;
                row.addView(cell, cellParams());
            }
            addView(row);
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        shownYear = today.get(java.util.Calendar.YEAR);
        shownMonth = today.get(java.util.Calendar.MONTH) + 1;
        fillGrid();
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay,
                         int maxYear, int maxYearMonth, int maxYearDay) {
        minKey = key(minYear, minYearMonth, minYearDay);
        maxKey = key(maxYear, maxYearMonth, maxYearDay);
    }

    public void scrollToCalendar(int year, int month, int day) {
        if (year < 1900 || year > 2099 || month < 1 || month > 12
                || day < 1 || day > daysInMonth(year, month) || !inRange(year, month, day)) {
            return;
        }
        select(year, month, day, false);
    }

    public void scrollToNext() {
        int year = shownMonth == 12 ? shownYear + 1 : shownYear;
        int month = shownMonth == 12 ? 1 : shownMonth + 1;
        if (key(year, month, 1) <= maxKey && year <= 2099) {
            selectInMonth(year, month);
        }
    }

    public void scrollToPre() {
        int year = shownMonth == 1 ? shownYear - 1 : shownYear;
        int month = shownMonth == 1 ? 12 : shownMonth - 1;
        if (key(year, month, daysInMonth(year, month)) >= minKey && year >= 1900) {
            selectInMonth(year, month);
        }
    }

    private void selectInMonth(int year, int month) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        int day = 1;
        if (today.get(java.util.Calendar.YEAR) == year && today.get(java.util.Calendar.MONTH) + 1 == month) {
            day = today.get(java.util.Calendar.DAY_OF_MONTH);
        }
        if (!inRange(year, month, day)) {
            day = key(year, month, 1) < minKey ? minKey % 100 : 1;
        }
        select(year, month, day, false);
    }

    private void onCellClick(int index) {
        int day = index - firstWeekday(shownYear, shownMonth) + 1;
        if (day < 1 || day > daysInMonth(shownYear, shownMonth)) {
            return;
        }
        if (!inRange(shownYear, shownMonth, day)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(date(shownYear, shownMonth, day));
            }
            return;
        }
        select(shownYear, shownMonth, day, true);
    }

    private void select(int year, int month, int day, boolean isClick) {
        boolean yearChanged = year != shownYear;
        shownYear = year;
        shownMonth = month;
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        fillGrid();
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(date(year, month, day), isClick);
        }
    }

    private void fillGrid() {
        int first = firstWeekday(shownYear, shownMonth);
        int days = daysInMonth(shownYear, shownMonth);
        for (int i = 0; i < cells.length; i++) {
            int day = i - first + 1;
            TextView cell = cells[i];
            boolean inMonth = day >= 1 && day <= days;
            cell.setText(inMonth ? String.valueOf(day) : "");
            boolean selected = inMonth && selectedYear == shownYear
                    && selectedMonth == shownMonth && selectedDay == day;
            cell.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
            cell.setTextColor(selected ? Color.WHITE
                    : inMonth && inRange(shownYear, shownMonth, day) ? Color.BLACK : Color.LTGRAY);
        }
    }

    private boolean inRange(int year, int month, int day) {
        int k = key(year, month, day);
        return k >= minKey && k <= maxKey;
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    private static Calendar date(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        java.util.Calendar j = new java.util.GregorianCalendar(year, month - 1, day);
        c.setWeek(j.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        return c;
    }

    private static int firstWeekday(int year, int month) {
        return new java.util.GregorianCalendar(year, month - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private static int daysInMonth(int year, int month) {
        return new java.util.GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private static LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private static TextView newCell(Context context, String text) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        return cell;
    }

    private static LayoutParams cellParams() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
    }
}
