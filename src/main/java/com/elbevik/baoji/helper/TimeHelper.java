/*
 * Checks the device clock against a fixed weekday schedule. isWorkTime combines the weekday test
 * with two time-of-day windows, 9:00–12:00 and 13:30–18:00. Every call reads the current time
 * afresh.
 */
package com.elbevik.baoji.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeHelper {

    public static Boolean isWorkDay() throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Saturday and Sunday are the only non-working days checked.
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calendar.get(
                Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            return false;
        }
        return true;
    }

    public static boolean isTimeRange(String beginTime, String endTime) throws ParseException {
        //设置日期格式
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        // Formatting the current time and parsing it back keeps only hours and minutes. That puts
        // now, begin and end on the same base day so they can be compared.
        String nowTime = df.format(new Date());
        Date now = df.parse(nowTime);
        // Malformed strings such as "9-00" throw ParseException to the caller.
        Date beginDate = df.parse(beginTime);
        Date endDate = df.parse(endTime);

        Calendar date1 = Calendar.getInstance();
        date1.setTime(now);
        Calendar begin1 = Calendar.getInstance();
        begin1.setTime(beginDate);
        Calendar end1 = Calendar.getInstance();
        end1.setTime(endDate);
        // Both bounds are exclusive at minute precision, so at exactly "9:00" the result is false,
        // while at 9:01 it is true.
        if (date1.before(end1) && date1.after(begin1)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isWorkTime() throws ParseException {
        // The gap from 12:00 to 13:30 is excluded.
        boolean workTime = TimeHelper.isTimeRange("9:00", "12:00") || TimeHelper.isTimeRange("13:30", "18:00");

        return isWorkDay() && workTime;
    }
}
