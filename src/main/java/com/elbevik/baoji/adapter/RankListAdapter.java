/*
 * Shows a ranking as RecyclerView rows built from RankInfo.RankItem entries, with a rank number,
 * image, name and score in each row. onBindViewHolder reads the item at the bound position and
 * numbers it from 4 upward. Row clicks go to an optional ItemClickListener.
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
import com.elbevik.webapi.model.RankInfo;

import java.util.List;

public class RankListAdapter extends RecyclerView.Adapter<RankListAdapter.ViewHolder>{

    public List<RankInfo.RankItem> datas;
    private Context context;

    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {

        void onItemClick(int position);

        void onIconCLick(int position, AppConstant.CellActionType type);
    }

    public RankListAdapter(List<RankInfo.RankItem> datas, Context ctx) {
        this.datas = datas;
        this.context = ctx;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so callers must notify afterwards.
     */
    public void setDatas(List<RankInfo.RankItem> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from
                (viewGroup.getContext()).inflate(R.layout.listitem_rank,
                viewGroup, false);
        return new ViewHolder (view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {
        // The shown number is position + 4, so position 0 shows 4 and position 6 shows 10. The
        // number comes from the position, not from the item.
        RankInfo.RankItem item = datas.get(position);

        // list numbering starts at 4
        holder.mCount.setText(String.valueOf(position + 4));

        ImageViewHelper.display(holder.mImgEarphone, item.getImage_url());
        holder.mName.setText(item.getName());
        // The score is printed with String.valueOf, as is, without any formatting.
        holder.mScore.setText(String.valueOf(item.getRank_score()));

        holder.itemView.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                // Clicks are dropped while no listener is set, so setting one is optional.
                if(mItemClickListener != null){

                    mItemClickListener.onItemClick(position);
                }


            }
        });

    }


    /**
     * Forwards to the base class, which calls the two-argument overload, so payload updates rebind
     * the full row.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mName;

        @BindView(R.id.tv_count)
        TextView mCount;

        @BindView(R.id.tv_score)
        TextView mScore;

        @BindView(R.id.iv_earphone)
        ImageView mImgEarphone;


        /**
         * ButterKnife.bind finds the matching ViewBinding class and fills the four fields; the
         * Unbinder it returns is not kept.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
