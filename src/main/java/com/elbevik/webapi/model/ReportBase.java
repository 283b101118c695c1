/*
 * Parses a ResponseBase response into a list of ReportItem entries, each with a date string, a
 * preduration string and an int duration that has a setter.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportBase extends ResponseBase
{
    @SerializedName("data")
    private List<ReportItem> data;

    public List<ReportItem> getData()
    {
        return data;
    }

    public static class ReportItem
    {
        String report_date;
        String report_preduration;
        int report_duration ;

        public ReportItem(String report_date,String report_preduration,int report_duration)
        {
            this.report_date = report_date;
            this.report_preduration = report_preduration;
            this.report_duration = report_duration;
        }

        public String getReport_date() {
            return report_date;
        }

        public String getReport_preduration() {
            return report_preduration;
        }

        public int getReport_duration() {
            return report_duration;
        }

        /**
         * Subtracts the parsed report_preduration from report_duration and divides by 60 with
         * integer truncation; for a duration of 600 and a preduration of "120" it gives (600 -
         * 120) / 60 = 8. report_preduration must be a decimal integer string, or parseInt throws
         * NumberFormatException.
         */
        public int getBaoji_time() {
            return (report_duration-Integer.parseInt(report_preduration))/60;
        }

        public void setReport_duration(int report_duration) {
            this.report_duration = report_duration;
        }
    }
}
