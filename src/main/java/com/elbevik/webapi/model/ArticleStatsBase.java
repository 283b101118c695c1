/*
 * Reads today_record_count, yestoday_record_count and total_record_count, each an int that is 0
 * when missing. The field names must stay as spelled, because Gson matches them to the JSON keys.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;

public class ArticleStatsBase extends ResponseBase {

    public int getToday_record_count() {
        return today_record_count;
    }

    private int today_record_count;

    public int getYestoday_record_count() {
        return yestoday_record_count;
    }

    private int yestoday_record_count;

    public int getTotal_record_count() {
        return total_record_count;
    }

    private int total_record_count;

}
