/*
 * Static, process-wide state for the article and music lists and the current positions and page
 * indexes. The fields are not synchronized, and their values last only as long as the process.
 */
package com.elbevik.baoji.helper;

import com.elbevik.webapi.model.ArticleInfo;
import com.elbevik.webapi.model.ExternalMusicInfo;

import java.util.List;

public class ElbevikCache {

    public static List<ArticleInfo.ArticleItem> articleItemList;
    public static List<ExternalMusicInfo.MusicItem> listData;
    public static int currentPosition;
    public static int currentPageIndex;
    public static int shaoCurrentPosition;
    public static int shaoCurrentPageIndex;
    public static int musicFromType;
    /**
     * The three MUSIC_LIST constants are fixed int codes, 1 to 3.
     */
    public static final int MUSIC_LIST_MENU = 1;
    public static final int MUSIC_LIST_SINGLE_MINE = 2;
    public static final int MUSIC_LIST_SINGLE_COLLECT = 3;
    public static int music_question_id;

}
