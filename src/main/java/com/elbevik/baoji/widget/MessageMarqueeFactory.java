/*
 * Turns each tip item into one marquee row view. The marquee library calls generateMarqueeItemView
 * once per data item. Each call inflates a fresh copy of the row layout, sets the title text and
 * hands the image URL to ImageViewHelper. The inflater is created once in the constructor and
 * reused for every row.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.TisMessageInfo;
import com.gongwen.marqueen.MarqueeFactory;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Builds one marquee row per tip: its image and title.
 */
public class MessageMarqueeFactory extends MarqueeFactory<LinearLayout, TisMessageInfo.TipsItem> {
    private LayoutInflater inflater;

    public MessageMarqueeFactory(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected LinearLayout generateMarqueeItemView(TisMessageInfo.TipsItem data) {
        // Inflated with a null parent, so the row comes back unattached and no container resolves
        // its root layout params.
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.listitem_marquee_order, null);
        RoundedImageView imageView = mView.findViewById(R.id.img_avatar);
        TextView textTitle = mView.findViewById(R.id.tv_title);
        textTitle.setText(data.getTitle());
        ImageViewHelper.display(imageView, data.getImg_url());
        return mView;
    }
}
