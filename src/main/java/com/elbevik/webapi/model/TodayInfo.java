/*
 * Carries daily counters from a ResponseBase reply, filled by field name, so the JSON keys must
 * match these snake_case names exactly.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;

public class TodayInfo extends ResponseBase {

    private int today_share_count;
    private int today_baoji_second;
    private int checkin_count;
    private int today_checkin_count;

    public int getCheckin_count() {
        return checkin_count;
    }

    public int getToday_baoji_second() {
        return today_baoji_second;
    }

    public int getToday_checkin_count() {
        return today_checkin_count;
    }

    /**
     * This is the only counter with a setter, so it is the one value here that can be updated in
     * place after parsing.
     */
    public void setToday_checkin_count(int today_checkin_count) {
        this.today_checkin_count = today_checkin_count;
    }

    public int getToday_share_count() {
        return today_share_count;
    }
}
