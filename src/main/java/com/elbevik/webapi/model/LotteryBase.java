/*
 * Response carrying one draw result: a prize id, a prize name and how many draws remain, alongside
 * the inherited ResponseBase fields.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;

public class LotteryBase extends ResponseBase {
    int prize_id;
    String name;
    int left_prize_draw_count;

    public int getLeft_prize_draw_count() {
        return left_prize_draw_count;
    }

    public int getPrize_id() {
        return prize_id;
    }

    public String getName() {
        return name;
    }
}
