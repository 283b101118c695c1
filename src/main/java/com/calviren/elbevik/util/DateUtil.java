/*
 * Static helpers that format a date string or a millisecond timestamp.
 */
package com.calviren.elbevik.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String formatDate(String str){

        Date nowTime = new Date(str);

        SimpleDateFormat time = new SimpleDateFormat("yyyy MM dd HH mm ss");

        String currenttime = time.format(nowTime);

        return currenttime;

    }


    public static String TimeFormat(long i){

        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
        // The long is boxed and read as milliseconds since the epoch, and the pattern leaves a
        // trailing space on the result.
        return sdr.format(i);

    }
}
