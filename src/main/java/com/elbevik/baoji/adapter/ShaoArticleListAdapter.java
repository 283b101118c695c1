/*
 * Feeds a RecyclerView with article rows, optionally preceded by one header view at adapter
 * position 0. getItemCount, getItemViewType and getRealItemPosition all branch on whether a header
 * is set, which shifts every data row down by one. onCreateViewHolder inflates a row layout or
 * reuses the header, and onBindViewHolder skips the header and passes the data index to
 * bindNormalViewHolder. Binding picks an image grid by image count and shows or hides parts
 * according to articleType and the auth tag. Avatar and row taps go to the single registered
 * ItemClickListener, when one is set.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.baoji.widget.SquareRoundImage;
import com.elbevik.webapi.model.ShaoArticleInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ShaoArticleListAdapter extends RecyclerView.Adapter<ShaoArticleListAdapter.ViewHolder> {

    /**
     * Public and held by reference, so callers that change this list must notify the adapter
     * themselves. Its size sets the number of data rows.
     */
    public List<ShaoArticleInfo.ArticleItem> dataSource;
    private Context context;
    private ItemClickListener mItemClickListener;
    private View mHeaderView;
    private final int ITEM_TYPE_HEADER = 0;
    private final int ITEM_TYPE_NORMAL = 1;
    /**
     * Starts at 1. bindNormalViewHolder tests it against 3 for the avatar row, and against 1 and 6
     * for the tag's sticky setting.
     */
    private int articleType = 1;

    public ShaoArticleListAdapter(List<ShaoArticleInfo.ArticleItem> result, Context context) {
        this.dataSource = result;
        this.context = context;
    }

    public void setArticleType(int type) {
        this.articleType = type;
        // Every visible row depends on articleType, so all rows are rebound rather than one.
        this.notifyDataSetChanged();
    }

    public interface ItemClickListener {
        /**
         * position is the index into dataSource, not the adapter position, because the header slot
         * is subtracted before binding.
         */
        void onIconClick(ShaoArticleInfo.ArticleItem data, int position, AppConstant.CellActionType type);

        void onItemClick(ShaoArticleInfo.ArticleItem data, int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header takes position 0, so the existing rows are reported as shifted down by an
        // insertion at the top.
        notifyItemInserted(0);
    }

    /**
     * Maps an adapter position to a dataSource index. With a header, position 3 gives index 2.
     */
    private int getRealItemPosition(int position) {
        return mHeaderView == null ? position : position - 1;
    }

    public int getItemViewType(int position) {
        // Without a header every position is a normal row. With one, only position 0 is the
        // header.
        if (mHeaderView == null) return ITEM_TYPE_NORMAL;
        if (position == 0) return ITEM_TYPE_HEADER;
        return ITEM_TYPE_NORMAL;
    }

    @Override
    public ShaoArticleListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the header type reuses the single mHeaderView instance; every other type gets a
        // freshly inflated row.
        if (viewType != ITEM_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shao_article_new, parent, false);
            return new ViewHolder(view);
        }
        return new ViewHolder(mHeaderView);
    }

    @Override
    public void onBindViewHolder(ShaoArticleListAdapter.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The header holder's bound fields are null, so returning here keeps bindNormalViewHolder
        // from touching them.
        if (viewType == ITEM_TYPE_HEADER) return;
        final int realPosition = getRealItemPosition(position);
        if (viewType == ITEM_TYPE_NORMAL) {
            bindNormalViewHolder(holder, realPosition);
            return;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ly_avatar)
        LinearLayout lyAvatar;
        @BindView(R.id.iv_avatar)
        RoundedImageView mAvatar;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_tag)
        ElbevikThemeButton mTag;
        @BindView(R.id.tv_signature)
        TextView mSignature;

        @BindView(R.id.tv_title)
        TextView mTitle;

        @BindView(R.id.tv_content)
        TextView mContent;

        @BindView(R.id.tv_time)
        TextView mTime;

        @BindView(R.id.tv_count_read)
        TextView mCountRead;

        @BindView(R.id.tv_count_comment)
        TextView mCountComment;

        @BindView(R.id.ly_first)
        LinearLayout lyFirst;
        @BindView(R.id.ly_second)
        LinearLayout lySecond;
        @BindView(R.id.ly_third)
        LinearLayout lyThird;
        @BindView(R.id.ly_four)
        LinearLayout lyFour;

        @BindView(R.id.iv_first_1)
        RoundedImageView ivFirst1;
        @BindView(R.id.iv_second_1)
        SquareRoundImage ivSecond1;
        @BindView(R.id.iv_second_2)
        SquareRoundImage ivSecond2;
        @BindView(R.id.iv_third_1)
        RoundedImageView ivThird1;
        @BindView(R.id.iv_third_2)
        SquareRoundImage ivThird2;
        @BindView(R.id.iv_third_3)
        SquareRoundImage ivThird3;
        @BindView(R.id.iv_four_1)
        RoundedImageView ivFour1;
        @BindView(R.id.iv_four_2)
        SquareRoundImage ivFour2;
        @BindView(R.id.iv_four_3)
        SquareRoundImage ivFour3;
        @BindView(R.id.iv_four_4)
        SquareRoundImage ivFour4;
        @BindView(R.id.tv_more)
        TextView tvMore;

        public ViewHolder(View itemView) {
            super(itemView);
            // the header view carries none of the bound child views
            if (itemView == mHeaderView) return;
            ButterKnife.bind(this, itemView);
        }
    }

    private void bindNormalViewHolder(final ShaoArticleListAdapter.ViewHolder holder, final int realPosition) {
        final ShaoArticleInfo.ArticleItem item = dataSource.get(realPosition);
        final List<String> imgList = item.getImages();
        // A recycled holder may still show the previous row's grid, so all four groups are hidden
        // first and at most one is shown again below.
        holder.lyFirst.setVisibility(View.GONE);
        holder.lySecond.setVisibility(View.GONE);
        holder.lyThird.setVisibility(View.GONE);
        holder.lyFour.setVisibility(View.GONE);

        if (articleType != 3) {
            holder.lyAvatar.setVisibility(View.VISIBLE);
        } else {
            holder.lyAvatar.setVisibility(View.GONE);
        }

        if (articleType == 6 || articleType == 1) {
            holder.mTag.setStickyListen(true);
        } else {
            holder.mTag.setStickyListen(false);
        }

        // The branches are exclusive by image count: 1, 2, 3, or 4 and more. An empty list leaves
        // every group hidden.
        if (imgList.size() == 1) {
            holder.lyFirst.setVisibility(View.VISIBLE);
            ImageViewHelper.display(holder.ivFirst1, imgList.get(0));
        }
        if (imgList.size() == 2) {
            holder.lySecond.setVisibility(View.VISIBLE);
            ImageViewHelper.display(holder.ivSecond1, imgList.get(0));
            ImageViewHelper.display(holder.ivSecond2, imgList.get(1));
        }
        if (imgList.size() == 3) {
            holder.lyThird.setVisibility(View.VISIBLE);
            ImageViewHelper.display(holder.ivThird1, imgList.get(0));
            ImageViewHelper.display(holder.ivThird2, imgList.get(1));
            ImageViewHelper.display(holder.ivThird3, imgList.get(2));
        }
        if (imgList.size() >= 4) {
            holder.lyFour.setVisibility(View.VISIBLE);
            ImageViewHelper.display(holder.ivFour1, imgList.get(0));
            ImageViewHelper.display(holder.ivFour2, imgList.get(1));
            ImageViewHelper.display(holder.ivFour3, imgList.get(2));
            ImageViewHelper.display(holder.ivFour4, imgList.get(3));

            // Only four images fit, so the rest become a counter. For example, 6 images show the
            // first four plus "+2".
            if (imgList.size() > 4) {
                holder.tvMore.setText("+" + (imgList.size() - 4));
                holder.tvMore.setVisibility(View.VISIBLE);
            } else {
                holder.tvMore.setVisibility(View.GONE);
            }
        }

        ImageViewHelper.display(holder.mAvatar, item.getAvatar());
        holder.mName.setText(item.getNickname());
        holder.mSignature.setText(item.getSignature());
        holder.mTitle.setText(item.getTitle());
        holder.mContent.setText(item.getContent());
        holder.mTime.setText(RelativeDateFormat.format(item.getCreatedAt()));
        // Counts go through String.valueOf because setText with an int would be read as a string
        // resource id.
        holder.mCountRead.setText(String.valueOf(item.getRead_count()));
        holder.mCountComment.setText(String.valueOf(item.getDiscuss_count()));

        // A null or empty auth tag hides the tag button. Otherwise its text is set before it is
        // shown.
        if (item.getAuth_tag() == null || TextUtils.isEmpty(item.getAuth_tag())) {
            holder.mTag.setVisibility(View.GONE);
        } else {
            holder.mTag.setText(item.getAuth_tag());
            holder.mTag.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on every bind and capture this row's item and realPosition, so a
        // recycled view reports the item it currently shows. With no listener set, taps do
        // nothing.
        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconClick(item, realPosition, AppConstant.CellActionType.ACTION_AVATAR);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Requests a rebind of every row before the listener receives the tapped item
                    // and its data index.
                    notifyDataSetChanged();
                    mItemClickListener.onItemClick(item, realPosition);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Delegates to the base class, which forwards to the two-argument onBindViewHolder, so
        // payloads never trigger a partial update.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // Adds one slot when a header is set: 10 articles plus a header give 11.
        return mHeaderView == null ? dataSource.size() : dataSource.size() + 1;
    }
}
