/*
 * Each call from the marquee library builds one order row. It uses the same row layout as the tip
 * marquee and reuses the inflater created in the constructor. The avatar URL goes to
 * ImageViewHelper, and the caption is assembled from two fields.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.StatisticsInfo;
import com.gongwen.marqueen.MarqueeFactory;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Builds one marquee row per recent order: the buyer's avatar and what they bought.
 */
public class OrderMarqueeFactory extends MarqueeFactory<LinearLayout, StatisticsInfo.OrderItem> {
    private LayoutInflater inflater;

    public OrderMarqueeFactory(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected LinearLayout generateMarqueeItemView(StatisticsInfo.OrderItem data) {
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.listitem_marquee_order, null);
        RoundedImageView imageView = mView.findViewById(R.id.img_avatar);
        TextView textTitle = mView.findViewById(R.id.tv_title);
        // The caption is the nick name, the literal 购买了 ("bought"), then the product name. For
        // example, "user1" and "X1" give "user1购买了X1". A null field is concatenated as the text
        // "null".
        textTitle.setText(data.getNick_name() + "购买了" + data.getProduct_name());
        ImageViewHelper.display(imageView, data.getImage_url_l());
        return mView;
    }
}
