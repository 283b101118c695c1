/*
 * Groups app-wide constants: the mini-program version flag, plus enums naming the button clicked
 * in a list item, song audio quality, share platforms and the load state of a video ad.
 */
package com.elbevik.baoji;

/**
 * 应用常量
 */
public final class AppConstant {

    /**
     * 打开的小程序版本：0 正式版
     */
    public static final int MiNI_PROGRAM_TYPE = 0;

    /**
     * 列表项中被点击的按钮
     */
    public enum CellActionType {
        ACTION_PLAY,
        ACTION_AVATAR,
        ACTION_ADD,
        ACTION_SHARE,
        ACTION_COMMENT,
        ACTION_FOLLOW,
        ACTION_AGREE,
        ACTION_DELETE,
        ACTION_PK,
        ACTION_EDIT,
        ACTION_REJECT,
        ACTION_SCENE,
        ACTION_TALK
    }

    /**
     * 歌曲音质
     */
    public enum MusicFormat {
        Mp3,
        Bit16,
        Bit24
    }

    /**
     * 分享平台，名称与分享 SDK 的平台名一致
     */
    public enum ShareType {
        Wechat,
        WechatMoments,
        SinaWeibo,
        QQ,
        QZone
    }

    /**
     * 视频广告的加载状态
     */
    public enum VAdStatus {
        /**
         * Only one load state is declared, so every VAdStatus value is UNLOAD.
         */
        UNLOAD
    }
}
