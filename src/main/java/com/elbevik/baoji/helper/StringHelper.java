/*
 * Static text helpers. Most of them turn a count of seconds into Chinese unit text or
 * colon-separated clock text. The others shorten strings, convert Chinese characters to toneless
 * pinyin and build today's month, day and weekday label.
 */
package com.elbevik.baoji.helper;

import android.text.TextUtils;

import java.util.Calendar;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public final class StringHelper {

    /**
     * 截取超过长度的字符串
     *
     * @param str       原字符串
     * @param maxLength 最大长度
     * @return 新的字符串
     */
    public static String subString(String str, int maxLength) {
        //如果字符串不为空且长度不小于最大长度，则截取
        if (!TextUtils.isEmpty(str) && str.length() >= maxLength) {
            // For example, "abcdef" with a maxLength of 4 gives "abcd...".
            str = str.substring(0, maxLength) + "...";
        }

        return str;
    }

    /**
     * 时间格式化
     */
    public static String formatTimeLong(long time) {
        int minu = 0;
        // The input is in seconds. For example, 3725 gives hour 1, tmp 125, minu 2 and sec 5, so
        // the result is "1:02:05".
        long hour = time / 3600;
        if (hour >= 1) { //时
            int tmp = (int) (time % 3600);
            minu = tmp / 60;
            int sec = 0;
            // When minu is 0, tmp is below 60, so both branches give the same sec.
            if (minu >= 1) //分
            {
                sec = tmp % 60;
            } else {
                sec = tmp;
            }

            if (minu < 10 && sec < 10) {
                return (int) hour + ":0" + minu + ":0" + sec;
            } else if (minu < 10) {
                return (int) hour + ":0" + minu + ":" + sec;
            } else if (sec < 10) {
                return (int) hour + ":" + minu + ":0" + sec;
            } else {
                return (int) hour + ":" + minu + ":" + sec;
            }
        } else if (hour < 1) {
            // Under an hour the hour field is always "0"; for example, 65 gives "0:01:05".
            minu = (int) (time / 60);
            int hourTmp = (int) (time % 60);
            if (minu < 10 && hourTmp < 10) {
                return "0:0" + minu + ":0" + hourTmp;
            } else if (minu < 10) {
                return "0:0" + minu + ":" + hourTmp;
            } else if (hourTmp < 10) {
                return "0:" + minu + ":0" + hourTmp;
            } else {
                return "0:" + minu + ":" + hourTmp;
            }
        }
        return "";
    }

    /**
     * 返回倒计时的时间
     *
     * @param time
     * @return
     */
    public static String formatLeftTime(long time) {
        // The fields are not zero-padded; for example, 3725 gives min 62, which becomes "1小时2分5秒".
        if (time < 60) {
            return time + "秒";
        }

        long min = time / 60;
        if (min < 60) {
            return min + "分" + time % 60 + "秒";
        } else {
            return (min / 60) + "小时" + (min % 60) + "分" + (time % 60) + "秒";
        }
    }

    /**
     * 返回今日已煲的时间
     *
     * @param time
     * @return
     */
    public static String formatTodayDuration(long time) {
        // Below one hour the hours are printed as a literal "00"; for example, 75 gives
        // "今日已煲00小时1分15秒".
        if (time < 60) {
            return "今日已煲00小时00分" + time + "秒";
        }

        long min = time / 60;
        if (min < 60) {
            return "今日已煲00小时" + min + "分" + time % 60 + "秒";
        } else {
            return "今日已煲" + (min / 60) + "小时" + (min % 60) + "分" + (time % 60) + "秒";
        }
    }

    /**
     * 返回累计时间，带前缀
     *
     * @param duration
     * @return
     */
    public static String formatPrefixDuration(String prefix, long duration) {
        // Only the largest whole unit is kept and the rest is truncated: 150 gives prefix+"2分" and
        // 7199 gives prefix+"1小时".
        if (duration < 60) {
            return prefix + duration + "秒";
        }

        long min = duration / 60;
        if (min < 60) {
            return prefix + min + "分";
        } else {
            return prefix + duration / 3600 + "小时";
        }
    }

    /**
     * 返回累计已煲时间（分，实际用作计时显示）
     *
     * @param time
     * @return
     */
    public static String formatTotalDuration(long time) {
        // Seconds are dropped; for example, 3725 gives "已煲1小时2分".
        if (time < 3600) {
            return "已煲00小时" + (time / 60) + "分";
        }

        return "已煲" + (time / 3600) + "小时" + (time % 3600) / 60 + "分";
    }

    /**
     * 返回累计时间（分，用作结算显示）
     *
     * @param time
     * @return
     */
    public static String formatDuration(long time) {
        // Same arithmetic as formatTotalDuration, but without the prefix.
        if (time < 3600) {
            return "00小时" + (time / 60) + "分";
        }

        return (time / 3600) + "小时" + (time % 3600) / 60 + "分";
    }

    public static String pad(long c) {
        // Pads to two digits for 0 to 9, so 5 becomes "05".
        if (c < 10) return "0" + String.valueOf(c);

        return String.valueOf(c);
    }

    /**
     * Minutes are padded only when hours are shown: 45 gives "00:45", 125 gives "2:05" and 3725
     * gives "1:02:05".
     */
    public static String formatTimer(long time) {
        if (time < 60) {
            return "00:" + pad(time);
        }

        if (time < 3600) {
            return (time / 60) + ":" + pad(time % 60L);
        }

        return (time / 3600) + ":" + pad((time % 3600L) / 60) + ":" + pad(time % 60L);
    }

    /**
     * 返回累计时间目标（小时）
     *
     * @param goal
     * @return
     */
    public static String formatGoalTime(long goal) {
        // Whole hours with a trailing space; for example, 5400 gives "1小时 ".
        String str = (goal / 3600L) + "小时 ";

        return str;
    }

    public static String getPinYin(String src) {
        // A null src throws NullPointerException at toCharArray.
        StringBuilder pinyinName = new StringBuilder();
        char[] srcChars = src.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String[] strJianpin;
        for (int i = 0; i < srcChars.length; i++) {
            // Characters above 128 go to pinyin4j and the rest are copied unchanged. A polyphonic
            // character keeps only its first reading. A character with no reading becomes "#", and
            // one that throws is logged and left out.
            if (srcChars[i] > 128) {
                try {
                    strJianpin = PinyinHelper.toHanyuPinyinStringArray(srcChars[i], format);
                    if (strJianpin != null && strJianpin.length > 0) {
                        pinyinName.append(strJianpin[0]);
                    } else {
                        pinyinName.append("#");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                pinyinName.append(srcChars[i]);
            }
        }

        return pinyinName.toString();
    }

    public static String getTodayString() {
        // Indexed by DAY_OF_WEEK - 1, because Calendar numbers Sunday as 1.
        String[] dayOfWeek = new String[] {"星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        Calendar calendar = Calendar.getInstance();
        int nDate = calendar.get(Calendar.DAY_OF_MONTH);
        int nMonth = calendar.get(Calendar.MONTH);
        int nDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // Calendar.MONTH is zero-based, hence the + 1.
        return nMonth + 1 + "月" + nDate + "日 " + dayOfWeek[nDayOfWeek - 1];
    }
}
