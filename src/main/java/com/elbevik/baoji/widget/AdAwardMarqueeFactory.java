/*
 * Turns each award record into one marquee row: MarqueeFactory calls generateMarqueeItemView for
 * each item, which inflates a new row layout, writes a title from the nickname and reward type,
 * and loads the avatar through ImageViewHelper.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.AdAwardInfo;
import com.gongwen.marqueen.MarqueeFactory;
import com.makeramen.roundedimageview.RoundedImageView;

public class AdAwardMarqueeFactory extends MarqueeFactory<LinearLayout, AdAwardInfo.AwardItem> {
    private LayoutInflater inflater;

    public AdAwardMarqueeFactory(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected LinearLayout generateMarqueeItemView(AdAwardInfo.AwardItem data) {
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.listitem_marquee_order,null);
        RoundedImageView imageView = mView.findViewById(R.id.img_avatar);
        TextView textTitle = mView.findViewById(R.id.tv_title);
        // Only ad types 0 and 1 set a title; any other type leaves the title as the inflated
        // layout has it, while the avatar is still loaded.
        switch (data.getAd_type()){
            case 0:
                textTitle.setText(data.getNick_name()+"获得了25个积分");
                break;
            case 1:
                textTitle.setText(data.getNick_name()+"获得了1首下载额度");
                break;
        }
        ImageViewHelper.display(imageView, data.getImage_url_l());
        return mView;
    }
}
