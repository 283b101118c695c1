/*
 * Stand-in for the ImageSelector library of com.yuyh (not served here): the settings of one pick,
 * made with the Builder. Only multiSelect and maxNum reach the request ISNav sends. The looks,
 * the camera entry, the crop and the remembered selection belong to the library's own picker
 * screen, which the stand-in does not have, so those Builder calls change nothing.
 */
package com.yuyh.library.imgsel.config;

public class ISListConfig {

    public final boolean multiSelect;
    public final int maxNum;

    private ISListConfig(Builder builder) {
        multiSelect = builder.multiSelect;
        maxNum = builder.maxNum;
    }

    public static class Builder {
        private boolean multiSelect = true;
        private int maxNum = 9;

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        public Builder title(String title) {
            return this;
        }

        public Builder titleColor(int titleColor) {
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            return this;
        }

        public Builder btnBgColor(int btnBgColor) {
            return this;
        }

        public Builder btnTextColor(int btnTextColor) {
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            return this;
        }

        public Builder backResId(int backResId) {
            return this;
        }

        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}
