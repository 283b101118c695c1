/*
 * Pairs two final flags, playing and stopped, fixed in the constructor.
 */
package com.elbevik.baoji.event;

/**
 * 通知音乐播放状态变化的对象
 */
public class MusicPlayStatusChangedEvent {
    private final boolean mIsPlaying;
    private final boolean mIsStopped;

    /**
     * The flags are stored independently; nothing stops both being true or both false.
     */
    public MusicPlayStatusChangedEvent(final boolean isPlaying, final boolean isStopped) {
        mIsPlaying = isPlaying;
        mIsStopped = isStopped;
    }


    public boolean getIsPlaying() {
        return mIsPlaying;
    }

    public boolean getIsStopped() {
        return mIsStopped;
    }
}
