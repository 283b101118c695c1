/*
 * Shows replies in a RecyclerView, one row per ReplyInfo.ReplyItem, and reports taps back through
 * an ItemClickListener. onCreateViewHolder inflates the row layout and the ViewHolder binds its
 * views. onBindViewHolder then fills in name, relative time, avatar, text, reply-to target and
 * like state from the item at that position. The datas list is shared with the caller, and
 * setDatas only swaps the reference without notifying, so rows refresh only after the caller
 * notifies the adapter.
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
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.elbevik.webapi.model.ReplyInfo;

import java.util.List;

public class ShaoReplyListAdapter extends RecyclerView.Adapter<ShaoReplyListAdapter.ViewHolder> {
    /**
     * Public and read at every bind and count, so edits made through it show up only after a
     * notify call.
     */
    public List<ReplyInfo.ReplyItem> datas;
    private Context context;

    private ItemClickListener mItemClickListener;


    /**
     * Callbacks for a tap on the whole row and for a tap on an icon inside it, where the flag
     * string tells which icon.
     */
    public interface ItemClickListener {
        void onItemClick(ReplyInfo.ReplyItem item, int position);

        /**
         * In this adapter only the like area calls this, always with the flag "ICON_AGREE".
         */
        void onIconCLick(ReplyInfo.ReplyItem item, int position, String iconFlag);
    }

    public ShaoReplyListAdapter(List<ReplyInfo.ReplyItem> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }


    public void setOnItemClickListener(ItemClickListener itemListener) {
        this.mItemClickListener = itemListener;
    }


    public void setDatas(List<ReplyInfo.ReplyItem> datas) {
        this.datas = datas;
    }


    @Override
    public ShaoReplyListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shao_reply, parent, false);
        return new ShaoReplyListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 获取当前项bean实体
        final ReplyInfo.ReplyItem item = datas.get(position);
        holder.mName.setText(item.getNick_name());
        holder.mTime.setText(RelativeDateFormat.format(item.getCreated_time()));
        ImageViewHelper.display(holder.mAvatar, item.getUser_avatar());

        holder.mContent.setText(item.getContent());

        // Both branches set their views because a recycled row keeps the previous item's state.
        // The name view is only emptied, not hidden, so the label is the only view whose
        // visibility changes.
        if (item.getReply_to_userid() != null) {
            holder.mLabelOther.setVisibility(View.VISIBLE);
            holder.mNameOther.setText(item.getReply_to_username());
        } else {
            holder.mLabelOther.setVisibility(View.GONE);
            holder.mNameOther.setText("");
        }

        // An is_agree of exactly 1 switches the like icon to the red heart; any other value shows
        // the plain one, also on a row that showed a liked reply before.
        if (item.getIs_agree() == 1) {
            ImageViewHelper.display(holder.mImgAgree, R.drawable.ico_love_red);
        } else {
            ImageViewHelper.display(holder.mImgAgree, R.drawable.icon_love);
        }
        // A count of 0 or less shows empty text instead of "0", which also clears a count left
        // over from a recycled row.
        if (item.getAgree_count() > 0) {
            holder.mCount.setText(String.valueOf(item.getAgree_count()));
        }else {
            holder.mCount.setText("");
        }


        //---item点击事件---
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });

        holder.mLyAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconCLick(item, position, "ICON_AGREE");
                }
            }
        });

    }

    /**
     * The base implementation forwards to the two-argument onBindViewHolder, so a payload update
     * still rebinds the whole row.
     */
    @Override
    public void onBindViewHolder(ShaoReplyListAdapter.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }



    @Override
    public int getItemCount() {
        return datas.size();
    }


    //自定义ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        PolygonImageView mAvatar;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_content)
        TextView mContent;


        @BindView(R.id.tv_count)
        TextView mCount;
        @BindView(R.id.ly_agree)
        LinearLayout mLyAgree;
        @BindView(R.id.iv_agree)
        ImageView mImgAgree;
        @BindView(R.id.tv_label_other)
        TextView mLabelOther;
        @BindView(R.id.tv_name_other)
        TextView mNameOther;

        //构造函数
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
