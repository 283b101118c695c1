/*
 * Stand-in for the Tencent ad SDK (an ad service, not served here): what a loaded ad tells of
 * itself.
 */
package com.qq.e.comm.pi;

public interface AdData {
    /** The player of a video ad. */
    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }

    String getTitle();

    String getDesc();

    int getAdPatternType();

    <T> T getProperty(Class<T> type);
}
