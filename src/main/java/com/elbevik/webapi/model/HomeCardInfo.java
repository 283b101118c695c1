package com.elbevik.webapi.model;

import java.util.List;

/**
 * Reply of globelinfo/home_cards: the rotating backgrounds and the card grid share one item type.
 */
public class HomeCardInfo {
    private List<CardItem> backgrounds;
    private List<CardItem> cards;

    public List<CardItem> getBackgrounds() {
        return backgrounds;
    }

    public List<CardItem> getCards() {
        return cards;
    }

    /**
     * A card has the fields of a banner: title, image and the urls it opens.
     */
    public class CardItem extends BannerInfo {
    }
}
