/*
 * Shows a list of article items as rows of a two-column waterfall, with each row built from one
 * reusable layout. getView inflates or recycles a row and sizes the main image from the screen
 * width and the item's first-image aspect ratio. It then loads the first image URL and shows or
 * hides the row's widgets. Clicks go to the single ItemClickListener: a tap reports the position,
 * and isUserSelf decides whether the collect area reports an agree action or a long press reports
 * a delete action. setDataSource only replaces the list reference.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.elbevik.webapi.model.ArticleInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class WaterfallListAdapter extends BaseAdapter {

    private LayoutInflater mInfalter;
    public List<ArticleInfo.ArticleItem> dataSource;
    private ItemClickListener mItemClickListener;
    private int screenWidth;
    private Context context;
    private int item_margin;
    private boolean isUserSelf;


    public WaterfallListAdapter(List<ArticleInfo.ArticleItem> dataSource, boolean isUserSelf,Context context) {
        this.dataSource = dataSource;
        this.context = context;
        this.isUserSelf = isUserSelf;
        // The screen width and margin are read once here and reused for every row's height.
        screenWidth = WindowHelper.getScreenWidth(context);
        mInfalter = LayoutInflater.from(context);
        // The margin is 30 density-independent units converted to pixels, e.g. 90 px at density
        // 3.0.
        item_margin = (int) (WindowHelper.getWinDensity(context) * 30);
    }


    public void setOnItemClickListener(ItemClickListener listener) {

        this.mItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list contents shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ArticleInfo.ArticleItem item = dataSource.get(position);
        ViewHolder holder = null;
        // A row is inflated only when there is no view to reuse. The holder is stored as the tag
        // so recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = mInfalter.inflate(R.layout.listitem_waterfall, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        List<String> urls = item.getImages();

        // Example: with a 1080 px screen at density 3, item_margin is 90 and (1080 - 90) / 2 = 495
        // by integer division. A ratio of 3 then gives a height of 165.
        ViewGroup.LayoutParams params = holder.mIvMain.getLayoutParams();
        //按两列计算图片高度，保持首图宽高比
        params.height = (int) ((screenWidth - item_margin) / 2 / item.getFirst_aspect_ratio());
        holder.mIvMain.setLayoutParams(params);
        // Only the first image is loaded. A null or empty list clears the image.
        if (urls != null && urls.size() > 0) {
            ImageViewHelper.display(holder.mIvMain, urls.get(0));
        } else {
            holder.mIvMain.setImageDrawable(null);
        }
        holder.mTitle.setText(item.getContent());
        // Avatar, name, agree count and collect icon are hidden in every row. The video marker is
        // reset first so a recycled row never keeps the previous item's marker, and it is shown
        // only for a non-empty video URL.
        holder.mAvatar.setVisibility(View.GONE);
        holder.mName.setVisibility(View.GONE);
        holder.mImgVideo.setVisibility(View.GONE);
        if(item.getVideo_url()!= null && !TextUtils.isEmpty(item.getVideo_url())){
            holder.mImgVideo.setVisibility(View.VISIBLE);
        }
        holder.mCountAgree.setVisibility(View.GONE);
        holder.mImgCollect.setVisibility(View.GONE);

        // The listener is set on every bind so a recycled row reports its current position rather
        // than an old one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(position);
            }
        });
        // For another user's list, the collect area is shown and reports ACTION_AGREE together
        // with this row's item.
        if(!isUserSelf){
            holder.mLyCollect.setVisibility(View.VISIBLE);
            holder.mLyCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null)
                        mItemClickListener.onIconClick(position, item, AppConstant.CellActionType.ACTION_AGREE);
                }
            });
        }


        // For the user's own list, the collect area is hidden and a long press reports
        // ACTION_DELETE. Returning true consumes the long press, so no tap follows it.
        if (isUserSelf) {
            holder.mLyCollect.setVisibility(View.GONE);
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    mItemClickListener.onIconClick(position, item, AppConstant.CellActionType.ACTION_DELETE);
                    return true;
                }
            });
        }

        return convertView;
    }

    public void setDataSource(List<ArticleInfo.ArticleItem> dataSource) {
        this.dataSource = dataSource;
    }


    /**
     * onItemClick handles plain row taps. onIconClick carries the item and the action, either
     * agree or delete.
     */
    public interface ItemClickListener {

        void onItemClick(int position);

        void onIconClick(int position, ArticleInfo.ArticleItem item, AppConstant.CellActionType action);

    }


    /**
     * Holds one row's views. It extends RecyclerView.ViewHolder for its itemView field, which
     * getView uses as the row root for its listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fy_main)
        FrameLayout mFyMain;
        @BindView(R.id.iv_main)
        RoundedImageView mIvMain;
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.iv_avatar)
        PolygonImageView mAvatar;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.ly_love)
        LinearLayout mLyCollect;
        @BindView(R.id.iv_collect)
        ImageView mImgCollect;
        @BindView(R.id.iv_video)
        ImageView mImgVideo;
        @BindView(R.id.tv_count_agree)
        TextView mCountAgree;


        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view; this must happen before getView
            // touches any of them.
            ButterKnife.bind(this, view);
        }


    }

}
