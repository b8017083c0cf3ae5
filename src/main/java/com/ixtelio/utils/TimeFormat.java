/*
 * Formats and parses dates and times, and builds calendarview Calendar objects with 1-based months
 * from today, from offsets or from "yyyy-MM-dd" strings. It also labels recent days, measures day,
 * hour and minute gaps between millisecond times, checks whether now falls in a working-hours
 * window and names weekdays. Most formatters use the Asia/Shanghai zone, while getYear,
 * getDateStr, both stampToDate methods, the parser in dateToStamp and the offset-based Calendar
 * builders use the device default zone, and getTime(long) uses GMT. Each method builds its own
 * SimpleDateFormat or java.util.Calendar, so calls share no formatter state.
 */
package com.ixtelio.utils;

import android.content.Context;

import com.haibin.calendarview.Calendar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormat {
    public static final String DATE_ = "yyyy-MM-dd";
    public static final String TIME = "HH:mm:ss";
    public static final String D_T = "yyyy-MM-dd HH:mm:ss";
    public static final String D_T2 = "yyyy-MM-dd HH:mm";

    public static String getDate(){
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_);//需要格式看情况而定
        // Fixing the zone gives today's date in Shanghai whatever the device zone is.
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return sdf.format(new Date(System.currentTimeMillis()));


    }

    public static String getData(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_);// 格式化时间
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return sdf.format(new Date(time));
    }

    public static String getWholeData(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(D_T);
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return sdf.format(new Date(time));
    }

    public static String getYear(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return sdf.format(new Date(time));
    }

    /**
     * Pads month and day to two digits, so month 3 and day 7 give "03" and "07"; the year is not
     * padded.
     */
    public static String getData(Calendar calendar) {
        return calendar.getYear() + "-"
                + (calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth()) + "-"
                + (calendar.getDay() > 9 ? calendar.getDay() : "0" + calendar.getDay());
    }


    public static String dateToStamp(String s) {
        String res = s;
        // Both the given "yyyy-MM-dd" day and today's Shanghai date are parsed at midnight and
        // compared in seconds. A gap of 0 gives the today label, and 1 to 86400 seconds gives the
        // yesterday label. Older days, future days and unparsable input return s unchanged.
        // Example: two days back gives 172800 and returns s.
        String s2 = s + " 00:00:00";
        String d2 = TimeFormat.getDate() + " 00:00:00";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(s2);
            long ts = date.getTime() / 1000;
            long d2t = simpleDateFormat.parse(d2).getTime() / 1000;
            if (d2t - ts == 0) {
                res = "今天";
            } else if (d2t - ts > 0 && d2t - ts <= 86400) {
                res = "昨天";
            }
            //用res接收返回值
        } catch (Exception e) {
        }
        return res;
    }

    public static Calendar getCalendar(int year,int month,int day){
        Calendar mCalendar = new Calendar();
        mCalendar.setYear(year);
        mCalendar.setMonth(month);
        mCalendar.setDay(day);
        return mCalendar;
    }

    public static Calendar getCalendar(String datestr) throws NumberFormatException{
        // Anything other than exactly three dash-separated parts gives null. Non-numeric parts
        // throw NumberFormatException, and values are not range checked.
        String[] datesegs = datestr.split("-");
        if(datesegs.length !=3){
            return null;
        }
        Calendar mCalendar = new Calendar();
        mCalendar.setYear(Integer.parseInt(datesegs[0]));
        mCalendar.setMonth(Integer.parseInt(datesegs[1]));
        mCalendar.setDay(Integer.parseInt(datesegs[2]));
        return mCalendar;
    }
    public static int getDayofWeek(String str){
        int mWay;
        java.util.Calendar cal =  java.util.Calendar.getInstance();
        // An empty string means now. An unparsable string is logged and also leaves cal at now.
        // The result uses java.util.Calendar numbering, where 1 is Sunday and 7 is Saturday.
        if (str.equals(""))
            cal.setTime(new Date(System.currentTimeMillis()));
        else{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            Date tempc= null;
            try {
                tempc = sdf.parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (tempc != null) {
                cal.setTime(new Date(tempc.getTime()));
            }
        }
        mWay = cal.get(java.util.Calendar.DAY_OF_WEEK);
        return mWay;
    }

    public static Calendar getNowCalendar(){
        Calendar mCalendar = new Calendar();
        // The year comes from the default zone, while month and day come from Shanghai.
        mCalendar.setYear(getYear());
        mCalendar.setMonth(getMonth());
        mCalendar.setDay(getDay());
        return mCalendar;
    }

    public static Calendar getLastMonthCalendar(){
        Date d = new Date();
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(d);

        /*日 */
        calendar.add(java.util.Calendar.DATE,-30);
        Calendar mCalendar = new Calendar();
        mCalendar.setYear(calendar.get(java.util.Calendar.YEAR));
        mCalendar.setMonth(calendar.get(java.util.Calendar.MONTH)+1);
        mCalendar.setDay(calendar.get(java.util.Calendar.DAY_OF_MONTH));
        return mCalendar;
    }

    public static Calendar getNowMonthFirst(){
        Calendar mCalendar = new Calendar();
        mCalendar.setYear(getYear());
        mCalendar.setMonth(getMonth());
        mCalendar.setDay(1);
        return mCalendar;
    }

    public static Calendar getNextDayCalendar(){
        Date d = new Date();
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(d);

        /*日 */
        calendar.add(java.util.Calendar.DATE,1);
        Calendar mCalendar = new Calendar();
        mCalendar.setYear(calendar.get(java.util.Calendar.YEAR));
        mCalendar.setMonth(calendar.get(java.util.Calendar.MONTH)+1);
        mCalendar.setDay(calendar.get(java.util.Calendar.DAY_OF_MONTH));
        return mCalendar;
    }

    public static String getTime(){
        SimpleDateFormat sdf = new SimpleDateFormat(TIME);//需要格式看情况而定
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String getDT(){
        SimpleDateFormat sdf = new SimpleDateFormat(D_T);//需要格式看情况而定
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String getDT2(){
        SimpleDateFormat sdf = new SimpleDateFormat(D_T2);//需要格式看情况而定
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static int getWeek(){
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // 指示一个星期中的某天。
        int weekDay = calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        if (weekDay == 0)
            weekDay = 7;
        return weekDay;
    }

    /***
     * 获取月
     * @return
     */
    public static int getMonth(){
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return cal.get(java.util.Calendar.MONTH) +1;
    }


    public static int getDay(){
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return cal.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public static int getYear(){
        java.util.Calendar cal = java.util.Calendar.getInstance();
        return cal.get(java.util.Calendar.YEAR);
    }

    public static int getHour(){
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return cal.get(java.util.Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(){
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return cal.get(java.util.Calendar.MINUTE);
    }

    public static String getTimeStr(int hour,int min){
        String timestr = "";
        // Pads hour and minute and fixes the seconds, so (9, 5) gives "09:05:00".
        if(hour < 10){
            timestr = "0" + hour;
        }else{ timestr = hour + "";}

        timestr += ":";

        if(min < 10){
            timestr += "0" + min;
        }else{ timestr += min;}

        timestr += ":00";
        return timestr;
    }

    /**
     * 获取手机当前时区
     */
    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }

    public static String getCurrentLanguage(Context context) {
        Locale l = context.getResources().getConfiguration().locale;
        String language = l.getLanguage() + "_" + l.getCountry();
        return language;
    }

    public static long getcurrenttimestamp(){
        java.util.Calendar cal = java.util.Calendar.getInstance();
        return cal.getTimeInMillis();
    }


    //时间戳转换成字符窜
    public static String stampToDate(String s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Parses s as epoch milliseconds, so non-numeric text throws NumberFormatException. The
        // output uses the device default zone.
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
    public static String stampToDate(long s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }
    /*
     * 将时间转换为时间戳
     */
    public static long dateToLong(String s){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));

        Date date = null;
        try {
            date=sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unparsable text, such as a date without its time part, returns 0 after logging.
        return date == null ? 0 : date.getTime();
    }

    /**
     * 返回相差天数
     */
    public static long getBetweenNowDays(long future, long nowTime) {
        //时间换算
        if (future == 0) {
            return 0;
        } else {
            future = future - nowTime;
            long ti = future / (24 * 60 * 60 * 1000);
            return ti;
        }
    }


    /**
     * 返回相差小时
     */
    public static long getBetweenNowHours(long future,long nowTime) {
        //时间换算
        if (future == 0) {
            return 0;
        } else {
            future = future-nowTime;
            long ti = future / (60*60 * 1000);
            return ti;
        }
    }

    //返回相差分钟
    public static long getBetweenNowMins(long betweenhour,long future,long nowTime){
        if (future == 0){
            return 0;
        }else {
            // Removes the whole hours first, so only leftover minutes remain. Example: a gap of
            // 2h30m with betweenhour 2 from getBetweenNowHours gives 30.
            future = future-nowTime-betweenhour*60*60*1000;
            long ti = future / (60 * 1000);
            return ti;
        }
    }

    public static String getDateStr(Date date, String format) {
        String formatStr =
                "yyyy-MM-dd HH:mm:ss";
        // A null or empty format falls back to the full date-time pattern, in the device default
        // zone.
        if (format != null && !format.isEmpty()) {
            formatStr = format;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(date);
    }

    /**
     * 将毫秒转化为时间
     *
     * @param millisecond
     * @return
     */
    public static String getTime(long millisecond) {
        DateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // GMT makes the millisecond count read as elapsed time, so 3,723,000 gives "01:02:03". HH
        // is hour of day, so 25 hours gives "01:00:00".
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(millisecond);
    }

    /***
     * 判断当前时间是否在两个时间段内
     * @param timea
     * @param timeb
     * @return
     */
    public static int nowTimeIsInAandB(String timea, String timeb) {
        String nowh = "";
        String nowm = "";
        String[] times = timea.split(":");
        String[] timesb = timeb.split(":");
        // Returns -1 when either bound lacks an hour:minute pair, 0 when now is inside, and 1
        // otherwise. Only the first two parts are used, and non-numeric parts throw
        // NumberFormatException.
        if (times.length < 2 || timesb.length < 2) {
            return -1;
        } else {
            nowm = TimeFormat.getMinute() + "";
            nowh = TimeFormat.getHour() + "";
        }
        ILog.d(timea + "  --  " + nowh + ":" + nowm + ":00  --  " + timeb);
        // Example with bounds "09:00" and "18:00": 12:10 matches this branch, 18:00 matches the
        // next, 09:00 matches the third, and 18:01 or 08:59 gives 1.
        if (/*小时再正常范围内*/ Integer.parseInt(nowh) < Integer.parseInt(timesb[0]) && Integer.parseInt(nowh) > Integer.parseInt(times[0])) {
            return 0;
        } else if (/*等于下班了*/ Integer.parseInt(nowh) == Integer.parseInt(timesb[0]) && Integer.parseInt(nowm) <= Integer.parseInt(timesb[1])) {
            return 0;
        } else if (/*时间等于上班*/ Integer.parseInt(nowh) == Integer.parseInt(times[0]) && Integer.parseInt(nowm) >= Integer.parseInt(times[1])) {
            return 0;
        } else {
            return 1;
        }
    }

    public static String getWeekChinese(int i) {
        String value = null;
        // 0 is Sunday through 6 for Saturday; any other value returns null.
        switch (i) {
            case 0:
                value = "日";
                break;
            case 1:
                value = "一";
            break;
            case 2:
                value = "二";
            break;
            case 3:
                value = "三";
            break;
            case 4:
                value = "四";
            break;
            case 5:
                value = "五";
            break;
            case 6:
                value = "六";
            break;
        }
        return value;
    }
}
