/*
 * Keeps one static int for player state, starting at 0, behind static accessors.
 */
package com.calviren.elbevik.util;

public class PlayerStatus {

    private static int isPlay=0;

    public static int getIsPlay() {
        return isPlay;
    }

    public static void setIsPlay(int isPlay) {
        PlayerStatus.isPlay = isPlay;
    }
}
