/*
 * Holds six counters from the response: a total and a current value each for point, download and
 * baoji. A counter missing from the JSON reads as 0, and nothing here writes them.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;

public class AdExposureResponse extends ResponseBase {

    public int getPoint_total_count() {
        return point_total_count;
    }

    public int getDownload_total_count() {
        return download_total_count;
    }

    public int getBaoji_total_count() {
        return baoji_total_count;
    }

    public int getPoint_current_count() {
        return point_current_count;
    }

    public int getDownload_current_count() {
        return download_current_count;
    }

    public int getBaoji_current_count() {
        return baoji_current_count;
    }

    /**
     * Each total has a current counter with the same prefix, such as download_total_count and
     * download_current_count. Both are read separately, and no code here relates them.
     */
    private int point_total_count;
    private int download_total_count;
    private int baoji_total_count;
    private int point_current_count;
    private int download_current_count;
    private int baoji_current_count;
}
