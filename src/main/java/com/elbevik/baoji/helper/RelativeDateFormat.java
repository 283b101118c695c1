/*
 * Turns date strings and times into short display text: Chinese relative phrases such as minutes
 * or hours ago, English month abbreviations, Chinese weekday names and hour-slot labels. Most
 * parsers expect the pattern "yyyy-MM-dd HH:m:s", and each method builds its own SimpleDateFormat
 * on every call, so no formatter is shared between threads. On a parse failure formatMonthDay and
 * format return an empty string, isExpired returns false, and getWeekday and getDateCalendar fall
 * back to the current time. All calendar fields are read in the device's default time zone.
 */
package com.elbevik.baoji.helper;

import android.os.Build;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;

public class RelativeDateFormat {
    /**
     * 时间单位 1 秒
     */
    private static final long ONE_SECOND = 1000;
    /**
     * 时间单位 1 分钟
     */
    private static final long ONE_MINUTE = 60 * ONE_SECOND;
    /**
     * 时间单位 1 小时
     */
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    /**
     * 时间单位 1 天
     */
    private static final long ONE_DAY = 24 * ONE_HOUR;
    /**
     * 时间单位 1 周
     */
    private static final long ONE_WEEK = 7 * ONE_DAY;
    /**
     * 1 秒前
     */
    private static final String ONE_SECOND_AGO = "秒前";
    /**
     * 1 分钟前
     */
    private static final String ONE_MINUTE_AGO = "分钟前";
    /**
     * 1 小时前
     */
    private static final String ONE_HOUR_AGO = "小时前";
    /**
     * 1 天前
     */
    private static final String ONE_DAY_AGO = "天前";
    /**
     * 1 月前
     */
    private static final String ONE_MONTH_AGO = "月前";
    /**
     * 1 年前
     */
    private static final String ONE_YEAR_AGO = "年前";

    /**
     * Indexed by Calendar.MONTH, which runs from 0 for January to 11 for December.
     */
    private static final String MONTHS[] = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since that field runs from 1 for Sunday to 7 for
     * Saturday.
     */
    private static final String WEEKDAYS[] = {"周日","周一","周二","周三","周四","周五","周六"};
    /**
     * Twenty-four labels, one per hour, indexed by HOUR_OF_DAY from 0 to 23.
     */
    private static String timeList[] = {"凌晨00:00-1:00","深夜1:00-2:00","深夜2:00-3:00","深夜3:00-4:00","深夜4:00-5:00","早上5:00-6:00","早上6:00-7:00","早上7:00-8:00","早上8:00-9:00","早上9:00-10:00","早上10:00-11:00","早上11:00-12:00","中午12:00-下午1:00","下午1:00-2:00","下午2:00-3:00","下午3:00-4:00","下午4:00-5:00","下午5:00-6:00","晚上6:00-7:00","晚上7:00-8:00","晚上8:00-9:00","晚上9:00-10:00","晚上10:00-11:00","晚上11:00-12:00"};
    /**
     * Returns the array itself, so a caller writing into it changes what getCurrentTimeStr
     * returns.
     */
    public static String[] getTimeList() {
        return timeList;
    }

    public static int getHour(Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Picks the label for the hour the date falls in; for example 14:35 gives hour 14 and the
     * label at index 14.
     */
    public static String getCurrentTimeStr(Date date){
        int hour = RelativeDateFormat.getHour(date);

        return timeList[hour];
    }

    /**
     * 日期字符串转换成 "月份缩写 日" 格式
     * @param date_str 字符串日期
     * @return 转换日期，解析失败时为空串
     */
    public static String formatMonthDay(String date_str){
        // The single m and s accept one- or two-digit minutes and seconds when parsing, so both
        // 12:05:09 and 12:5:9 are read.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        try {
            Date d = simpleDateFormat.parse(date_str);

            Calendar cal = Calendar.getInstance();
            cal.setTime(d);

            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);

            // A string whose month part is 03 and day part is 07 gives MONTH 2 and returns "Mar
            // 7".
            return MONTHS[month] + " " + day;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Formats today as yyyy-MM-dd, using java.time from API 26 (O) and SimpleDateFormat on older
     * releases; both use the default time zone.
     */
    public static String getTodayStr(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDateTime nowdate = LocalDateTime.now();
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            return nowdate.format(dtf);
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            return simpleDateFormat.format(new Date());
        }
    }

    /**
     * Parses only a leading yyyy-MM-dd; DateFormat.parse stops once the pattern is matched, so
     * trailing time text is ignored.
     */
    public static String getWeekday(String date_str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            Date d = simpleDateFormat.parse(date_str);
            cal.setTime(d);

            int weekday = cal.get(Calendar.DAY_OF_WEEK);

            return WEEKDAYS[weekday - 1];
        } catch (ParseException e) {
            e.printStackTrace();

            // Unparseable input yields today's weekday instead of an error.
            cal.setTime(new Date());
            int weekday = cal.get(Calendar.DAY_OF_WEEK);

            return WEEKDAYS[weekday - 1];
        }
    }

    /**
     * Returns four strings in fixed order: day of month, weekday name, zero-padded time, and month
     * abbreviation.
     */
    public static String[] getDateCalendar(String date_str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        Calendar cal = Calendar.getInstance();
        try {
            Date d = simpleDateFormat.parse(date_str);
            cal.setTime(d);

            int day = cal.get(Calendar.DAY_OF_MONTH);
            int weekday = cal.get(Calendar.DAY_OF_WEEK);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int month = cal.get(Calendar.MONTH);

            // Hours and minutes below 10 get a leading zero, so hour 9 and minute 5 become
            // "09:05".
            String time = (hour >=10? String.valueOf(hour): "0"+ hour) + ":"+ (minute >=10? String.valueOf(minute): "0" + minute);
            String day_of_week = WEEKDAYS[weekday-1];

            String dates[] = new String[4];

            dates[0] = String.valueOf(day);
            dates[1] = day_of_week;
            dates[2] = time;
            dates[3] = MONTHS[month];

            return dates;
        } catch (ParseException e) {
            e.printStackTrace();

            // On parse failure the same four fields are built from the current time.
            cal.setTime(new Date());

            int day = cal.get(Calendar.DAY_OF_MONTH);
            int weekday = cal.get(Calendar.DAY_OF_WEEK);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int month = cal.get(Calendar.MONTH);

            String time = (hour >=10? String.valueOf(hour): "0"+ hour) + ":"+ (minute >=10? String.valueOf(minute): "0" + minute);
            String day_of_week = WEEKDAYS[weekday-1];

            String dates[] = new String[4];

            dates[0] = String.valueOf(day);
            dates[1] = day_of_week;
            dates[2] = time;
            dates[3] = MONTHS[month];

            return dates;
        }
    }

    /**
     * Takes epoch milliseconds as a decimal string and formats them as yyyy.MM.dd; a non-numeric
     * string makes Long.parseLong throw NumberFormatException, which is not caught here.
     */
    public static String formatTimeStamp(String millis){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");

        return simpleDateFormat.format(new Timestamp(Long.parseLong(millis)));
    }

    /**
     * Tests run in order and the first match wins: a different calendar year gives the full
     * year-month-day, under a minute gives "刚刚", then whole minutes, whole hours, fixed texts for
     * one to three days, month-day up to 336 days, and the full date beyond that.
     */
    public static String format(String date_str){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");

        Calendar cal = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        try {
            Date date = simpleDateFormat.parse(date_str);
            cal.setTime(date);

            today.setTime(new Date());
            Date currentDate = new Date();

            // Elapsed milliseconds; a time in the future gives a negative delta, which passes the
            // under-a-minute test when it lies in the current year.
            long delta = currentDate.getTime() - date.getTime(); //相隔的毫秒数

            int year = cal.get(Calendar.YEAR);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, so one is added to show 1 to 12.
            int month = cal.get(Calendar.MONTH) + 1;

            // Checked first, so a time from the previous year shows the full date even if it was
            // only minutes ago.
            if(year != today.get(Calendar.YEAR)){
                return year+"年"+month+"月"+day+"日";
            }else if(delta < ONE_MINUTE){
                long seconds = toSeconds(delta);
                return "刚刚";
            }else if(delta < ONE_HOUR){
                long minutes = toMinutes(delta);
                // Minutes are truncated; for example a delta of 150,000 ms is 150 s, which gives 2
                // and "2分钟前".
                return (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
            }else if(delta < ONE_DAY){
                long hours = toHours(delta);
                // A delta of 7,200,000 ms gives 2 hours and "2小时前".
                return (hours <=0 ? 1 : hours) + ONE_HOUR_AGO;
            }else if(delta < 2 * ONE_DAY){
                return "1天前";
            }else if(delta < 3 * ONE_DAY){
                return "2天前";
            }else if(delta < 4 * ONE_DAY){
                return "3天前";
            }else if(delta < 336 * ONE_DAY) {
                return month+"月"+day+"日";
            }else {
                return year+"年"+month+"月"+day+"日";
            }
        } catch (ParseException e) {
            e.printStackTrace();

            return "";
        }
    }

    /**
     * Each conversion truncates by integer division and builds on the previous one; for example
     * 5,400,000 ms gives 5400 s, 90 minutes and 1 hour.
     */
    private static long toSeconds(long date){
        return date / 1000L;
    }

    private static long toMinutes(long date){
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date){
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toMonths(date) / 365L;
    }

    /**
     * 检查是否已经过期
     */
    public static boolean isExpired(String date_str){
        // True only when the parsed time is strictly before now; a string that cannot be parsed
        // counts as not expired.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        Date currentDate = new Date();

        try {
            Date date = simpleDateFormat.parse(date_str);
            if(date.compareTo(currentDate) < 0){
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
}
