/*
 * Adapts a list of discussion items for a RecyclerView, with an optional header view at position 0
 * that shows the total comment count. When a header is set, every adapter position is one past its
 * index in dataSource, so getItemCount adds one and getRealItemPosition subtracts one before the
 * list is read. onCreateViewHolder and the ViewHolder constructor tell the header from a normal
 * row by the identity of the header view. Normal rows fill in avatar, name, signature, content,
 * relative time, reply count and tag, and forward avatar and row clicks to the registered
 * ItemClickListener.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.webapi.model.ShaoDiscussDetailInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 *        评论列表页adapter
 */

public class ShaoDiscussListAdapter extends RecyclerView.Adapter<ShaoDiscussListAdapter.ViewHolder> {

    /**
     * Held by reference, so changes to this list show up in getItemCount; the caller must notify
     * the adapter after changing it.
     */
    public List<ShaoDiscussDetailInfo.DiscussItem> dataSource;
    private Context context;
    private View mHeaderView;
    private ItemClickListener mItemClickListener;
    /**
     * Only read when the header row is bound, so set it before the header is shown or refreshed.
     */
    private int totalCount;

    private final int ITEM_TYPE_HEADER = 0;  //说明是带有Header的
    private final int ITEM_TYPE_NORMAL = 1;  //说明是不带有header和footer的


    public ShaoDiscussListAdapter(List<ShaoDiscussDetailInfo.DiscussItem> dataSource,
                                  Context context) {
        super();
        this.dataSource = dataSource;
        this.context = context;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    /**
     * Announces an insertion at 0, so existing rows shift down by one; calling it again while a
     * header is already set still reports an insertion.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }


    /**
     * With a header, adapter position 3 maps to dataSource index 2; position 0 would give -1, so
     * this is only used for normal rows.
     */
    private int getRealItemPosition(int position) {
        return mHeaderView != null ? position-1 : position;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0){
            return ITEM_TYPE_HEADER;
        }
        return ITEM_TYPE_NORMAL;
    }


    @Override
    public ShaoDiscussListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the very view passed to setHeaderView, which lets the ViewHolder
        // constructor recognise it by identity.
        if(viewType == ITEM_TYPE_HEADER)
            return new ShaoDiscussListAdapter.ViewHolder(this.mHeaderView);
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shao_discuss, parent, false);
        return new ShaoDiscussListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int itemType = getItemViewType(position);
        if(itemType == ITEM_TYPE_HEADER) {
            // For example, a totalCount of 12 shows "全部评论(12)".
            holder.mCountTotal.setText("全部评论("+totalCount+")");
            return;
        }
        final int realPosition = getRealItemPosition(position);
        if(itemType == ITEM_TYPE_NORMAL) {
            bindNormalViewHolder(holder,realPosition);
        }
    }

    private void bindNormalViewHolder(ViewHolder holder, final int realPosition) {
        final ShaoDiscussDetailInfo.DiscussItem item = dataSource.get(realPosition);
        ImageViewHelper.display(holder.mAvatar, item.getAvatar());
        holder.mName.setText(item.getNickname());
        holder.mSignature.setText(item.getSignature());
        holder.mContent.setText(item.getContent());
        holder.mTime.setText(RelativeDateFormat.format(item.getCreatedAt()));
        // Zero or negative reply counts hide the label with GONE, so it takes no space; recycled
        // rows must reset visibility both ways.
        if(item.getReplies_count() > 0) {
            holder.mCount.setText(item.getReplies_count()+"条回复 >");
            holder.mCount.setTextColor(SessionManager.getInstance().getThemeColor());
            holder.mCount.setVisibility(View.VISIBLE);
        } else {
            holder.mCount.setVisibility(View.GONE);
        }
        if(item.getAuth_tag() != null && !TextUtils.isEmpty(item.getAuth_tag())) {
            holder.mTag.setText(item.getAuth_tag());
            holder.mTag.setVisibility(View.VISIBLE);
        } else {
            holder.mTag.setVisibility(View.GONE);
        }
        // Listeners are replaced on each bind and capture the item and index from that bind, so a
        // click reports the data shown at that moment.
        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickListener != null) {
                    mItemClickListener.onIconClick(item,realPosition, AppConstant.CellActionType.ACTION_AVATAR);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Redraws all rows before the callback runs.
                    notifyDataSetChanged();
                    mItemClickListener.onItemClick(item, realPosition);
                }
            }
        });
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The superclass version ignores the payloads and calls the two-argument onBindViewHolder,
        // so every bind is a full bind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // For example, 5 items with a header give 6 rows; without a header, 5.
        return mHeaderView == null ? dataSource.size() : dataSource.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        RoundedImageView mAvatar;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_tag)
        ElbevikThemeButton mTag;
        @BindView(R.id.tv_signature)
        TextView mSignature;
        @BindView(R.id.tv_content)
        TextView mContent;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_count)
        TextView mCount;
        private TextView mCountTotal;

        public ViewHolder(View itemView) {
            super(itemView);
            // A header holder only gets mCountTotal; its bound fields stay null, and a normal
            // holder's mCountTotal stays null.
            if (itemView == mHeaderView) {
                mCountTotal = (TextView) itemView.findViewById(R.id.tv_count_total);
                return;
            }
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Row clicks call onItemClick and avatar clicks call onIconClick with ACTION_AVATAR; the
     * position passed is the dataSource index, not the adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(ShaoDiscussDetailInfo.DiscussItem discussItem, int position);

        void onIconClick(ShaoDiscussDetailInfo.DiscussItem item, int realPosition, AppConstant.CellActionType actionType);
    }
}
