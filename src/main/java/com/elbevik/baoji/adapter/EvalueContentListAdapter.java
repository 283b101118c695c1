/*
 * Shows evaluation comments, one listitem_evalue_content row per item with avatar, nickname, score
 * and text. Rows are inflated in onCreateViewHolder, bound to views through the holder's
 * ButterKnife call, and filled from dataSource in onBindViewHolder. Only the avatar gets a click
 * handler, which passes the item, its row position and the constant 4 to the optional listener.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.EvalueInfo;

import java.util.List;

/**
 * 评论内容列表
 */

public class EvalueContentListAdapter extends RecyclerView.Adapter<EvalueContentListAdapter.ViewHolder> {
    public List<EvalueInfo.EvalueItem> dataSource;
    private Context context;
    private ItemClickListener mItemClickListener;

    public EvalueContentListAdapter(List<EvalueInfo.EvalueItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_evalue_content, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The base class forwards to the two-argument bind, so payload updates rebind the whole
        // row.
        super.onBindViewHolder(holder, position, payloads);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final EvalueInfo.EvalueItem item = dataSource.get(position);
        ImageViewHelper.display(holder.mAvatar, item.getUser_avatar());
        holder.mName.setText(item.getNick_name());
        holder.mScore.setText(item.getTotal_score());
        holder.mContent.setText(item.getEval_content());

        // Set anew on each bind so a recycled holder reports the item it now shows; the position
        // is fixed at bind time, and a tap with no listener is ignored.
        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconCLick(item, position, 4);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the public list live, so its size must match what the RecyclerView was last
        // notified of.
        return dataSource.size();
    }

    public interface ItemClickListener {
        void onItemClick(EvalueInfo.EvalueItem current, int pos);

        /**
         * Receives the item, its bound position and a caller-chosen type code as a plain int.
         */
        void onIconCLick(EvalueInfo.EvalueItem current, int pos, int type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_score)
        TextView mScore;
        @BindView(R.id.tv_content)
        TextView mContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
