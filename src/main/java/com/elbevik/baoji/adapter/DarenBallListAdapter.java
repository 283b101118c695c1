/*
 * Supplies the views of a tag-cloud widget from a list of daren items, one avatar-and-duration
 * view per item. Every getView call inflates a fresh view with no reuse, loads the avatar only
 * when its URL is non-empty, and sets a click handler that passes the item and its position to the
 * listener set through setOnItemClickListener. Popularity is taken from the position alone.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.StringHelper;
import com.elbevik.webapi.model.DarenInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.moxun.tagcloudlib.view.TagsAdapter;

import java.util.List;

/**
 * 达人标签云adapter
 */

public class DarenBallListAdapter extends TagsAdapter {

    public List<DarenInfo.DarenItem> dataSource;
    private Context context;
    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemClick(DarenInfo.DarenItem item, int position);
    }

    public DarenBallListAdapter(List<DarenInfo.DarenItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public View getView(Context context, final int position, ViewGroup parent) {
        View tagView = LayoutInflater.from(context).inflate(R.layout.listitem_ball_daren, parent, false);
        final DarenInfo.DarenItem item = dataSource.get(position);
        RoundedImageView mAvatar = (RoundedImageView) tagView.findViewById(R.id.iv_avatar);
        TextView mTitle = (TextView) tagView.findViewById(R.id.tv_title);

        // TextUtils.isEmpty also returns true for null, so a null or empty avatar URL skips the
        // load and the view keeps the image from its layout.
        if (item.getAvatar() != null && !TextUtils.isEmpty(item.getAvatar())) {
            ImageViewHelper.display(mAvatar, item.getAvatar());
        }
        // The title is built by StringHelper from the "共煲" prefix and the item's duration.
        mTitle.setText(StringHelper.formatPrefixDuration("共煲", item.getDuration()));

        tagView.setTag(position);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one set after the view was built
                // still receives it; with no listener set, clicks are ignored.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });
        return tagView;
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public int getPopularity(int position) {
        // Popularity repeats 0 to 4 along the list: position 7 gives 2 and position 10 gives 0.
        return position % 5;
    }

    /**
     * Theme color changes are ignored and the views stay as inflated.
     */
    @Override
    public void onThemeColorChanged(View view, int themeColor) {

    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
