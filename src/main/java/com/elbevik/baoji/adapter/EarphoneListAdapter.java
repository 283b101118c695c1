/*
 * Shows earphone evaluation items in a RecyclerView, one listitem_earphone row per item, and
 * reports row taps to an optional listener. onCreateViewHolder inflates a row and its ViewHolder
 * binds the views through ButterKnife; onBindViewHolder then fills image, name, score, price and a
 * recommend percentage from the item at that position. The adapter reads the public dataSource
 * list directly, so changes to it show once the RecyclerView is notified.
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
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.EvalueInfo;

import java.util.List;

/**
 * 耳机列表
 */

public class EarphoneListAdapter extends RecyclerView.Adapter<EarphoneListAdapter.ViewHolder> {
    public List<EvalueInfo.EvalueItem> dataSource;
    private Context context;
    private ItemClickListener mItemClickListener;

    public EarphoneListAdapter(List<EvalueInfo.EvalueItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_earphone, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The base implementation forwards to the two-argument onBindViewHolder, so payload
        // updates still rebind the whole row.
        super.onBindViewHolder(holder, position, payloads);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final EvalueInfo.EvalueItem item = dataSource.get(position);
        ImageViewHelper.display(holder.mImgMain, item.getImage_url());
        holder.mModel.setText(item.getName());
        holder.mScore.setText(item.getTotal_score());
        holder.mPrice.setText("¥ " + item.getPrice());

        //百分比
        if (item.getTotal_eval_count() > 0) {
            // Truncated share of recommending evaluations: 7 of 9 gives 7 / 9.0 * 100 = 77.7,
            // shown as 77; the 1.0f factor forces float division.
            int commend = (int)(item.getRecommend_count() / (1.0f * item.getTotal_eval_count()) * 100);
            holder.mCommend.setText(commend + "%人推荐");
        } else {
            // Cleared because a recycled holder would otherwise keep the previous row's text; the
            // zero check also keeps the division from running on an empty count.
            holder.mCommend.setText("");
        }


        // A new listener is set on every bind, capturing this item and the position it was bound
        // at; taps do nothing while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public interface ItemClickListener {
        void onItemClick(EvalueInfo.EvalueItem current, int pos);

        void onIconCLick(EvalueInfo.EvalueItem current, int pos, AppConstant.CellActionType type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_main)
        ImageView mImgMain;
        @BindView(R.id.tv_model)
        TextView mModel;
        @BindView(R.id.tv_score)
        TextView mScore;
        @BindView(R.id.tv_price)
        TextView mPrice;
        @BindView(R.id.tv_commend)
        TextView mCommend;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
