/*
 * Feeds a RecyclerView with discussion reply rows, optionally after a single header view at
 * position 0. It shifts positions the same way the article list does: getItemCount adds a slot for
 * the header and getRealItemPosition subtracts it before indexing dataSource. Each bound row shows
 * the replier's avatar, name, signature, auth tag and relative time, hides the count field, and
 * builds its body from the reply and the quoted content. Avatar and row taps go to the registered
 * ItemClickListener, when one is set.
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
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.webapi.model.ShaoDiscussDetailInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ShaoDisReplyListAdapter extends RecyclerView.Adapter<ShaoDisReplyListAdapter.ViewHolder> {

    /**
     * Public and held by reference; its size, plus one when a header is set, is the row count.
     */
    public List<ShaoDiscussDetailInfo.ReplyItem> dataSource;
    private Context context;
    private ItemClickListener mItemClickListener;
    private View mHeaderView;
    private final int ITEM_TYPE_HEADER = 0;
    private final int ITEM_TYPE_NORMAL = 1;

    public ShaoDisReplyListAdapter(List<ShaoDiscussDetailInfo.ReplyItem> result, Context context) {
        this.dataSource = result;
        this.context = context;
    }

    public interface ItemClickListener {
        void onIconClick(ShaoDiscussDetailInfo.ReplyItem data, int position, AppConstant.CellActionType type);

        /**
         * position is a dataSource index with the header already excluded.
         */
        void onItemClick(ShaoDiscussDetailInfo.ReplyItem data, int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    private int getRealItemPosition(int position) {
        // Maps an adapter position to a reply index. With a header, position 1 is reply 0.
        return mHeaderView == null ? position : position - 1;
    }

    public int getItemViewType(int position) {
        if (mHeaderView == null) return ITEM_TYPE_NORMAL;
        if (position == 0) return ITEM_TYPE_HEADER;
        return ITEM_TYPE_NORMAL;
    }

    @Override
    public ShaoDisReplyListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the header type reuses mHeaderView; all other types inflate a new reply row.
        if (viewType != ITEM_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shao_discuss, parent, false);
            return new ViewHolder(view);
        }
        return new ViewHolder(mHeaderView);
    }

    @Override
    public void onBindViewHolder(ShaoDisReplyListAdapter.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The header has no reply data, so it is left as it is.
        if (viewType == ITEM_TYPE_HEADER) return;
        final int realPosition = getRealItemPosition(position);
        if (viewType == ITEM_TYPE_NORMAL) {
            bindNormalViewHolder(holder, realPosition);
            return;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        RoundedImageView mAvatar;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_tag)
        TextView mTag;
        @BindView(R.id.tv_signature)
        TextView mSignature;
        @BindView(R.id.tv_content)
        TextView mContent;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_count)
        TextView mCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void bindNormalViewHolder(final ShaoDisReplyListAdapter.ViewHolder holder, final int realPosition) {
        final ShaoDiscussDetailInfo.ReplyItem item = dataSource.get(realPosition);

        ImageViewHelper.display(holder.mAvatar, item.getFrom_avatar());
        holder.mName.setText(item.getFrom_nickname());
        holder.mSignature.setText(item.getFrom_signature());
        holder.mContent.setText(item.getContent());
        holder.mTime.setText(RelativeDateFormat.format(item.getCreatedAt()));
        // Reply rows show no count, so this field is always hidden.
        holder.mCount.setVisibility(View.GONE);

        // This replaces the content text set above. With no content, only the reply shows.
        // Otherwise the reply, "//@", the target nickname and the content are joined with no
        // spaces, so reply "ok", nickname "nick" and content "hi" give "ok//@nickhi".
        if (item.getContent() == null || TextUtils.isEmpty(item.getContent())) {
            holder.mContent.setText(item.getReply());
        } else {
            holder.mContent.setText(item.getReply() + "//@" + item.getTo_nickname() + item.getContent());
        }

        // A null or empty author tag hides the tag. Otherwise its text is set and then it is
        // shown.
        if (item.getFrom_auth_tag() == null || TextUtils.isEmpty(item.getFrom_auth_tag())) {
            holder.mTag.setVisibility(View.GONE);
        } else {
            holder.mTag.setText(item.getFrom_auth_tag());
            holder.mTag.setVisibility(View.VISIBLE);
        }

        // Listeners are set anew on each bind and capture this row's item and realPosition, so a
        // recycled view reports the reply it currently shows.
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
                    // Requests a rebind of every row, then passes the tapped reply and its data
                    // index to the listener.
                    notifyDataSetChanged();
                    mItemClickListener.onItemClick(item, realPosition);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Passes straight to the base class, which calls the two-argument onBindViewHolder, so
        // payloads are not used for partial updates.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // With a header, 5 replies give 6 rows.
        return mHeaderView == null ? dataSource.size() : dataSource.size() + 1;
    }
}
