/*
 * Shows articles as waterfall cards in a RecyclerView, one card inflated from listitem_waterfall
 * for each ArticleItem in dataSource. Each bind shows the first image, avatar, content, author
 * name, a video badge and a heart tinted from is_follow. isUserSelf then sets the mode. For other
 * users' articles the collect layout is shown and reports ICON_COLLECT. For the user's own
 * articles it is hidden and a long press reports ICON_DELETE. Row taps go to onItemClick, and all
 * events pass the bound position.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.widget.ScaleImageView;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.elbevik.webapi.model.ArticleInfo;

import java.util.List;

public class WaterfallListAdapterBack extends RecyclerView.Adapter<WaterfallListAdapterBack.ViewHolder> {
    private ItemClickListener mItemClickListener;


    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

  private Context context;
    public List<ArticleInfo.ArticleItem> dataSource;
    private int screenWidth;
    private boolean isUserSelf;

    public WaterfallListAdapterBack(List<ArticleInfo.ArticleItem> dataSource, boolean isUserSelf, Context context) {
        this.dataSource = dataSource;
      this.context = context;
        screenWidth = WindowHelper.getScreenWidth(context);
        this.isUserSelf = isUserSelf;
    }

    /**
     * Replaces the list reference only. The caller must notify the adapter so the cards are
     * rebound.
     */
    public void setDataSource(List<ArticleInfo.ArticleItem> dataSource) {
        this.dataSource = dataSource;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_waterfall, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A null or empty image list clears mIvMain in this bind. Otherwise only the first image
        // is shown.
        ArticleInfo.ArticleItem objects = dataSource.get(position);
        List<String> images = objects.getImages();
        // Only the first image is shown. With a null or empty list, mIvMain is cleared in this
        // bind.
        if (null != images && images.size() > 0) {
            ImageViewHelper.display(holder.mIvMain, images.get(0));
        } else {
            holder.mIvMain.setImageDrawable(null);
        }
        ImageViewHelper.display(holder.mAvatar,objects.getUser_avatar());

        holder.mTitle.setText(objects.getContent());
        holder.mName.setText(objects.getNick_name());
        // The badge is visible whenever the video URL is non-null, and hidden otherwise so
        // recycled cards do not keep it.
        if(objects.getVideo_url()!=null)
        {
            holder.mImgVideo.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.mImgVideo.setVisibility(View.GONE);
        }
        // An is_follow value of 1 selects the red heart, and any other value selects the plain
        // icon. Because both branches set an image, no state is carried over from a recycled card.
        if (objects.getIs_follow()==1) {
            holder.mImgCollect.setImageResource(R.drawable.ico_love_red);
        } else {
            holder.mImgCollect.setImageResource(R.drawable.icon_love);
        }
        // The tap and collect handlers skip the call when no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(position);
            }
        });
        // Because isUserSelf is fixed for the adapter, each bind takes exactly one of the two mode
        // branches.
        if (!isUserSelf) {
            holder.mLyCollect.setVisibility(View.VISIBLE);
            holder.mLyCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null)
                        mItemClickListener.onIconClick(position, "ICON_COLLECT");
                }
            });
        }
        // Own articles hide the collect layout and get a long-press delete. Returning true
        // consumes the press.
        if (isUserSelf) {
            holder.mLyCollect.setVisibility(View.GONE);
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mItemClickListener.onIconClick(position, "ICON_DELETE");
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    /**
     * Forwards to the superclass, which calls the two-argument bind, so payload updates still
     * redraw the whole card.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Row events. onIconClick receives ICON_COLLECT or ICON_DELETE from this adapter.
     */
    public interface ItemClickListener {
        void onIconClick(int position, String iconTag);

        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        ScaleImageView mIvMain;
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
