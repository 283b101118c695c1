/*
 * Holds one rank row: a type, title and content set in the constructor, plus rank_content that can
 * be added later. The fields are package-private, so classes in this package can also write them
 * directly.
 */
package com.elbevik.baoji.model;

public class RankPriceItem {
    public RankPriceItem(int type, String title, String content) {
        this.rank_type = type;
        this.title = title;
        this.content = content;
    }
    int rank_type;
    String title;
    String content;
    /**
     * Null until setRank_content is called.
     */
    String rank_content;

    public void setRank_content(String rank_content) {
        this.rank_content = rank_content;
    }



    public int getRank_type() {
        return rank_type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRank_content() {
        return rank_content;
    }
}
