/*
 * Reads a data object into Info, which holds three permission booleans, can_run, can_talk and
 * can_record, plus reason strings for run and record.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

public class PriorityInfo
{
    @SerializedName("data")
    private Info data;

    public Info getData()
    {
        return data;
    }
    public class Info
    {
        boolean can_run;
        boolean can_talk;
        boolean can_record;
        /**
         * Only run and record have a reason field; can_talk has none.
         */
        String run_reason;
        String record_reason;

        public boolean isCan_talk()
        {
            return can_talk;
        }

        public boolean isCan_record()
        {
            return can_record;
        }

        public boolean isCan_run()
        {
            return can_run;
        }

        public String getRecord_reason()
        {
            return record_reason;
        }

        public String getRun_reason()
        {
            return run_reason;
        }
    }
}
