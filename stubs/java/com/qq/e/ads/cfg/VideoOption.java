/*
 * Stand-in for the Tencent ad SDK (an ad service, not served here): the video options of an ad
 * request, kept but unused, since the stand-in offers no ad.
 */
package com.qq.e.ads.cfg;

public class VideoOption {
    /** When a video ad may play by itself. */
    public static final class AutoPlayPolicy {
        public static final int WIFI = 0;
    }

    private VideoOption() {
    }

    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
