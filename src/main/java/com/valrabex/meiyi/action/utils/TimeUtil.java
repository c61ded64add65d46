/*
 * Converts between date strings, epoch milliseconds and calendar-widget days. It also maps times
 * to weekday labels, "HH:mm" comparisons and ten-minute row indexes. Each call builds a fresh
 * SimpleDateFormat in the default locale and time zone. A ParseException is only printed, so
 * callers get a fallback value instead of an exception.
 */
package com.valrabex.meiyi.action.utils;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    public static final String mDateFormat2="HH:mm";
    public static final String mDateFormat3="yyyy-MM-dd";
    public static final String mDateFormat1="MM/dd";
    public static final String mDateFormat4="dd";
    /**
     * 字符转换为时间戳
     */
    public static long getStringToDate(String str) {
        String formatStr = "yyyy-MM-dd HH:mm:ss";
        DateFormat sdf = new SimpleDateFormat(formatStr);
        // Starts as the current time, so an unparsable string yields "now" rather than failing.
        Date date = new Date();
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();

    }

    /**
     * 时间戳转日期
     */
    public static String getDateToString(long dateTime, String formatStr) {
        Date date = new Date(dateTime);
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.format(date);
    }

    public static String getWeek(String time) {
        String Week = "";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 (Sunday, 周日) to 7 (Saturday, 周六), so exactly one check matches
        // and the result is a single label.
        int wek = c.get(c.DAY_OF_WEEK);

        if (wek == 1) {
            Week += "周日";
        }
        if (wek == 2) {
            Week += "周一";
        }
        if (wek == 3) {
            Week += "周二";
        }
        if (wek == 4) {
            Week += "周三";
        }
        if (wek == 5) {
            Week += "周四";
        }
        if (wek == 6) {
            Week += "周五";
        }
        if (wek == 7) {
            Week += "周六";
        }
        return Week;
    }
    /**
     * Returns 2 when the end is earlier than the start, 3 when they are equal and 0 when the end
     * is later. It also returns 0 when either string fails to parse, so 0 alone does not prove a
     * valid order. Example: "09:30" to "08:00" gives 2.
     */
    public static int getTimeCompareSize(String startTime, String endTime){
        int resultInt = 0;
        final String dateformat = mDateFormat2;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateformat);
        try{
            Date date1 = simpleDateFormat.parse(startTime);
            Date date2 = simpleDateFormat.parse(endTime);
            if(date2.getTime() < date1.getTime()){
                //结束时间小于开始时间
                resultInt =2;
            }else  if(date2.getTime() ==  date1.getTime()){
             //结束和开始相等
                resultInt = 3;
            }else if(date2.getTime() > date1.getTime()){
                //结束大于开始时间
                resultInt = 0;
            }
        }catch(ParseException e){
            e.printStackTrace();
        }
        return resultInt;
    }
    /**
     * Returns a one-element list holding today, for preselecting the calendar widget.
     */
    public static ArrayList<CalendarDay> getSelectThisData(){
        ArrayList<CalendarDay> dates = new ArrayList<>();
        dates.add(CalendarDay.from(new Date()));
        return dates;
    }
    /**
     * Builds yyyy-MM-dd with a zero-padded month and day from the widget's zero-based month. For
     * example, month 0 and day 5 become "<year>-01-05".
     */
    public static String convertDate(CalendarDay day){
        String timeStr;
        // getMonth() is zero-based
        if (day.getMonth() + 1 >= 10)
            timeStr = String.format("%1$s-%2$s-%3$s",day.getYear(),day.getMonth()+1,
                    day.getDay() >= 10 ? day.getDay() :String.format("0%1$s",day.getDay()));
        else
            timeStr = String.format("%1$s-0%2$s-%3$s",day.getYear(),day.getMonth()+1,
                    day.getDay() >= 10 ? day.getDay() :String.format("0%1$s",day.getDay()));
        return timeStr;
    }
    /**
     * Returns the ten-minute slot of the day as hour*6 + minute/10, giving a range of 0 to 143.
     * For example, 13:45 gives 78 + 4 = 82. Unparsable input falls back to the current time.
     */
    public static int getRowByTime(String beginTime){
        // The pattern needs a literal ".0" after the seconds, so plain "yyyy-MM-dd HH:mm:ss" text
        // fails to parse here.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.0");
        Date startTime;
        try {
            startTime = sdf.parse(beginTime);
        } catch (ParseException e) {
            e.printStackTrace();
            startTime = new Date();
        }
        int hour = startTime.getHours();
        int minite = startTime.getMinutes();
        // one row per ten minutes
        return hour*6+minite/10;
    }
}
