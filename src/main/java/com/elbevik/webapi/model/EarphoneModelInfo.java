/*
 * Carries a list of earphone model records read from the JSON data array. The outer holder and
 * each inner record expose getters and setters, so code can also build or edit a list by hand.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EarphoneModelInfo {
    /**
     * The annotation binds the JSON key data to this list. The field name itemlist never appears
     * in the payload.
     */
    @SerializedName("data")
    private List<EarphoneModelItemInfo> itemlist;

    public List<EarphoneModelItemInfo> getItemList() {
        return itemlist;
    }

    /**
     * Stores the given list reference as is. Later changes to the caller's list show through
     * getItemList, and passing null clears the field.
     */
    public void setItemList(List<EarphoneModelItemInfo> mList) {
        this.itemlist = mList;
    }

    /**
     * Non-static inner class, so Java code can only construct it through an enclosing
     * EarphoneModelInfo instance. Each field is read from the JSON key of the same name.
     */
    public class EarphoneModelItemInfo {
        /**
         * Kept as a String, not a number, so whatever text the server sends is passed through
         * unparsed.
         */
        private String compositeScore;
        /**
         * Declared double, so a JSON number with a fraction is kept rather than truncated.
         */
        private double criticismAmount;
        private String detail;
        private String freq;
        /**
         * The field keeps the snake_case JSON key image_url, while its accessors below use
         * camelCase names.
         */
        private String image_url;
        private String name;
        private double price;
        private String recommendDegree;
        /**
         * An int field, so a fractional JSON value here would fail to parse rather than round.
         */
        private int resistance;
        /**
         * Stored as text, unlike resistance and suggestVolume, which are ints.
         */
        private String sensibility;
        private int suggestVolume;
        private String type;
        private String uid;

        /**
         * Getters return the raw stored values, and the setters overwrite them with no validation.
         */
        public String getCompositeScore() {
            return compositeScore;
        }

        public void setCompositeScore(String compositeScore) {
            this.compositeScore = compositeScore;
        }

        public double getCriticismAmount() {
            return criticismAmount;
        }

        public void setCriticismAmount(double criticismAmount) {
            this.criticismAmount = criticismAmount;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getFreq() {
            return freq;
        }

        public void setFreq(String freq) {
            this.freq = freq;
        }

        /**
         * Returns the image_url field, so renaming the field would change the JSON key it is read
         * from.
         */
        public String getImageUrl() {
            return image_url;
        }

        public void setImageUrl(String imageUrl) {
            this.image_url = imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getRecommendDegree() {
            return recommendDegree;
        }

        public void setRecommendDegree(String recommendDegree) {
            this.recommendDegree = recommendDegree;
        }

        public int getResistance() {
            return resistance;
        }

        public void setResistance(int resistance) {
            this.resistance = resistance;
        }

        public String getSensibility() {
            return sensibility;
        }

        public void setSensibility(String sensibility) {
            this.sensibility = sensibility;
        }

        public int getSuggestVolume() {
            return suggestVolume;
        }

        public void setSuggestVolume(int suggestVolume) {
            this.suggestVolume = suggestVolume;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
