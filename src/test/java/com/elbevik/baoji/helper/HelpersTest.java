/*
 * Sorts PinYinModel lists with PinYinComparator and calls StringHelper and RelativeDateFormat
 * directly with fixed inputs, comparing the exact strings they return.
 */
package com.elbevik.baoji.helper;

import static org.junit.Assert.assertEquals;

import com.elbevik.baoji.model.PinYinModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the shared helpers compute for the screens: index order, timers, relative dates.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Only the name is set here; the first pinyin letter checked later is never given by the test.
     */
    private static PinYinModel<String> named(String name) {
        PinYinModel<String> model = new PinYinModel<>();
        model.setName(name);
        return model;
    }

    @Test
    public void namesSortByPinyinWithNonLettersLast() {
        List<PinYinModel<String>> brands = new ArrayList<>();
        for (String name : new String[]{"森海塞尔", "1MORE", "爱科技", "Bose"}) {
            brands.add(named(name));
        }
        Collections.sort(brands, new PinYinComparator<String>());

        // 爱科技 (A) comes before Bose (B) and 森海塞尔 (S), so Chinese and Latin names share one
        // alphabetical order. 1MORE starts with a digit, gets "#" and sorts after every letter.
        assertEquals("爱科技", brands.get(0).getName());
        assertEquals("Bose", brands.get(1).getName());
        assertEquals("森海塞尔", brands.get(2).getName());
        assertEquals("1MORE", brands.get(3).getName());
        assertEquals("S", brands.get(2).getFirstPinYin());
        assertEquals("#", brands.get(3).getFirstPinYin());
    }

    @Test
    public void timersAndLeftTimeFormat() {
        // 59 s gives "00:59". 125 = 2×60+5 gives "2:05". 3725 = 3600+2×60+5 gives "1:02:05", with
        // minutes padded once hours appear.
        assertEquals("00:59", StringHelper.formatTimer(59));
        assertEquals("2:05", StringHelper.formatTimer(125));
        assertEquals("1:02:05", StringHelper.formatTimer(3725));
        // 3900 s is 1 h 5 m. The total duration shows hours and minutes only, while the left time
        // above also shows seconds.
        assertEquals("1小时2分5秒", StringHelper.formatLeftTime(3725));
        assertEquals("已煲1小时5分", StringHelper.formatTotalDuration(3900));
        // The first 4 characters are kept and "..." is appended.
        assertEquals("好耳机是...", StringHelper.subString("好耳机是煲出来的", 4));
    }

    @Test
    public void relativeDatesCountBackFromNow() {
        // The unpadded minute and second in this pattern match the form the helper reads, as in
        // "10:5:0" below.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        long now = System.currentTimeMillis();
        // 20 seconds back is "刚刚", while 5 minutes and 1 second back is counted in whole minutes
        // as "5分钟前".
        assertEquals("刚刚", RelativeDateFormat.format(format.format(new Date(now - 20_000))));
        assertEquals("5分钟前", RelativeDateFormat.format(format.format(new Date(now - 5 * 60_000 - 1_000))));
        // A date years in the past is written out with year, month and day.
        assertEquals("2014年3月9日", RelativeDateFormat.format("2014-03-09 10:5:0"));
        // Text that does not parse gives an empty string rather than an exception.
        assertEquals("", RelativeDateFormat.format("not a date"));
    }
}
