// Stand-in for huanghaibin's CalendarView (com.haibin.calendarview), which Maven Central does not
// serve: only the members this app calls, written from the app's callers. A plain date: year,
// month (1-12), day, and the weekday (0 = Sunday .. 6 = Saturday), which CalendarView fills in for
// the dates it reports and which stays 0 for a Calendar built by the caller.
package com.haibin.calendarview;

public final class Calendar {
    private int year;
    private int month;
    private int day;
    private int week;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    void setWeek(int week) {
        this.week = week;
    }

    /** This date at the current time of day, in the default time zone. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.YEAR, year);
        c.set(java.util.Calendar.MONTH, month - 1);
        c.set(java.util.Calendar.DAY_OF_MONTH, day);
        return c.getTimeInMillis();
    }
}
