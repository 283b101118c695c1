/*
 * Holds the user's total points, read from the key "point_totalvalue", plus an enum with one
 * constant.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

public class UserPointInfo {

    @SerializedName("point_totalvalue")
    private int point_totalvalue;

    public enum UserPointType {
        CheckIn,
    }

    public Integer getPointTotalvalue() {
        return point_totalvalue;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException.
     */
    public void setPointTotalvalue(Integer pointTotalvalue) {
        this.point_totalvalue = pointTotalvalue;
    }
}
