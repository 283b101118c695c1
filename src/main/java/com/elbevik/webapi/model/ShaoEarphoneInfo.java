/*
 * Models one earphone's practice record, parsed by Gson from a response's "data" object: day and
 * duration counters, the last file played, and two lists of plan steps. ShaoEarphone has setters
 * for the last-played file, its accumulated duration and both plan lists, so callers can update
 * these in memory after parsing; the counters and names keep their parsed values. AdvancePlanItem
 * extends PlanItem, so each advanced step carries every PlanItem field plus step_name. All nested
 * classes here are inner classes, not static ones.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShaoEarphoneInfo extends NodeResponseBase {
    @SerializedName("data")
    private ShaoEarphone data;

    public ShaoEarphone getData() {
        return data;
    }

    public class ShaoEarphone implements Serializable{
        String uid; //用户id
        String earphone_id; //耳机id
        int total_days; //该耳机的总练习天数
        int continue_days;  //该耳机的连续练习天数
        int total_duration; //该耳机累计练习时长（秒）
        String last_file_name;  //上次播放的音频文件名
        int last_total_duration;    //上次播放的音频文件已累计时长（秒）

        /**
         * Filled from the keys "plans" and "advance_plans". A missing key leaves the list null
         * rather than empty.
         */
        List<PlanItem> plans;
        List<AdvancePlanItem> advance_plans;

        String model_name;  //耳机名称
        String brand_name;  //品牌名称
        String nickname;    //昵称
        String img_url;

        public List<AdvancePlanItem> getAdvance_plans() {
            return advance_plans;
        }

        public void setLast_file_name(String last_file_name) {
            this.last_file_name = last_file_name;
        }

        public void setPlans(List<PlanItem> plans) {
            this.plans = plans;
        }

        public void setLast_total_duration(int last_total_duration) {
            this.last_total_duration = last_total_duration;
        }

        public void setAdvance_plans(List<AdvancePlanItem> advance_plans) {
            this.advance_plans = advance_plans;
        }

        public String getLast_file_name() {
            return last_file_name;
        }

        public int getLast_total_duration() {
            return last_total_duration;
        }

        public int getTotal_duration() {
            return total_duration;
        }

        public int getContinue_days() {
            return continue_days;
        }

        public int getTotal_days() {
            return total_days;
        }

        public String getEarphone_id() {
            return earphone_id;
        }

        /**
         * Named differently from its field, but it returns the value Gson read from the JSON key
         * "uid".
         */
        public String getUserId() {
            return uid;
        }

        public List<PlanItem> getPlans() {
            return plans;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImg_url() {
            return img_url;
        }
    }

    public class PlanItem implements Serializable {
        String file_name;   //文件名称
        String name; //练习名称
        int duration;   //时长（秒）
        String download_url;    //下载地址
        int suggest_volume;
        int target_duration;
        /**
         * Gson fills these from the JSON keys "isUnlocked" and "isFinished" by field name; the
         * getter names play no part in that. A missing key leaves the value false.
         */
        boolean isUnlocked;
        boolean isFinished;

        public int getDuration() {
            return duration;
        }

        public int getTarget_duration() {
            return target_duration;
        }

        public int getSuggest_volume() {
            return suggest_volume;
        }

        public boolean isFinished() {
            return isFinished;
        }

        public boolean isUnlocked() {
            return isUnlocked;
        }

        public String getName() {
            return name;
        }

        public String getFile_name() {
            return file_name;
        }

        public String getDownload_url() {
            return download_url;
        }
    }

    /**
     * Gson also fills inherited fields, so one JSON object yields every PlanItem field plus
     * step_name.
     */
    public class AdvancePlanItem extends PlanItem implements Serializable{
        String step_name;

        public String getStep_name() {
            return step_name;
        }
    }
}
