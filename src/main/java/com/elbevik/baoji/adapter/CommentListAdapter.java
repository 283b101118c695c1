/*
 * Fills listitem_comment rows from comment items with the nickname, the time text and the content,
 * plus a reply line shown only when the item carries reply content.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.webapi.model.CommentInfo;

import java.util.List;

/**
 * Feedback comments: who wrote it, when, what, and the reply to it when there is one.
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {
    /**
     * Held by reference and read on each bind, so list changes show after the adapter is notified.
     */
    private final List<CommentInfo.CommentItem> dataSource;

    public CommentListAdapter(List<CommentInfo.CommentItem> dataSource, Context context) {
        this.dataSource = dataSource;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommentInfo.CommentItem item = dataSource.get(position);
        holder.mName.setText(item.getNickname());
        // The time is shown as the text that arrives in createdAt, with no formatting here.
        holder.mTime.setText(item.getCreatedAt());
        holder.mContent.setText(item.getContent());
        // A null reply_content and an empty one both count as no reply.
        boolean replied = !TextUtils.isEmpty(item.getReply_content());
        holder.mReply.setVisibility(replied ? View.VISIBLE : View.GONE);
        // Clearing the text when there is no reply keeps a recycled row from holding an earlier
        // comment's reply; with reply_name 客服 and reply_content 已处理, the line reads 客服：已处理.
        holder.mReply.setText(replied ? item.getReply_name() + "：" + item.getReply_content() : "");
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mTime;
        TextView mContent;
        TextView mReply;

        /**
         * The views are found once per inflated row and reused on each bind.
         */
        public ViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.tv_name);
            mTime = view.findViewById(R.id.tv_time);
            mContent = view.findViewById(R.id.tv_content);
            mReply = view.findViewById(R.id.tv_reply);
        }
    }
}
