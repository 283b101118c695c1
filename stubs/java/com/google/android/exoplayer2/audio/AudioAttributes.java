/*
 * Stand-in for ExoPlayer 2 (not served here; the player plays through android.media.MediaPlayer).
 * Audio attributes, turned into the platform's.
 */
package com.google.android.exoplayer2.audio;

public final class AudioAttributes {
    private final int contentType;
    private final int usage;

    private AudioAttributes(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }

    public android.media.AudioAttributes toPlatform() {
        return new android.media.AudioAttributes.Builder().setContentType(contentType).setUsage(usage).build();
    }

    public static final class Builder {
        private int contentType;
        /**
         * Usage defaults to zero here, unlike ExoPlayer, whose builder defaults to media usage.
         */
        private int usage;

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public AudioAttributes build() {
            return new AudioAttributes(contentType, usage);
        }
    }
}
