/*
 * Shows a user's replies in a RecyclerView, one row inflated from listitem_qs_reply_user for each
 * ReplyItem in datas. Each bind fills the name, signature, relative time, avatar, content and
 * agree count, then attaches handlers that pass the row position and a string tag to one
 * ItemClickListener. The isShowIcon flag picks the mode. For the user's own replies the edit icon
 * shows and a long press reports ICON_DELETE. For other users' replies the vote arrows are tinted
 * from is_agree. The click handlers call the listener without a null check, so
 * setOnItemClickListener must run before any row can be tapped.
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
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.baoji.widget.ExpandableTextView;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.elbevik.webapi.model.ShaoReplyInfo;

import java.util.List;

public class UserSQReplyListAdapter extends RecyclerView.Adapter<UserSQReplyListAdapter.ViewHolder> {
    private ItemClickListener mItemClickListener;
    private Context context;
    private boolean isUserSelf;
    /**
     * This list is public and can be swapped with setDatas. getItemCount reads its size, so it
     * must be non-null whenever the RecyclerView lays out.
     */
    public List<ShaoReplyInfo.ReplyItem> datas;

    /**
     * Only forwards to the superclass, which calls the two-argument bind, so a payload update
     * still rebinds the whole row.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public UserSQReplyListAdapter(List<ShaoReplyInfo.ReplyItem> datas, boolean isShowIcon, Context context) {
        this.datas = datas;
        this.context = context;
        this.isUserSelf = isShowIcon;


    }

    /**
     * Replaces the reference only and sends no notify call. The caller must notify the adapter
     * before the RecyclerView shows the new list.
     */
    public void setDatas(List<ShaoReplyInfo.ReplyItem> datas) {
        this.datas = datas;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false gives the row the parent's layout params and leaves adding
        // the view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_qs_reply_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ShaoReplyInfo.ReplyItem model = datas.get(position);
        holder.mName.setText(model.getNick_name());
        holder.mSignature.setText(model.getSignature_info());
        // A fixed prefix followed by the creation time as RelativeDateFormat renders it.
        holder.mTime.setText("发布于" + RelativeDateFormat.format(model.getCreated_time()));
        ImageViewHelper.display(holder.mAvatar, model.getImage_url_l());
        holder.mContent.setText(model.getReply_content());
        holder.mTvAgree.setText("赞同 " + model.getAgree_count());
        // Own replies show the edit icon. The vote arrows are tinted only in the other branch.
        if (isUserSelf) {
            holder.mImgEdit.setVisibility(View.VISIBLE);
        } else {
            holder.mImgEdit.setVisibility(View.GONE);
            // Both arrows are reset to black first because row views are recycled, and a blue
            // arrow from an earlier item would otherwise remain. is_agree then picks the tint: 1
            // turns the up arrow blue, -1 turns the down arrow blue, and any other value, such as
            // 0, leaves both black.
            holder.mImgAgree.setImageResource(R.drawable.ico_triangle_up_black);
            holder.mImgDisagree.setImageResource(R.drawable.ico_triangle_down_black);
            if (model.getIs_agree() == 1) {
                holder.mImgAgree.setImageResource(R.drawable.ico_triangle_up_blue);
                holder.mImgDisagree.setImageResource(R.drawable.ico_triangle_down_black);

            }
            if (model.getIs_agree() == -1) {
                holder.mImgAgree.setImageResource(R.drawable.ico_triangle_up_black);
                holder.mImgDisagree.setImageResource(R.drawable.ico_triangle_down_blue);
            }
        }

        // position is the final parameter captured at bind time, and that index is what each
        // callback receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The long press is consumed in both modes by returning true, but ICON_DELETE is
                // reported only for the user's own replies.
                if (isUserSelf)
                    mItemClickListener.onIconCLick(position, "ICON_DELETE");
                return true;
            }
        });
        // Tapping anywhere in the agree layout reports ICON_AGREE. The disagree arrow has its own
        // handler that reports ICON_DISAGREE.
        holder.mLyAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onIconCLick(position, "ICON_AGREE");
            }
        });
        holder.mImgDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onIconCLick(position, "ICON_DISAGREE");
            }
        });
        holder.mImgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onIconCLick(position, "ICON_EDIT");
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Receives row events. From this adapter, iconTag is one of ICON_DELETE, ICON_AGREE,
     * ICON_DISAGREE or ICON_EDIT.
     */
    public interface ItemClickListener {
        void onIconCLick(int position, String iconTag);

        void onItemClick(int position);
    }

    /**
     * ButterKnife.bind fills the annotated fields from the inflated row, so all ten ids must exist
     * in the row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_signature)
        TextView mSignature;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.iv_avatar)
        PolygonImageView mAvatar;
        @BindView(R.id.tv_content)
        ExpandableTextView mContent;
        @BindView(R.id.ly_agree)
        LinearLayout mLyAgree;
        @BindView(R.id.iv_disagree)
        ImageView mImgDisagree;
        @BindView(R.id.tv_count_agree)
        TextView mTvAgree;
        @BindView(R.id.iv_agree)
        ImageView mImgAgree;
        @BindView(R.id.iv_edit)
        ImageView mImgEdit;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }


}
